/*
 * Centered home-page advertising popup showing one remote image with a close button. Tapping the
 * image dismisses the popup and hands the bean's link URL to an optional callback. The constructor
 * sizes the window, loads the image, wires both clicks, and finishes with showAdView, which hides
 * the tip, QR-code and second-picture views.
 */
package com.garlavio.haihang.bazaar.locationmerchant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.bean.HomeIndexAppPopupBean;
import com.garlavio.p2p.check.views.ScreenUtil;
import com.garlavio.p2p.views.ProgressDialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @function 首页广告弹窗
 */

public class StoreAdvertisementDialog extends BaseDialog<HomeIndexAppPopupBean.DataBean.IndexAppPopupBean> {
    ImageView img_location_merchant_pic, img_close;
    TextView tv_tips, tv_qrcode;
    ImageView img_location_merchant_pic_one;
    LinearLayout lin_root;

    public StoreAdvertisementDialog(Context context, HomeIndexAppPopupBean.DataBean.IndexAppPopupBean indexAppPopupBean) {
        super(context, indexAppPopupBean);
        // The view lookups below read mView, so they follow this init call with the popup layout.
        init(R.layout.layout_store_advertisement_hexiao);
        // A transparent window background leaves only the layout's own drawing visible around the
        // image.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        img_location_merchant_pic = mView.findViewById(R.id.img_location_merchant_pic);
        img_close = mView.findViewById(R.id.img_close);
        tv_tips = mView.findViewById(R.id.tv_tips);
        tv_qrcode = mView.findViewById(R.id.tv_qrcode);
        img_location_merchant_pic_one = mView.findViewById(R.id.img_location_merchant_pic_one);
        lin_root = mView.findViewById(R.id.lin_root);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Width is four fifths of the screen, divided first in integer maths. For example, 1080
        // gives 1080 / 5 = 216, then 216 × 4 = 864 px.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);

        // If the remote image fails to load, Glide shows the app logo in its place.
        Glide.with(mContext).load(indexAppPopupBean.getImageUrl()).error(R.drawable.logo).into(img_location_merchant_pic);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        img_location_merchant_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The link comes from the bean passed to the constructor. Nothing is forwarded
                // when no callback has been set.
                dismiss();
                if (callBack!=null) {
                    callBack.back(indexAppPopupBean.getLinkUrl());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lin_root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // showAdView runs last, so its transp background replaces the white set on the line above.
        showAdView();

    }

    /**
     * Puts the popup into image-only mode: the tip, QR-code and second picture are hidden, the
     * close icon is shown, and the root background is set to the transp colour.
     */
    public void showAdView() {
        tv_tips.setVisibility(View.GONE);
        tv_qrcode.setVisibility(View.GONE);
        img_location_merchant_pic_one.setVisibility(View.GONE);
        img_close.setVisibility(View.VISIBLE);
        lin_root.setBackgroundColor(mContext.getResources().getColor(R.color.transp));
    }
    itemClick callBack;

    public void setCallBack(itemClick callBack) {
        this.callBack = callBack;
    }

    public interface itemClick {
        void back(String url);
    }
}
