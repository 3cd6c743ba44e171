/*
 * Runs a checkout screen. It reads the order code, amount, type and return URL from a router URL
 * or from intent extras, then asks the presenter to load the order. It lets the user pay through
 * Alipay, UnionPay, WeChat or a stored-value wallet. The CashierView callbacks (countdowntime,
 * setPayList, startPay, setOrderInfo) fill the screen and launch the chosen SDK. Every outcome
 * ends in payResult, which opens a success page, a failure page or a return URL and finishes: the
 * Alipay result via mHandler, the UnionPay result via onActivityResult, a bus PayEvent via
 * onEvent, and the wallet HTTP reply. Wallet payment runs in a fixed order: balance fetch,
 * password check, confirmation dialog, then the card payment request.
 */
package com.garlavio.p2p.pay.payMode.payOnline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garlavio.haihang.desproject.wxapi.PayEvent;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.pay.R;
import com.garlavio.p2p.pay.offline.PayOfflineBean;
import com.garlavio.p2p.SelectUserAccountByMobileBean;
import com.garlavio.p2p.utils.DateTimeUtils;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.NumberParseUtil;
import com.garlavio.p2p.utils.RUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.MyListView;
import com.garlavio.p2p.views.OnPasswordInputFinish;
import com.garlavio.p2p.views.PasswordView;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 收银台
 */
public class CashierStandActivity extends BaseActivity implements View.OnClickListener, CashierView, CustomDialog.ConfirmOrderOutNumberCallback {
    /**
     * Created in initPresenter; every order, gateway and prepay request from the list clicks and
     * refreshPageData goes through it.
     */
    private CashierPresenter cashierPresenter;
    /**
     * Message.what value that tags the Alipay result string posted from the worker thread, so
     * handleMessage can tell it apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created and registered with the resolved app id in doBusiness; startPay uses it for the
     * installed check and sendReq, so it must not run before doBusiness.
     */
    private IWXAPI api;
    private TextView tv_name;
    private RelativeLayout rl_big_back;
    private TextView tv_time, tv_ordercode, tv_money, tv_yidian, tv_pay_money, tv_use, tv_balance;
    private MyListView lv_common_pay, lv_payway;
    /**
     * orderId, orderMoney, orderType and h2BackUrl come from the router URL first, and intent
     * extras fill only the ones still empty; countdowntime later replaces orderMoney with the
     * server amount.
     */
    private String orderId, orderType, orderMoney, h2BackUrl, deliveryFee, products, userId, merchant_id;
    /**
     * Order version from the loaded order detail, sent with the wallet payment request; it stays
     * null until countdowntime runs with a positive cancelTime.
     */
    private String versionNo;
    /**
     * Wallet balance set by setJklQianBao, 0 when the server gave none; the wallet row click
     * compares the order amount against it.
     */
    private double balance;
    /**
     * Countdown to automatic cancellation; countdowntime creates it once and onDestroy cancels it.
     */
    private CountDownTimer timer;
    private CustomDialog customDialog;
    private RelativeLayout rl_jkl_qianbao;
    /**
     * Two instances of the same adapter, one per list, so the two lists are filled and read
     * independently.
     */
    private LYFPayListAdapter commonGatewayAdapter, payGatewayAdapter;
    private LinearLayout ll_orderinfo;
    private ImageView iv_next;
    private String mPayType;

    /**
     * Defaults to 1 when the extra is absent; 0 makes give-up and timeout go to web order pages
     * instead of native screens.
     */
    private int isfromNative = 1;
    /**
     * Mode string passed unchanged to UPPayAssistEx.startPay and to verify.
     */
    private String mMode = "00";
    /**
     * Last error dialog built by showErrorDialog; goOn and the anonymous callback dismiss this
     * same instance.
     */
    private CustomDialog payCustomDialog;
    private String yCardBalance = "", eCardBalance = "";
    /**
     * Built with the no-argument Handler constructor on the thread that creates the activity, so
     * handleMessage runs there while PayTask.pay blocks on its own thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string returned by PayTask.pay into status and
                    // result parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考卡支付文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast(getString(R.string.pay_success));
                        // Opens the success flow in payResult, which also finishes this screen.
                        payResult(0);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payResult(1);
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast(getString(R.string.pay_during_result));
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showToast(getString(R.string.pay_failure));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Hidden until the wallet row is tapped with enough balance; when input finishes, the entered
     * password goes to checkPayPassword.
     */
    protected PasswordView password_view;
    /**
     * Stored by setOrderInfo and protected, so subclasses can read the order the presenter
     * delivered.
     */
    protected OrderDetailInfo.OrderDetailData mCurrentOrder;
    private boolean mHaveYCard;
    private boolean mHaveLeisurely;
    private boolean isAddYcardBack = false;

