/*
 * Popup menu with two text entries, home and shopping cart, that forwards each tap to a listener
 * registered through setClickSelectListener. Its width fills the parent and its height wraps the
 * layout. It is focusable and outside-touchable, so a tap outside closes it. Until a listener is
 * set, taps are only reported to the analytics helper.
 */
package com.garlavio.p2p.productdetail.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.produtdetail.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description: 选择菜单
 */
public class SelectMenu extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mContentView;
    private clickSelectMenuListener mListener;
    private TextView tv_home;
    private TextView tv_shop_cart;

    private ColorDrawable mColorDrawable;

    public SelectMenu(Context context) {
        super(context);
        this.mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.produtdetail_popup_select_menu, null);

        tv_home = mContentView.findViewById(R.id.tv_home);
        tv_shop_cart = mContentView.findViewById(R.id.tv_shop_cart);
        tv_home.setOnClickListener(this);
        tv_shop_cart.setOnClickListener(this);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The alpha byte 0x00 makes this background fully transparent.
        mColorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(mColorDrawable);
    }

    public void setClickSelectListener(clickSelectMenuListener listener) {
        this.mListener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Matches by view identity against the two stored TextViews, so a click from any other
        // view calls neither listener method.
        if (v.equals(tv_home)) {
            if (mListener != null) {
                mListener.clickHome();
            }

        }
        if (v.equals(tv_shop_cart)) {
            if (mListener != null) {
                mListener.clickShopCart();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Callback for the two menu entries; each tap on an entry calls that entry's method once.
     */
    public interface clickSelectMenuListener {
         void clickHome();

         void clickShopCart();
    }
}
