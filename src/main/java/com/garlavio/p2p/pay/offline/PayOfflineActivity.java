/*
 * Shows the offline payment screen. The user types a pay password, which is posted to the server.
 * A successful reply carries a code string, drawn as spaced text, a 1D barcode and a 215dp QR
 * image, and it starts a seconds counter. Every 60 ticks the same password is posted again to
 * refresh the codes. Failure codes lead to retry or change-password, re-login, or card-binding
 * dialogs. If the stored wallet flag is false, doBusiness first leads the user through an
 * open-wallet prompt and an agreement dialog before registering the wallet.
 */
package com.garlavio.p2p.pay.offline;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.SelectUserAccountByMobileBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.pay.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.OnPasswordInputFinish;
import com.garlavio.p2p.views.PasswordView;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.zxingview.QrUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the callback for the code "22" error dialog and as the listener for the refresh counter.
 */
public class PayOfflineActivity extends BaseActivity implements CustomDialog.ConfirmOrderOutNumberCallback, CountDownUtils.CountDownListener {
    private Toolbar mToolbar;
    private TextView mTvBarCode;
    private ImageView mIvBarCode;
    private ImageView mIvQrCode;
    protected PasswordView password_view;
    private CountDownUtils countDownUtils;
    /**
     * Holds the most recently built error dialog; goOn checks whether it is still showing.
     */
    CustomDialog payCustomDialog;
    /**
     * Keeps the last completed password so the periodic refresh can resend it without new input.
     */
    String strPassword;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_offline;
    }

    @Override
    public void resume() {

    }

    @Override
    public void initView(View view) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(mToolbar, getString(R.string.pay_offline));
        mTvBarCode = (TextView) view.findViewById(R.id.tv_bar_code);
        mIvBarCode = (ImageView) view.findViewById(R.id.iv_bar_code);
        mIvQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        password_view = (PasswordView) findViewById(R.id.password_view);
        // Fires when password entry completes; the password is stored for later refreshes before
        // it is checked.
        password_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                strPassword = password_view.getStrPassword();
                checkPayPassword(password_view.getStrPassword());
            }
        });
        password_view.setOnPasswordClick(new PasswordView.onPasswordClick() {
            @Override
            public void onImgCancel() {
                finish();
            }

            @Override
            public void onForgetPwd() {

            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        // Creating the counter only when null keeps a single instance if doBusiness runs again,
        // and the listener is set before any tick can occur.
        if (countDownUtils == null) {
            countDownUtils = new CountDownUtils();
            countDownUtils.setCountDownListener(PayOfflineActivity.this);
        }
        //如果未开通钱包
        if (!OdyApplication.getBoolean("is_register_wallet", false)) {
            // 创建自定义对话框
            final CustomDialog customDialog = new CustomDialog(getContext(), "您尚未开通示例钱包，是否立即开通？");
            customDialog.settv_dialog_confirm("去开通");
            // Confirming opens a second agreement dialog whose confirm registers the wallet;
            // cancelling either dialog closes the screen. The default false means a missing key
            // counts as not registered.
            customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                @Override
                public void Confirm() {
                    CustomDialog customDialog = new CustomDialog(getContext(), "用户注册并提供个人信息，能获得更好的服务体验，方便我们与您进行沟通。为保障您的权益，请您注册前 仔细阅读以下内容，如对本协议中内容无异议，您可以点击\"同意并继续\"按钮进行用户注册操作。“本人愿意接受本手机应用提供的关于产品、服务、促销活动、调查等资讯内容，并且同意为以上目的使用本 人的个人资料。我们承诺对用户的注册资料严格保护，未经用户允许在本协议范围之外的任何情况不公开用户信息。”");
                    customDialog.settv_dialog_confirm("同意");
                    customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            registerJklWallet();
                        }
                    });

                    customDialog.SetCustomDialogCancelCallBack(new CustomDialog.CustomDialogCancelCallBack() {
                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                    customDialog.show();
                }
            });
            customDialog.SetCustomDialogCancelCallBack(new CustomDialog.CustomDialogCancelCallBack() {
                @Override
                public void cancel() {
                    finish();
                }
            });
            customDialog.show();
        }
    }

    /**
     * Posts an empty form to the same endpoint without a password and draws the returned codes,
     * but unlike checkPayPassword it does not hide the keypad or start the counter.
     */
    private void getBarCode() {
        showLoading();
        Map<String, String> map = new HashMap<>();

        OkHttpManager.postAsyn(Constants.GET_PAY_OFFLINE_BAR_CODE, new OkHttpManager.ResultCallback<PayOfflineBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                // Concatenating with an empty string makes a null message show as "null" instead
                // of throwing.
                ToastUtils.showShort("" + message);
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PayOfflineBean response) {

                if (response.isSuccess()) {
                    String barCode = response.data;
                    if (!TextUtils.isEmpty(barCode)) {
//                    设置 条形码图片（1D条形码）
                        mTvBarCode.setText(StringUtils.stringInsert(barCode, 4, " "));
                        QrUtils.CreateOneDCode(mIvBarCode, barCode);
//                    设置 二维码图片（2D二维码）
                        mIvQrCode.setImageBitmap(QrUtils.createQr(barCode, PxUtils.dipTopx(215), PxUtils.dipTopx(215)));
                    }
                } else {
                    ToastUtils.showShort("" + response.message);
                }

            }

        }, map);
    }

    /**
     * Sends the password as JSON with modeType "1". On success with a non-empty code, it hides the
     * keypad, renders text, barcode and QR, and starts the counter. Because startCountDown does
     * nothing when already running, the refresh calls made from onCountDown do not stack extra
     * tick chains.
     */
    private void checkPayPassword(String pwd) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("payPassword", pwd);
        map.put("modeType", "1");
        OkHttpManager.postJsonAsyn(Constants.GET_PAY_OFFLINE_BAR_CODE, new OkHttpManager.ResultCallback<PayOfflineBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                // Transport-level failures and non-success replies both go through
                // showErrorDialog.
                showErrorDialog(code, message);
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PayOfflineBean response) {

                if (response.isSuccess()) {
                    String barCode = response.data;
                    if (!TextUtils.isEmpty(barCode)) {
                        // The keypad is hidden only when a code is actually returned, so an empty
                        // code leaves the user on the password entry.
                        password_view.setVisibility(View.GONE);
//                    设置 条形码图片（1D条形码）
                        mTvBarCode.setText(StringUtils.stringInsert(barCode, 4, " "));
                        QrUtils.CreateOneDCode(mIvBarCode, barCode);
//                    设置 二维码图片（2D二维码）
                        mIvQrCode.setImageBitmap(QrUtils.createQr(barCode, PxUtils.dipTopx(215), PxUtils.dipTopx(215)));
                        // destroy sets the counter to null, so a reply that arrives after the
                        // screen is gone does not restart ticking.
                        if (countDownUtils != null) {
                            countDownUtils.startCountDown();
                        }
                    }
                } else {
                    showErrorDialog(response.code, response.message);
                }
            }
        }, map);
    }

    /**
     * Picks a dialog from the server code, which must be non-null because equals is called on it.
     * "22" shows a dialog answered by this activity's goOn (retry) and thinkAgain (change
     * password). "99" offers re-login or closes the screen. "-1" with a message containing the
     * unbound-card phrase offers card binding. Any other code, including "-1" with a different
     * message, gets a failure toast.
     */
    private void showErrorDialog(String code, String message) {
        if (code.equals("22")) {
            payCustomDialog = new CustomDialog(getContext(), message, 300);
            payCustomDialog.setConfirmCallBack(this);
            payCustomDialog.show();
        } else if (code.equals("99")) {
            payCustomDialog = new CustomDialog(getContext(), message, 300);
            // 设置 重新登录
            payCustomDialog.setConfirmCallBack(new CustomDialog.ConfirmOrderOutNumberCallback() {
                @Override
                public void thinkAgain() {
                    // 取消
                    payCustomDialog.dismiss();
                    finish();
                }

                @Override
                public void goOn() {
                    // 重新登录
                    payCustomDialog.dismiss();
                    JumpUtils.ToActivity("login");
                }
            });

            // Button labels are changed after construction, replacing whatever the three-argument
            // constructor set.
            payCustomDialog.tv_dialog_confirm.setText("重新登录");
            payCustomDialog.tv_dialog_cancel.setText(getResources().getString(R.string.cancel));
            payCustomDialog.show();
        } else if (code.equals("-1") && message.contains("钱包未绑定卡片")) {
            // 您还没有购卡，不能完成线下门店支付，请前往购卡
            // 创建自定义对话框
            final CustomDialog customDialog = new CustomDialog(getContext(), "您还没有购卡，不能完成线下门店支付，请前往购卡?");
            customDialog.settv_dialog_confirm("去绑卡");
            customDialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                @Override
                public void Confirm() {
                    // Opens the H5 gift-card page built on the app's H5 base URL, titled as the
                    // wallet page.
                    JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + "/my/gift-card.html", 4, -1, "我的钱包");
                }
            });
            customDialog.SetCustomDialogCancelCallBack(new CustomDialog.CustomDialogCancelCallBack() {
                @Override
                public void cancel() {
                    // Declining to bind a card closes the screen, since payment cannot go ahead
                    // without one.
                    finish();
                }
            });
            customDialog.show();
        } else {
            ToastUtils.failToast(message);
        }
    }

    @Override
    public void destroy() {
        // Stopping removes queued ticks so no refresh request is sent after the screen closes.
        countDownUtils.stopCountDown();
        countDownUtils = null;
    }

    //去修改密码
    @Override
    public void thinkAgain() {
        // Opens the pay-password change screen with flags marking it as a modification for
        // payment; the error dialog itself is left as is here.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isModify", true);
        bundle.putBoolean("isPay", true);
        JumpUtils.ToActivity("dsmodifypaypsd", bundle);

    }

    //重试
    @Override
    public void goOn() {
        // Only when the error dialog is still up is the input cleared, so the user can retype;
        // finishing a new entry triggers another check.
        if (payCustomDialog != null && payCustomDialog.isShowing()) {
            password_view.clearText();
            payCustomDialog.dismiss();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCountDown() {
        // The count rises from zero and is never reset here, so a refresh happens at 60, 120, 180
        // seconds and so on, each time resending strPassword.
        if (countDownUtils.getSecondCount() % 60 == 0) {
            checkPayPassword(strPassword);
        }
    }

    /**
     * Registers the wallet for the stored user id. On response code "0" it saves the wallet flag
     * so later visits skip the prompt. Any other response shows a retry toast, while errors and
     * failures only hide the loading view.
     */
    public void registerJklWallet() {
        Map<String, String> params = new HashMap<>();
        params.put("id", OdyApplication.getValueByKey("user_id", ""));

        showLoading();
        OkHttpManager.postJsonAsyn(Constants.REGISTERJKLWALLET, new OkHttpManager.ResultCallback<SelectUserAccountByMobileBean>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                hideLoading();

            }

            @Override
            public void onResponse(SelectUserAccountByMobileBean response) {
                hideLoading();
                // The null check comes first so a missing body falls to the failure toast instead
                // of throwing.
                if (response != null && response.getCode().equals("0")) {
                    ToastUtils.showLongToast("示例钱包注册成功");
                    OdyApplication.putValueByKey("is_register_wallet", true);
                } else {
                    ToastUtils.showLongToast("示例钱包注册失败，请重试");
                }

            }
        }, params);

    }


}
