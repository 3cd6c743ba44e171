/*
 * Drives a pay-by-code screen. Once the views are bound, initPresenter asks SharkeitOffImpr for a
 * code, and getImgCaptcha renders it as text and as a barcode, then asks the presenter for user
 * details, which getUserinfo shows. The activity acts at once as the presenter's view, the click
 * handler, the AMap location listener and the confirm callback of the wrong-password dialog. Store
 * changes go through the presenter's merchant list and MerchantHelper, and the chosen merchant is
 * written into OdyApplication. A finished password entry goes to the presenter for checking, while
 * passWordError, goOn and thinkAgain handle the wrong-password dialog and the password change
 * screen.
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
import com.garlavio.p2p.base.BaseActivity;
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
 * 摇一摇买单activity
 */

public class SharkeitOffActivity extends BaseActivity implements SharkeitOffView, View.OnClickListener, AMapLocationListener, CustomDialog.ConfirmOrderOutNumberCallback{

    ImageView iv_right_icon;
    TextView mTvShowQrorder,mTvChaneMerchant,mTvQrcodeShop;
    TextView mTvThisMerchant;
    private TextView mTvQrcode;
    ImageView mImgQrcode;
    /**
     * Created in initPresenter; click, password and location callbacks all call into it, so none
     * of them may fire before initPresenter has run.
     */
    SharkeitOffImpr mPressenter;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * District plus street of the last successful location fix, for example district "X" and
     * street "Y" give "XY"; it is copied to the "current_city" key only when a merchant is picked
     * and the value is not empty.
     */
    private String current_city;
    private CircleImageView mImgUserPic;
    private TextView mTvUsername;
    private TextView mTvUserIntegral;
    protected PasswordView password_view;
    /**
     * The latest wrong-password dialog; it is replaced on each passWordError and checked for null
     * and visibility in goOn.
     */
    CustomDialog payCustomDialog;

