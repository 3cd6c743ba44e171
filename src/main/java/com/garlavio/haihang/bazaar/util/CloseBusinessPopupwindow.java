/*
 * Shows a full-screen popup with a shop-state message, an order message and a state image, and
 * dims the host activity's window to half opacity from construction until the popup is dismissed.
 * Taps on the close image go to an optional PopopWindowOnClick callback. The caller registers it
 * with the setter, and it is read at click time, so it may be set after construction.
 */
package com.garlavio.haihang.bazaar.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CloseBusinessPopupwindow extends PopupWindow {
    private TextView mTextViewShopState, mTextViewShopOrder;
    private ImageView mImageViewState, mImageViewClose;
    private PopopWindowOnClick mPopopWindowOnClick;

    public PopopWindowOnClick getmPopopWindowOnClick() {
        return mPopopWindowOnClick;
    }

    public void setmPopopWindowOnClick(PopopWindowOnClick mPopopWindowOnClick) {
        this.mPopopWindowOnClick = mPopopWindowOnClick;
    }

    /**
     * context must be an Activity, since it is cast for the dimming. shopState and shopOrder must
     * be non-null, and an empty one leaves the layout's own text in place.
     */
    public CloseBusinessPopupwindow(final Context context, String shopState, String shopOrder, int closeBusinessImageId) {
        View mPopupwindowView = LayoutInflater.from(context).inflate(R.layout.popupwindow_close_business, null);
        mTextViewShopState = mPopupwindowView.findViewById(R.id.popupwindow_close_business_shop_state);
        mTextViewShopOrder = mPopupwindowView.findViewById(R.id.popupwindow_close_business_shop_order);
        mImageViewState = mPopupwindowView.findViewById(R.id.popupwindow_close_business_shop_state_imageview);
        mImageViewClose = mPopupwindowView.findViewById(R.id.popupwindow_close_business_shop_close);
        setContentView(mPopupwindowView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if (!shopState.isEmpty()) {
            mTextViewShopState.setText(shopState);
        }
        if (!shopOrder.isEmpty()) {
            mTextViewShopOrder.setText(shopOrder);
        }
        mImageViewState.setImageResource(closeBusinessImageId);
        // The close image does not dismiss the popup itself; the callback has to do that. With no
        // callback set, the tap is only tracked.
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(mPopopWindowOnClick!=null)
                mPopopWindowOnClick.onCloseClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setTouchable(true);
        setOutsideTouchable(true);
        // Dim the activity while the popup is shown, restore on dismiss
        Activity activity = (Activity) context;
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    public interface PopopWindowOnClick {
        void onCloseClick();
    }
}
