/*
 * Shows a full-screen popup holding a shop aptitude image, which Picasso loads from the given URL,
 * plus a close button that dismisses the popup. A null or empty URL leaves the image view
 * unloaded. All setup happens in the constructor, so callers only need to show the popup.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlavio.haihang.bazaar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

public class ShopAptitudePopupWindow extends PopupWindow {

    private Context mContext;
    private String mShopAptitude;
    private ImageView mImageViewAptitude;
    private ImageView mImageViewClose;

    public ShopAptitudePopupWindow(Context context, String shopAptitude) {
        super(context);
        mContext = context;
        mShopAptitude = shopAptitude;
        View popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_shop_aptitude, null);
        mImageViewAptitude = popupWindow.findViewById(R.id.popupwindow_shop_aptitude_imageview_aptitude);
        // TextUtils.isEmpty covers both null and empty strings, so Picasso is never asked to load
        // those.
        if (!TextUtils.isEmpty(shopAptitude)) {
            Picasso.with(mContext).load(shopAptitude).into(mImageViewAptitude);
        }
        mImageViewClose = popupWindow.findViewById(R.id.popupwindow_shop_aptitude_imageview_close);
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(popupWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window it is shown in.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setOutsideTouchable(true);
    }
}