    @Override
    public int bindLayout() {
        return R.layout.activity_sharkeitoff;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Uses views looked up in initView, so initView must already have run, or these calls
        // throw NullPointerException.
        mTvShowQrorder.setOnClickListener(this);
        mTvQrcodeShop.setOnClickListener(this);
        mTvChaneMerchant.setOnClickListener(this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void initView(View view) {
        ((TextView)view.findViewById(R.id.tv_name)).setText(R.string.sweep_buy);
        iv_right_icon = (ImageView) view.findViewById(R.id.iv_right_icon);
        mTvShowQrorder= (TextView) view.findViewById(R.id.tv_show_qrorder);
        mTvThisMerchant = (TextView) view.findViewById(R.id.tv_this_merchant);
        mTvChaneMerchant= (TextView) view.findViewById(R.id.tv_chane_merchant);
        mTvQrcode = (TextView) view.findViewById(R.id.tv_qrcode);
        mImgQrcode = (ImageView) view.findViewById(R.id.img_qrcode);
        mTvQrcodeShop = (TextView) view.findViewById(R.id.tv_qrcode_shop);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SharkeitOffActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // These three lookups go through the activity's own findViewById rather than the passed
        // view, so they need the layout to be attached to the activity already.
        mImgUserPic = (CircleImageView) findViewById(R.id.img_user_pic);
        mTvUsername = (TextView) findViewById(R.id.tv_user_name);
        mTvUserIntegral = (TextView) findViewById(R.id.tv_user_integral);

        password_view = (PasswordView)findViewById(R.id.password_view);
        // When the password view reports complete input, the entered string is handed to the
        // presenter for checking.
        password_view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                mPressenter.checkPayPassword(password_view.getStrPassword());
            }
        });
        password_view.setOnPasswordClick(new PasswordView.onPasswordClick() {
            @Override
            public void onImgCancel() {
                // Cancelling password entry closes the whole screen, not just the password view.
                SharkeitOffActivity.this.finish();
            }

            @Override
            public void onForgetPwd() {

            }
        });
        // Turns the right-hand toolbar icon into a visible shopping cart button, handled in
        // onClick.
        iv_right_icon.setBackgroundResource(R.drawable.shopping_cart);
        iv_right_icon.setVisibility(View.VISIBLE);
        iv_right_icon.setOnClickListener(this);
    }
    //初始化定位
    private void initLocation(){
        // Configures a location client whose results arrive in onLocationChanged; the client is
        // only set up here, and a fix is delivered once it is started.
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode delivers a single fix per start, so onLocationChanged runs at most
        // once for each request.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


    @Override
    public void initPresenter() {
        // The presenter must exist before the request below, since the reply lands in
        // getImgCaptcha, which calls back into mPressenter.
        mPressenter = new SharkeitOffImpr(this);
        // The code is requested only here, once per creation; resume() is empty, so returning to
        // the screen does not refresh it.
        mPressenter.sendImgCaptcha();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch falls through to the analytics call after the switch, including ids that
        // match no case.
        switch (v.getId()){
            case R.id.iv_right_icon:
                JumpUtils.ToActivity("qr_shoppingCart");
                break;
            case R.id.tv_show_qrorder:
                JumpUtils.ToActivity("qr_order");
                break;
            case R.id.tv_qrcode_shop:

                // The title is the this_merchant label, a colon and the current merchant name, for
                // example label "L" and name "M" give "L:M".
                final CustomDialog dialog = new CustomDialog(getContext(),getResources().getString(R.string.this_merchant)+":"+OdyApplication.getMerchantName());
                dialog.setContentText(getString(R.string.choose_merchant_string));
                dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        // Confirming keeps the current store and opens the "shark_store" route.
                        JumpUtils.ToActivity("shark_store");
                    }
                });
                // The cancel button is relabelled "switch store", and pressing it reloads the
                // merchant list instead of only closing the dialog.
                dialog.tv_dialog_cancel.setText("切换门店");
                dialog.SetCustomDialogCancelCallBack(new CustomDialog.CustomDialogCancelCallBack() {
                    @Override
                    public void cancel() {
                        mPressenter.queryMerchantShopList();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_chane_merchant:
                // Goes straight to the merchant list, with no confirmation dialog.
                mPressenter.queryMerchantShopList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void getUserinfo(UserInfoDetailBean.Data data) {
        // The data must carry both user info and member info; Glide loads the head picture into
        // the round image.
        GlideUtil.display(getContext(),data.getUserInfo().getHeadPicUrl()).into(mImgUserPic);
        mTvUsername.setText(data.getUserInfo().showUserName());
        // An empty balance shows "积分 0" rather than a blank; otherwise the balance string is
        // appended as given, for example "120" shows "积分 120".
        if(StringUtils.isEmpty(data.getMemberInfo().getAmountBalance())){
            mTvUserIntegral.setText("积分 0");
        }else{
            mTvUserIntegral.setText("积分 "+data.getMemberInfo().getAmountBalance());
        }
    }


    @Override
    public void getImgCaptcha(String captcha) {
        // Each new code also asks the presenter for user info.
        mPressenter.getUserInfo();
        // Hides the password entry so the code can be seen; nothing else in this class makes it
        // visible again.
        password_view.setVisibility(View.GONE);
        // Only the displayed text goes through stringInsert with position 4 and a space, while the
        // barcode below is built from the raw code; captcha must not be null, since both lines use
        // it.
        mTvQrcode.setText(StringUtils.stringInsert(captcha,4," "));
        QrUtils.CreateOneDCode(mImgQrcode,captcha.toString());
        mTvThisMerchant.setText(getResources().getString(R.string.this_merchant)+":"+ OdyApplication.getMerchantName());
    }

    @Override
    public void initMerchantShopList(StoreBean.DataBean dataBean) {
        // Hands the list to MerchantHelper with a listener that receives the merchant the user
        // chooses.
        MerchantHelper.initMerchantShopList(getContext(), dataBean, new MerchantHelper.OnMerchantSelectedListener() {
            @Override
            public void onSelected(Merchant merchant) {
                // Stores the choice app-wide; this screen's merchant label is set in
                // getImgCaptcha, not here.
                OdyApplication.setMerchant(merchant);
                // The located area is saved only together with a merchant choice, and only after a
                // fix has filled it.
                if(!StringUtils.isEmpty(current_city)){
                    OdyApplication.putValueByKey("current_city",current_city,"");
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null or failed fix skips the storing, but the lines after this if still run.
        if (amapLocation != null) {
            // In AMap, error code 0 means the fix succeeded.
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
               String selected_city_address=amapLocation.getDistrict()+amapLocation.getStreet()+amapLocation.getStreetNum();
                 current_city=amapLocation.getDistrict()+amapLocation.getStreet();
                // Coordinates and administrative names go into OdyApplication under fixed keys;
                // getCity() is written to both user_current_city and user_ad_city.
                OdyApplication.putValueByKey("user_current_longitude",amapLocation.getLongitude(),"");
                OdyApplication.putValueByKey("user_current_latitude",amapLocation.getLatitude(),"");
                OdyApplication.putValueByKey("user_current_city",amapLocation.getCity(),"");
                OdyApplication.putValueByKey("user_ad_province",amapLocation.getProvince(),"");
                OdyApplication.putValueByKey("user_ad_city",amapLocation.getCity(),"");
                OdyApplication.putValueByKey("user_ad_area",amapLocation.getDistrict(),"");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                Log.d("Amap", "获取定位信息："+selected_city_address+date.toString());
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
        // Runs for every callback, success or failure, so loading is always cleared and the store
        // list is always requested.
        hideLoading();
        mPressenter.queryMerchantShopList();
    }

    @Override
    public void thinkAgain() {
        Bundle bundle = new Bundle();
        // Opens the pay password change screen with isModify and isPay both set to true.
        bundle.putBoolean("isModify",true);
        bundle.putBoolean("isPay",true);
        JumpUtils.ToActivity("dsmodifypaypsd",bundle);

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
        // A fresh dialog is built for each wrong password, with this activity as its confirm
        // callback.
        payCustomDialog = new CustomDialog(getContext(), "支付密码不正确，请重新输入！", 300);
        payCustomDialog.setConfirmCallBack(this);
        payCustomDialog.show();
    }

    @Override
    public void queryOfflineAccountPoints(QueryOfflineAccountPointsBean.Data data) {
    }
}