    private boolean toTopUp = false;

    @Override
    public void initPresenter() {
        cashierPresenter = new CashierPresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_cashier;
    }

    private int mSupportCanUseUCard = 1;
    private int mSupportCanUseECard = 1;
    /**
     * Lets resume skip its first call, because doBusiness already ran refreshPageData for the
     * first load.
     */
    private boolean isFirst = true;

    @Override
    public void initView(View view) {
        // Reset here too, so a view rebuilt for the same instance again skips one resume.
        isFirst = true;
        // Needed for onEvent to receive PayEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Values parsed from the router URL take precedence; each intent extra below is read only
        // when the URL left that field empty.
        String param = getIntent().getStringExtra("key_and_activity_router_url");
        if (!StringUtils.isEmpty(param)) {
            orderId = JumpUtils.getValueFromUrl(param, "orderCode");
            orderMoney = JumpUtils.getValueFromUrl(param, "amount");
            orderType = JumpUtils.getValueFromUrl(param, "orderType");
            h2BackUrl = JumpUtils.getValueFromUrl(param, "url");
        }
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_ordercode = (TextView) findViewById(R.id.tv_ordercode);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_yidian = (TextView) findViewById(R.id.tv_yidian);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        lv_common_pay = (MyListView) findViewById(R.id.lv_common_pay);
        lv_payway = (MyListView) findViewById(R.id.lv_payway);
        ll_orderinfo = (LinearLayout) findViewById(R.id.ll_orderinfo);
        rl_jkl_qianbao = (RelativeLayout) findViewById(R.id.rl_jkl_qianbao);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_use = (TextView) findViewById(R.id.tv_use);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        password_view = (PasswordView) findViewById(R.id.password_view);
        // Completing the password pad starts the server password check; a wallet payment is only
        // confirmed after that check succeeds.
        password_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                checkPayPassword(password_view.getStrPassword());
            }
        });
        payGatewayAdapter = new LYFPayListAdapter(this);
        commonGatewayAdapter = new LYFPayListAdapter(this);
        lv_payway.setAdapter(payGatewayAdapter);
        lv_common_pay.setAdapter(commonGatewayAdapter);
        // Default 1 keeps the native routes when the extra is missing.
        isfromNative = getIntent().getIntExtra("isfromNative", 1);
        userId = getIntent().getStringExtra("user_id");
        products = getIntent().getStringExtra("products");
        if (StringUtils.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("order_id");
        }
        merchant_id = getIntent().getStringExtra("merchantId");
        if (StringUtils.isEmpty(orderMoney)) {
            orderMoney = getIntent().getStringExtra("order_money");
        }
        if (TextUtils.isEmpty(orderType)) {
            orderType = getIntent().getStringExtra("orderType");
        }
        // Order type "1" hides the order info block; the same check elsewhere picks
        // getPayInfoByNum, a plain finish on back, and a plain finish on success.
        if (!StringUtils.isEmpty(orderType) && orderType.equals("1")) {
            ll_orderinfo.setVisibility(View.GONE);
        } else {
            ll_orderinfo.setVisibility(View.VISIBLE);
        }

        deliveryFee = getIntent().getStringExtra("order_deliveryFee");
        // Give-up dialog for the hardware back key; it is built once here and reused on every back
        // press.
        customDialog = new CustomDialog(this, getString(R.string.confirm_give_up_pay), 2);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
            @Override
            public void Confirm() {
                // With isfromNative 0 the user lands on the web order list; otherwise they land on
                // the native order list with orderlist_Key 1.
                if (isfromNative == 0) {
                    JumpUtils.ToWebActivity(OdyApplication.H5URL + "/my/my-order.html", 4, -1, "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderlist_Key", 1);
                    JumpUtils.ToActivity("orderlist", bundle);
                }
                finish();
            }
        });
        tv_name.setText(getString(R.string.check_stand));
        rl_big_back.setOnClickListener(this);

        // The wallet row starts hidden and unclickable; doSomeThingForList shows it only when the
        // gateway list has a wallet entry, and setJklQianBao makes it clickable.
        rl_jkl_qianbao.setClickable(false);
        rl_jkl_qianbao.setVisibility(View.GONE);
        rl_jkl_qianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Example: orderMoney "120" and balance 80 gives 120 > 80, so the buy-card dialog
                // opens and the password pad stays hidden; balance 0 (no data) blocks any positive
                // amount.
                if (NumberParseUtil.parseDouble(orderMoney) > balance) {
                    CustomDialog customDialog = new CustomDialog(getContext(), "钱包余额不足", "钱包余额不足啦，是否现在去购卡？");
                    customDialog.settv_dialog_confirm("立即购卡");
                    customDialog.settv_dialog_dismiss("等一等");
                    customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            UserCenterPageRecycleBean model = new UserCenterPageRecycleBean("我的钱包", 0,
                                    UserCenterPageRecycleBean.JUMPTYPE_LINGON_WEB, "/pay/buyCash.html");
                            // recycleJump first checks wallet registration, so an unregistered
                            // user gets the sign-up dialogs before the buy-card page.
                            recycleJump(model);
                        }
                    });
                    customDialog.show();
                    // Tracked before the early return so the blocked click is still recorded.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Shows the password pad; payment continues only after the pad finishes and
                // checkPayPassword succeeds.
                if (password_view != null && password_view.getVisibility() == View.GONE) {
                    password_view.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 钱包支付二次确认
     */
    private void showConfirmJklPayDialog() {
        // The shown price is the smaller of order amount and balance: amount 120 with balance 80
        // shows 80, and amount 50 with balance 80 shows 50.
        double amount = NumberParseUtil.parseDouble(orderMoney);
        double price = amount <= balance ? amount : balance;
        String content = "支付￥" + UiUtils.getDoubleForDouble(price);
        SpannableString htmlText = new SpannableString(content);
        // Colors the text from the currency sign to the end, so only the amount is highlighted.
        htmlText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e60012)), content.indexOf("￥"), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CustomDialog customDialog = new CustomDialog(getContext(), "确定使用星河钱包", htmlText);
        customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
            @Override
            public void Confirm() {
                payByJklQianbao();
            }
        });
        customDialog.show();
    }

    /**
     * 钱包支付接口
     */
    private void payByJklQianbao() {
        // Sends the login token, the order code and the versionNo captured in countdowntime.
        Map<String, String> parms = new HashMap<>();
        parms.put("ut", OdyApplication.getValueByKey("token", ""));
        parms.put("orderCode", orderId);
        parms.put("versionNo", versionNo);
        showLoading();
        // The reply has three outcomes: a completed payment opens the success flow, a partial
        // payment reloads the page, and anything else, including a null body, opens the failure
        // flow.
        OkHttpManager.postAsyn(Constants.PAY_BY_CARD_52, new OkHttpManager.ResultCallback<JklPayResult>() {

            @Override
            public void onError(Request request, Exception e) {
                // A transport error only removes the loading state; the user stays on the cashier.
                hideLoading();
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showToast(message);
                hideLoading();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                hideLoading();
            }

            @Override
            public void onResponse(JklPayResult response) {
                hideLoading();
                if (response == null || response.data == null) {
                    ToastUtils.showToast(getString(R.string.pay_failure));
                    payResult(1);
                } else {
                    if (response.data.isPayCompleted()) {
                        ToastUtils.sucessToast(getString(R.string.pay_succeed) + "！");
                        payResult(0);
                    } else if (response.data.isPayPartial()) {
                        // After a partial payment, refreshPageData hides the wallet row and
                        // reloads the order, so countdowntime picks up the reduced paymentAmount
                        // for another gateway.
                        refreshPageData();
                    } else {
                        ToastUtils.showToast(getString(R.string.pay_failure));
                        payResult(1);
                    }
                }
            }
        }, parms);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The WeChat app id is looked up by resource name through RUtils rather than by a
        // generated id.
        String app_id = getString(RUtils.getStringRes(this, "wx_app_id"));
        api = WXAPIFactory.createWXAPI(this, app_id);
        api.registerApp(app_id);
        tv_ordercode.setText(orderId);
        // Shows the amount passed in; countdowntime overwrites it with the server amount once the
        // order loads.
        tv_money.setText("￥" + UiUtils.getDoubleForDouble(orderMoney));
        lv_common_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Order type "1" requests prepay data by amount and user id; other types request
                // it by payment config and promotion id for the order.
                mPayType = commonGatewayAdapter.getItem(i).promLabel;
                if (!StringUtils.isEmpty(orderType) && orderType.equals("1")) {
                    cashierPresenter.getPayInfoByNum(orderId, orderMoney, userId, commonGatewayAdapter.getItem(i).paymentConfigId, orderType);
                } else {
                    cashierPresenter.getPayInfo(commonGatewayAdapter.getItem(i).paymentConfigId, orderId, commonGatewayAdapter.getItem(i).promotionId);
                }
                // Analytics event posted on every tap, whatever the request outcome; orderId,
                // orderMoney and deliveryFee are concatenated with "", so a null becomes the text
                // null, while products and merchant_id stay null.
                RecorderEventMessage event = new RecorderEventMessage();
                Map param = new HashMap();
                param.put("orderID", orderId + "");
                param.put("orderTotalPrice", orderMoney + "");
                param.put("shipPrice", deliveryFee + "");
                param.put("products", products);
                param.put("productCount", "");
                param.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                param.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                param.put("targetPage", "");
                param.put("pageName", "支付订单");
                param.put("merchant_id", merchant_id);
                event.setExtra(param);
                event.setAction("payOrder");
                EventBus.getDefault().post(event);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        // Same handling as the common list, but reads entries from payGatewayAdapter, which holds
        // the filtered gateway list without wallet entries.
        lv_payway.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPayType = payGatewayAdapter.getItem(i).promLabel;
                if (!StringUtils.isEmpty(orderType) && orderType.equals("1")) {
                    cashierPresenter.getPayInfoByNum(orderId, orderMoney, userId, payGatewayAdapter.getItem(i).paymentConfigId, orderType);
                } else {
                    cashierPresenter.getPayInfo(payGatewayAdapter.getItem(i).paymentConfigId, orderId, payGatewayAdapter.getItem(i).promotionId);
                }
                RecorderEventMessage event = new RecorderEventMessage();
                Map param = new HashMap();
                param.put("orderID", orderId + "");
                param.put("orderTotalPrice", orderMoney + "");
                param.put("shipPrice", deliveryFee + "");
                param.put("products", products);
                param.put("productCount", "");
                param.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                param.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                param.put("targetPage", "");
                param.put("pageName", "支付订单");
                param.put("merchant_id", merchant_id);
                event.setExtra(param);
                event.setAction("payOrder");
                EventBus.getDefault().post(event);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        // First load of order data; resume skips its first call because of this.
        refreshPageData();


    }

    @Override
    public void resume() {
        // Cleared on every resume, so onEvent handles pay events again after any earlier top-up
        // flow.
        toTopUp = false;
        // The first resume follows doBusiness, which already refreshed, so only later resumes
        // (returning from another screen) reload.
        if (isFirst) {
            isFirst = false;
            return;
        }
        refreshPageData();
    }

    private void refreshPageData() {
        // Hides the wallet row until reloaded data shows a wallet gateway again.
        rl_jkl_qianbao.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(orderId)) {
            // With no order code nothing is requested, and the screen keeps whatever it already
            // shows.
            cashierPresenter.getPayTime(orderId);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The top back arrow always goes to the native order list, unlike the hardware back key,
        // which honours isfromNative and order type "1".
        if (v.equals(rl_big_back)) {
            CustomDialog mcustomDialog = new CustomDialog(this, getString(R.string.confirm_give_up_pay), 2);
            mcustomDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                @Override
                public void Confirm() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderlist_Key", 1);
                    JumpUtils.ToActivity("orderlist", bundle);
                    finish();
                }
            });
            mcustomDialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setPayList(PayTypeListBean payTypeListBean) {
        if (payTypeListBean.data != null) {
            if (payTypeListBean.data.payGatewayList != null && payTypeListBean.data.payGatewayList.size() > 0) {
                // Wallet gateways are removed from the list and shown as the dedicated wallet row
                // instead.
                List<PayTypeListBean.PayType> list = doSomeThingForList(payTypeListBean.data.payGatewayList);
                payGatewayAdapter.addData(list);
            }
            if (payTypeListBean.data.commonPayGatewayList != null && payTypeListBean.data.commonPayGatewayList.size() > 0) {
                // The common list becomes visible only when it has entries and is never hidden
                // again here.
                lv_common_pay.setVisibility(View.VISIBLE);
                commonGatewayAdapter.addData(payTypeListBean.data.commonPayGatewayList);
            }
        }
    }

    private List<PayTypeListBean.PayType> doSomeThingForList(List<PayTypeListBean.PayType> payGatewayList) {
        List<PayTypeListBean.PayType> list = new ArrayList<PayTypeListBean.PayType>();
        if (payGatewayList != null) {
            for (PayTypeListBean.PayType payType : payGatewayList) {
                // Any entry whose third-party name contains the wallet label counts; each such
                // entry shows the row and starts its own balance request.
                if (payType.paymentThirdparty != null && payType.paymentThirdparty.contains("星河钱包")) {
                    rl_jkl_qianbao.setVisibility(View.VISIBLE);
                    getUserBalance();
                } else {
                    list.add(payType);
                }
            }
        }
        return list;
    }

    /**
     * 获取钱包余额
     */
    private void getUserBalance() {
        // Balance is requested with the login token only.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(Constants.USER_CARD_BALANCE, new OkHttpManager.ResultCallback<UserBalance>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showToast(message);
            }

            @Override
            public void onResponse(UserBalance response) {
                // A missing body or data still calls setJklQianBao(null), so the row shows a zero
                // balance rather than stale text.
                if (response != null && response.data != null) {
                    setJklQianBao(response.data);
                } else {
                    setJklQianBao(null);
                }
            }
        }, requestMap);
    }

    private void setJklQianBao(UserBalance.Data data) {
        // Only a positive balance counts; zero or a negative amount falls into the no-balance
        // branch.
        if (data != null && data.balanceAmount > 0) {
            double amount = data.balanceAmount;// 余额
            balance = amount;
            rl_jkl_qianbao.setClickable(true);
            iv_next.setVisibility(View.VISIBLE);
            tv_use.setText("使用");
            tv_use.setTextColor(getResources().getColor(R.color.main_title_color));
            tv_balance.setText("余额：" + UiUtils.getDoubleForDouble(amount));
        } else {
            balance = 0;
            // The row stays clickable with no balance; a tap then fails the balance check and
            // offers the buy-card dialog.
            rl_jkl_qianbao.setClickable(true);
            iv_next.setVisibility(View.INVISIBLE);
            tv_use.setText("暂无余额");
            tv_use.setTextColor(getResources().getColor(R.color.c80));
            tv_balance.setText("余额：0.00");
        }
    }

    /**
     * 支付返回 0-支付成功 1-支付失败
     */
    void payResult(int num) {
        // 0 means success and 1 failure; any other value does nothing and the screen stays open.
        if (num == 0) {// 支付成功跳转支付成功页面
            // Order type "2" with a return URL opens that page and finishes; this is checked
            // before the type "1" case.
            if ("2".equals(orderType) && !TextUtils.isEmpty(h2BackUrl)) {
                JumpUtils.ToWebActivity(this, h2BackUrl);
                finish();
                return;
            }
            // Order type "1" ends without a result page.
            if (!StringUtils.isEmpty(orderType) && orderType.equals("1")) {
                finish();
            } else {
                // Runs before the success page opens; it is empty here and protected, so
                // subclasses can add work.
                onPayResultSucceeded();
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putString("orderType", orderType);
                bundle.putString("url", h2BackUrl);
                bundle.putInt("isfromNative", isfromNative);
                // isQRBuy is recorded by countdowntime from the presenter.
                if (isQRBuy) {
                    bundle.putBoolean("SCAN_QR_CODE", true);
                }
                JumpUtils.ToActivity("paySuccess", bundle);
                finish();
            }
        } else if (num == 1) {// 支付失败跳转支付失败页面
            // The failure page receives user id, amount, order code, type and origin, which are
            // enough to start payment again.
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            bundle.putString("order_money", orderMoney);
            bundle.putString("order_id", orderId);
            bundle.putString("orderType", orderType);
            bundle.putInt("isfromNative", isfromNative);
            JumpUtils.ToActivity("payFail", bundle);
            finish();
        }
    }

    protected void onPayResultSucceeded() {

    }

    @Override
    public void startPay(final PrePayInfoBean bean) {
        // Gateway fields sit in paymentMessage when it exists, otherwise directly in data; within
        // either, a non-empty od picks Alipay, else a non-empty tn picks UnionPay, else WeChat.
        if (bean.data != null && bean.data.paymentMessage != null) {
            if (!StringUtils.isEmpty(bean.data.paymentMessage.od)) {// 支付宝
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
                // hands the result string to mHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getContext());
                        String result = alipay.pay(bean.data.paymentMessage.od, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (!StringUtils.isEmpty(bean.data.paymentMessage.tn)) {// 银联
                // UnionPay reports its outcome through onActivityResult with a pay_result extra.
                UPPayAssistEx.startPay(this, null, null,
                        bean.data.paymentMessage.tn, mMode);
            } else {// 微信
                // Without WeChat installed, only a toast is shown; no failure page opens and the
                // user can pick another gateway.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShort(getString(R.string.wx_no_install_tip));
                    return;
                }
                PayReq req = new PayReq();
                req.appId = bean.data.paymentMessage.appid;
                req.partnerId = bean.data.paymentMessage.partnerid;
                req.prepayId = bean.data.paymentMessage.prepayid;
                req.nonceStr = bean.data.paymentMessage.noncestr;
                req.timeStamp = bean.data.paymentMessage.timestamp;
                req.packageValue = bean.data.paymentMessage.packageX;
                req.sign = bean.data.paymentMessage.sign;
                // No result comes back from sendReq; onEvent handles a PayEvent posted on the bus.
                api.sendReq(req);
            }
        }
        // Mutually exclusive with the block above through the paymentMessage null check; when data
        // itself is null, neither block runs and nothing happens.
        if (bean.data != null && bean.data.paymentMessage == null) {
            if (!StringUtils.isEmpty(bean.data.od)) {// 支付宝
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getContext());
                        String result = alipay.pay(bean.data.od, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (!StringUtils.isEmpty(bean.data.tn)) {// 银联
                UPPayAssistEx.startPay(this, null, null, bean.data.tn, mMode);
            } else {// 微信
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShort(getString(R.string.wx_no_install_tip));
                    return;
                }
                PayReq req = new PayReq();
                req.appId = bean.data.appid;
                req.partnerId = bean.data.partnerid;
                req.prepayId = bean.data.prepayid;
                req.nonceStr = bean.data.noncestr;
                req.timeStamp = bean.data.timestamp;
                req.packageValue = bean.data.packageX;
                req.sign = bean.data.sign;
                api.sendReq(req);
            }
        }

    }

    @Override
    public void destroy() {
    }

    @Override
    public void countdowntime(OrderDetailInfo info, boolean isQrBuy) {
        // Recorded before the cancelTime check, so the QR flag is kept even for an order with no
        // time left.
        isQRBuy = isQrBuy;
        // With no time left, the amount, versionNo and timer are all left unchanged.
        if (info.data.cancelTime <= 0) {
            return;
        }
        this.versionNo = info.data.versionNo;
        // The server amount replaces the one from the intent and is then used by the wallet
        // balance check and the failure page bundle.
        orderMoney = info.data.paymentAmount;
        tv_money.setText("￥" + UiUtils.getDoubleForDouble(orderMoney));
        // Later calls from resume or a partial wallet payment still update the amount above, but
        // they never restart the countdown.
        if (this.timer != null) {
            return;
        }
        // cancelTime is in seconds and ticks come every second; for example 900 gives a 900000 ms
        // timer ending 15 minutes later.
        this.timer = new CountDownTimer(info.data.cancelTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(String.format(getString(R.string.format_surplus_pay_time), DateTimeUtils.formatTime(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // Shows the timeout text, waits 1500 ms, then opens the order detail and closes
                // the cashier.
                tv_time.setText(R.string.order_overtime_cancel);
                tv_time.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Native origin opens the order detail screen; otherwise a bus event asks
                        // web pages to refresh to the detail URL, which is then opened.
                        if (isfromNative == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", orderId);
                            JumpUtils.ToActivity("orderdetail", bundle);
                        } else {
                            String url = OdyApplication.H5URL + "/my/order-detail.html?orderCode=" + orderId;
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.flag = EventMessage.REFRESH_H5;
                            eventMessage.h5Url = url;
                            EventBus.getDefault().post(eventMessage);
                            JumpUtils.ToWebActivity(url, 4, -1, "");
                        }
                        finish();
                    }
                }, 1500);
            }
        };
        this.timer.start();
    }

    @Override
    public void setOrderInfo(OrderDetailInfo.OrderDetailData data) {
        mCurrentOrder = data;
    }

    /**
     * Boxed flag, false until countdowntime sets it; payResult reads it to add SCAN_QR_CODE to the
     * success bundle.
     */
    Boolean isQRBuy = false;

    /**
     * 支付结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (data == null) {
            // A missing result intent is ignored and the user stays on the cashier.
            return;
        }
        // UnionPay returns success, fail or cancel; any other value falls through every branch and
        // does nothing.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            // When signed result data is present, its data and sign fields are checked with
            // verify; without it the success is accepted as is.
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    boolean ret = verify(dataOrg, sign, mMode);
                    if (ret) {
                        // 验签成功，显示支付成功
                        ToastUtils.sucessToast(getString(R.string.pay_succeed) + "！");
                        payResult(0);
                    } else {
                        ToastUtils.failToast(getString(R.string.pay_fail) + "！");
                        payResult(1);
                    }
                } catch (JSONException e) {
                    ToastUtils.failToast(getString(R.string.pay_fail) + "！");
                    payResult(1);
                }
            } else {
                ToastUtils.sucessToast(getString(R.string.pay_succeed) + "！");
                payResult(0);
            }
        } else if (str.equalsIgnoreCase("fail")) {
            ToastUtils.failToast(getString(R.string.pay_fail) + "！");
            payResult(1);
        } else if (str.equalsIgnoreCase("cancel")) {
            ToastUtils.showToast(getString(R.string.user_cancel_pay));
            // Cancelling is handled like a failure and opens the failure page.
            payResult(1);
        }
    }

    @Subscribe
    public void onEvent(PayEvent payEvent) {
        // While toTopUp is set, pay events are ignored; resume clears it.
        if (toTopUp) {
            return;
        }
        // The event code goes straight to payResult, so only 0 and 1 change the screen.
        if (payEvent != null)
            payResult(payEvent.getCode());
    }

    @Override
    protected void onDestroy() {

        // Unregistering and cancelling the timer stop bus events and ticks from reaching the
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Order type "1" finishes and still passes the key on; other types consume the key and
            // show the give-up dialog.
            if (!StringUtils.isEmpty(orderType) && orderType.equals("1")) {
                finish();
            } else {
                customDialog.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the pad password to the offline bar code endpoint as a check; the wallet confirmation
     * only appears when it succeeds with non-empty data.
     */
    private void checkPayPassword(String payPassword) {
        Log.d(TAG, "checkPayPassword");
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("payPassword", payPassword);
        OkHttpManager.postJsonAsyn(Constants.GET_PAY_OFFLINE_BAR_CODE, new OkHttpManager.ResultCallback<PayOfflineBean>() {

            // Runs for every outcome, so loading is always removed here.
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                // Server failures and unsuccessful bodies both go to showErrorDialog, which picks
                // a dialog by code.
                showErrorDialog(code, message);
            }

            @Override
            public void onResponse(PayOfflineBean response) {
                if (response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.data)) {
                        // Hides the pad before confirming, so a second input cannot start another
                        // check.
                        password_view.setVisibility(View.GONE);
                        showConfirmJklPayDialog();
                    }
                } else {
                    showErrorDialog(response.code, response.message);
                }
            }
        }, params);
    }

    private void showErrorDialog(String code, String message) {
        // Code "22" opens a dialog whose buttons call this activity's thinkAgain and goOn; "99"
        // opens one offering login or leaving; any other code only shows a toast.
        if (code.equals("22")) {
            payCustomDialog = new CustomDialog(getContext(), message, 300);
            payCustomDialog.setConfirmCallBack(this);
            payCustomDialog.show();
        } else if (code.equals("99")) {
            payCustomDialog = new CustomDialog(getContext(), message, 300);
            payCustomDialog.setConfirmCallBack(new CustomDialog.ConfirmOrderOutNumberCallback() {
                @Override
                public void thinkAgain() {
                    payCustomDialog.dismiss();
                    finish();
                }

                @Override
                public void goOn() {
                    payCustomDialog.dismiss();
                    JumpUtils.ToActivity("login");
                }
            });
            payCustomDialog.tv_dialog_confirm.setText("重新登录");
            payCustomDialog.tv_dialog_cancel.setText(getResources().getString(R.string.cancel));
            payCustomDialog.show();
        } else {
            ToastUtils.failToast(message);
        }
    }

    /**
     * Opens the pay-password change screen flagged for modify and pay; the cashier stays open
     * underneath.
     */
    @Override
    public void thinkAgain() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isModify", true);
        bundle.putBoolean("isPay", true);
        JumpUtils.ToActivity("dsmodifypaypsd", bundle);
    }

    @Override
    public void goOn() {
        // Clears the pad for a new attempt, but only when the error dialog is still showing.
        if (payCustomDialog != null && payCustomDialog.isShowing()) {
            password_view.clearText();
            payCustomDialog.dismiss();
        }
    }

    /**
     * An unregistered wallet leads through two dialogs, an offer and then the agreement text,
     * before registration; a registered wallet jumps at once.
     */
    public void recycleJump(final UserCenterPageRecycleBean model) {
        if (model == null) return;
        // This flag is set true by registerJklWallet after a successful registration, so the
        // dialogs appear only until then.
        if (!OdyApplication.getBoolean("is_register_wallet", false)) {
            CustomDialog customDialog = new CustomDialog(getContext(), "您尚未开通星河钱包，是否立即开通？");
            customDialog.settv_dialog_confirm("去开通");
            customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                @Override
                public void Confirm() {
                    CustomDialog customDialog = new CustomDialog(getContext(), "用户注册并提供个人信息，能获得更好的服务体验，方便我们与您进行沟通。为保障您的权益，请您注册前 仔细阅读以下内容，如对本协议中内容无异议，您可以点击\"同意并继续\"按钮进行用户注册操作。“本人愿意接受本手机应用提供的关于产品、服务、促销活动、调查等资讯内容，并且同意为以上目的使用本 人的个人资料。我们承诺对用户的注册资料严格保护，未经用户允许在本协议范围之外的任何情况不公开用户信息。”");
                    customDialog.settv_dialog_confirm("同意");
                    customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            registerJklWallet(model);

                        }
                    });
                    customDialog.show();
                }
            });
            customDialog.show();
            return;
        }
        // Web links are prefixed with H5URL; for example the buy-card model from the wallet click
        // opens H5URL plus /pay/buyCash.html.
        if (model.isH5Link()) {
            JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + model.getJumpUrl(), 4, -1, model.getTitle());
        } else {
            JumpUtils.ToActivity(model.getJumpUrl());
        }
    }


    /**
     * Registers the wallet with the stored user id; on code "0" it marks the wallet registered and
     * makes the same jump as recycleJump, and otherwise it shows a retry toast.
     */
    public void registerJklWallet(final UserCenterPageRecycleBean model) {
        Map<String, String> params = new HashMap<>();
        params.put("id", OdyApplication.getValueByKey("user_id", ""));
        OkHttpManager.postJsonAsyn(Constants.REGISTERJKLWALLET, new OkHttpManager.ResultCallback<SelectUserAccountByMobileBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
            }

            @Override
            public void onResponse(SelectUserAccountByMobileBean response) {
                if (response != null && response.getCode().equals("0")) {
                    ToastUtils.showLongToast("星河钱包注册成功");
                    OdyApplication.putValueByKey("is_register_wallet", true);
                    if (model.isH5Link()) {
                        JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + model.getJumpUrl(), 4, -1, model.getTitle());
                    } else {
                        JumpUtils.ToActivity(model.getJumpUrl());
                    }
                } else {
                    ToastUtils.showLongToast("星河钱包注册失败，请重试");
                }
            }
        }, params);
    }

    /**
     * 银联验签
     */
    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

}
