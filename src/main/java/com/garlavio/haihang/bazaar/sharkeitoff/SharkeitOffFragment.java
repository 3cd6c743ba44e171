/*
 * Fragment form of the pay-by-code screen, which asks SharkeitOffImpr for a fresh code on every
 * onResume. getImgCaptcha shows that code as text and as a barcode, and for a logged-in user it
 * also requests points and user details, which come back through queryOfflineAccountPoints and
 * getUserinfo. Store changes run through the presenter's merchant list and MerchantHelper, which
 * saves the chosen merchant in OdyApplication and redraws the merchant label here. The back button
 * is hidden, and cancelling password entry does nothing. The password check, wrong-password dialog
 * and location handling work as they do in the activity variant.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garlavio.haihang.bazaar.MerchantHelper;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.myhomepager.QueryOfflineAccountPointsBean;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.Merchant;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.garlavio.p2p.views.OnPasswordInputFinish;
import com.garlavio.p2p.views.PasswordView;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.zxingview.QrUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 摇一摇买单fragment
 */

public class SharkeitOffFragment extends BaseFragment implements SharkeitOffView, View.OnClickListener, AMapLocationListener, CustomDialog.ConfirmOrderOutNumberCallback {

    ImageView iv_right_icon;
    TextView mTvShowQrorder, mTvChaneMerchant, mTvQrcodeShop;
    TextView mTvThisMerchant;
    private TextView mTvQrcode;
    ImageView mImgQrcode;
    /**
     * Set in initPresenter; onResume calls it, so initPresenter must run before the first
     * onResume.
     */
    SharkeitOffImpr mPressenter;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * District plus street from the last successful fix; it is saved as "current_city" only when a
     * merchant is picked and this value is not empty.
     */
    private String current_city;
    private CircleImageView mImgUserPic;
    private TextView mTvUsername;
    private TextView mTvUserIntegral;
    protected PasswordView password_view;
    /**
     * The latest wrong-password dialog; it is replaced on each passWordError and checked in goOn.
     */
    CustomDialog payCustomDialog;
    /**
     * Extra buttons: tv_next1 opens the same store dialog as tv_qrcode_shop, and tv_next2 opens
     * the shopping cart, as the toolbar icon does.
     */
    private TextView tv_next1;
    private TextView tv_next2;

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.sweep_buy);
        iv_right_icon = (ImageView) view.findViewById(R.id.iv_right_icon);
        mTvShowQrorder = (TextView) view.findViewById(R.id.tv_show_qrorder);
        mTvThisMerchant = (TextView) view.findViewById(R.id.tv_this_merchant);
        mTvChaneMerchant = (TextView) view.findViewById(R.id.tv_chane_merchant);
        mTvQrcode = (TextView) view.findViewById(R.id.tv_qrcode);
        mImgQrcode = (ImageView) view.findViewById(R.id.img_qrcode);
        tv_next1 = (TextView) view.findViewById(R.id.tv_next1);
        tv_next2 = (TextView) view.findViewById(R.id.tv_next2);
        mTvQrcodeShop = (TextView) view.findViewById(R.id.tv_qrcode_shop);
        mImgUserPic = (CircleImageView) view.findViewById(R.id.img_user_pic);
        mTvUsername = (TextView) view.findViewById(R.id.tv_user_name);
        mTvUserIntegral = (TextView) view.findViewById(R.id.tv_user_integral);
        // Hides the back button area, but INVISIBLE keeps its space in the layout, and no click
        // handler is set on it.
        view.findViewById(R.id.rl_big_back).setVisibility(View.INVISIBLE);

        password_view = (PasswordView) view.findViewById(R.id.password_view);
        password_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // A completed input goes to the presenter, which checks the payment password.
                mPressenter.checkPayPassword(password_view.getStrPassword());
            }
        });
        password_view.setOnPasswordClick(new PasswordView.onPasswordClick() {
            @Override
            public void onImgCancel() {

            }

            @Override
            public void onForgetPwd() {

            }
        });
        // Turns the right-hand toolbar icon into a visible cart button, handled in onClick.
        iv_right_icon.setBackgroundResource(R.drawable.home_nav_btn_shopping_s);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setOnClickListener(this);
        tv_next1.setOnClickListener(this);
        tv_next2.setOnClickListener(this);
    }

    //初始化定位
    private void initLocation() {
        // Configures a single high-accuracy fix, reported to onLocationChanged; the client is only
        // set up here and must be started before a fix arrives.
        mLocationClient = new AMapLocationClient(getContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sharkeitoff;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Needs initView to have assigned these views first, or these calls throw
        // NullPointerException.
        mTvShowQrorder.setOnClickListener(this);
        mTvQrcodeShop.setOnClickListener(this);
        mTvChaneMerchant.setOnClickListener(this);
    }


    @Override
    public void initPresenter() {
        // No code is requested here; onResume does that, so each return to the fragment shows a
        // new code.
        mPressenter = new SharkeitOffImpr(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // tv_qrcode_shop and tv_next1 both lead to showDialogForSweep, and iv_right_icon and
        // tv_next2 both lead to the cart route; the analytics call runs for every click.
        switch (v.getId()) {
            case R.id.iv_right_icon:
                JumpUtils.ToActivity("qr_shoppingCart");
                break;
            case R.id.tv_show_qrorder:
                JumpUtils.ToActivity("qr_order");
                break;
            case R.id.tv_qrcode_shop:
                showDialogForSweep();
                break;
            case R.id.tv_chane_merchant:
                mPressenter.queryMerchantShopList();
                break;
            case R.id.tv_next1:
                showDialogForSweep();
                break;
            case R.id.tv_next2:
                JumpUtils.ToActivity("qr_shoppingCart");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Asks whether to pay at the current store: confirming opens "sweep", while the cancel button,
     * relabelled "switch store", reloads the merchant list. The title is the this_merchant label,
     * a colon and the merchant name.
     */
    private void showDialogForSweep() {
        final CustomDialog dialog = new CustomDialog(getContext(), getResources().getString(R.string.this_merchant) + ":" + OdyApplication.getMerchantName());
        dialog.setContentText(getString(R.string.choose_merchant_string));
        dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
            @Override
            public void Confirm() {
                JumpUtils.ToActivity("sweep");
            }
        });
        dialog.tv_dialog_cancel.setText("切换门店");
        dialog.SetCustomDialogCancelCallBack(new CustomDialog.CustomDialogCancelCallBack() {
            @Override
            public void cancel() {
                mPressenter.queryMerchantShopList();
            }
        });
        dialog.show();
    }

    @Override
    public void getUserinfo(UserInfoDetailBean.Data data) {
        // Sets only the picture and the name; the points text is set in queryOfflineAccountPoints.
        GlideUtil.display(getContext(), data.getUserInfo().getHeadPicUrl()).into(mImgUserPic);
        mTvUsername.setText(data.getUserInfo().showUserName());
    }


    @Override
    public void getImgCaptcha(String captcha) {
        // Logged-out users still get the code, but no points or user info are requested, so those
        // views keep whatever they showed before.
        if (OdyApplication.getIsLogin()) {
            mPressenter.queryOfflineAccountPoints();
            mPressenter.getUserInfo();
        }
        // Hides the password entry so the code is shown.
        password_view.setVisibility(View.GONE);
        // The displayed text goes through stringInsert with position 4 and a space, while the
        // barcode uses the raw code; captcha must not be null.
        mTvQrcode.setText(StringUtils.stringInsert(captcha, 4, " "));
        QrUtils.CreateOneDCode(mImgQrcode, captcha.toString());
        // The label is refreshed with every new code, so a merchant changed elsewhere shows up
        // here after the next resume.
        mTvThisMerchant.setText(getResources().getString(R.string.this_merchant) + ":" + OdyApplication.getMerchantName());
    }

    @Override
    public void initMerchantShopList(StoreBean.DataBean dataBean) {
        MerchantHelper.initMerchantShopList(getContext(), dataBean, new MerchantHelper.OnMerchantSelectedListener() {
            @Override
            public void onSelected(Merchant merchant) {
                OdyApplication.setMerchant(merchant);
                // Redraws the label at once with the new merchant's name, without waiting for the
                // next code.
                mTvThisMerchant.setText(getResources().getString(R.string.this_merchant) + ":" + OdyApplication.getMerchantName());
                if (!StringUtils.isEmpty(current_city)) {
                    OdyApplication.putValueByKey("current_city", current_city, "");
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null or failed fix skips the storing, but still falls through to hideLoading and the
        // merchant list request.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                String selected_city_address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                current_city = amapLocation.getDistrict() + amapLocation.getStreet();
                // Stores coordinates and administrative area names in OdyApplication under fixed
                // keys; the city is written to two keys.
                OdyApplication.putValueByKey("user_current_longitude", amapLocation.getLongitude(), "");
                OdyApplication.putValueByKey("user_current_latitude", amapLocation.getLatitude(), "");
                OdyApplication.putValueByKey("user_current_city", amapLocation.getCity(), "");
                OdyApplication.putValueByKey("user_ad_province", amapLocation.getProvince(), "");
                OdyApplication.putValueByKey("user_ad_city", amapLocation.getCity(), "");
                OdyApplication.putValueByKey("user_ad_area", amapLocation.getDistrict(), "");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                Log.d("Amap", "获取定位信息：" + selected_city_address + date.toString());
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
        // Runs on every callback whatever the outcome, so loading always ends and the store list
        // is always requested.
        hideLoading();
        mPressenter.queryMerchantShopList();
    }

    @Override
    public void thinkAgain() {
        Bundle bundle = new Bundle();
        // Opens the pay password change screen with isModify and isPay both set to true.
        bundle.putBoolean("isModify", true);
        bundle.putBoolean("isPay", true);
        JumpUtils.ToActivity("dsmodifypaypsd", bundle);
    }

    @Override
    public void goOn() {
        // Acts only while the wrong-password dialog is showing: the typed digits are cleared first
        // so the user retypes from empty, then the dialog is closed.
        if (payCustomDialog != null && payCustomDialog.isShowing()) {
            password_view.clearText();
            payCustomDialog.dismiss();
        }
    }

    @Override
    public void passWordError() {
        // Each wrong password builds a fresh dialog, with this fragment as its confirm callback.
        payCustomDialog = new CustomDialog(getContext(), "支付密码不正确，请重新输入！", 300);
        payCustomDialog.setConfirmCallBack(this);
        payCustomDialog.show();
    }

    @Override
    public void queryOfflineAccountPoints(QueryOfflineAccountPointsBean.Data data) {
        // Only a positive total is printed; zero and negative totals both show "积分：0", for example
        // 35 gives "积分：35" and -5 gives "积分：0". data must not be null.
        if (data.getTotalscore() > 0) {
            mTvUserIntegral.setText("积分：" + data.getTotalscore());
        } else {
            mTvUserIntegral.setText("积分：0");
        }
    }

    @Override
    public void onResume() {
        // super.onResume runs first, then a new code is requested every time the fragment resumes.
        super.onResume();
        mPressenter.sendImgCaptcha();
    }
}
