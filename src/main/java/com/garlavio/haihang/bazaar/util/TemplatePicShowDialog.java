/*
 * A dialog fragment that shows a popup image from an IndexAppPopupBean and reports the image's
 * link URL when it is tapped. getInstance stores the bean in the argument bundle. onCreateView
 * inflates the layout and removes the title and background, then assignViews and actionView read
 * the bean back and load the image with Glide. onResume makes the window fill the screen and
 * cancel on outside touches.
 */
package com.garlavio.haihang.bazaar.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.locationmerchant.StoreAdvertisementDialog;
import com.garlavio.haihang.home.bean.HomeIndexAppPopupBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TemplatePicShowDialog extends BaseDialogFragment {

    HomeIndexAppPopupBean.DataBean.IndexAppPopupBean indexAppPopupBean;

    public interface itemClick{
        void back(String linkUrl);
    }

    StoreAdvertisementDialog.itemClick callBack;

    /**
     * The bean is stored under a key that actionView reads back. Because it lives in the fragment
     * arguments, it is still there when the system recreates the fragment.
     */
    public static TemplatePicShowDialog getInstance(HomeIndexAppPopupBean.DataBean.IndexAppPopupBean indexAppPopupBean){
        TemplatePicShowDialog dialog = new TemplatePicShowDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("indexAppPopupBean",indexAppPopupBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.layout_store_advertisement_hexiao, container);

        // Requesting no title here, before the view is returned, removes the dialog's title area,
        // and the transparent background lets the layout show edge to edge.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        assignViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The size, gravity and outside-cancel settings are applied again on every resume, after
        // the dialog window already exists.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private ImageView img;
    private void assignViews(View view) {
        img = view.findViewById(R.id.img_location_merchant_pic);
        actionView();
    }

    private void actionView() {
        // Expects arguments created by getInstance. A dialog built any other way has no bean to
        // read.
        indexAppPopupBean = (HomeIndexAppPopupBean.DataBean.IndexAppPopupBean) getArguments().getSerializable("indexAppPopupBean");
        GlideUtil.display(getContext(), indexAppPopupBean.getImageUrl()).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Passes the bean's link URL to the callback. setCallBack must be called before
                // the image can be tapped.
                callBack.back(indexAppPopupBean.getLinkUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setCallBack(StoreAdvertisementDialog.itemClick callBack) {
        this.callBack = callBack;
    }

}
