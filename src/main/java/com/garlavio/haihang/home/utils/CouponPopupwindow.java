/*
 * Builds a wrap-content popup for a successfully claimed coupon. The constructor inflates the
 * layout, fills in the price, title, validity time, minimum spend and scope text from its
 * arguments, and wires three buttons. The go button only closes the popup, and the my-coupons
 * button opens the coupon_my route and then closes it. The apply button opens either a merchant's
 * goods or another package's main activity, depending on whether merchantId is empty. All setup
 * happens in the constructor; callers show the popup themselves.
 */
package com.garlavio.haihang.home.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.home.R;
import com.garlavio.p2p.utils.JumpUtils;

public class CouponPopupwindow extends PopupWindow {

    /**
     * These views are public so callers can change their texts or listeners after construction;
     * the three on the next line are private and are only filled here.
     */
    public TextView mTextViewTitle, mTextViewPrice, mTextViewGo, mTextViewApply, mTextViewMyCoupon;
    private TextView mTextViewCanCut, mTextViewCanTime, mTextViewRange;

    public CouponPopupwindow(final Context context, final String merchantId, String couponPrice,
                             String couponTitle, double couponFullPrice, String couponTime, long couponLimit) {
        View mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_get_coupon_success, null);

        mTextViewPrice = (TextView) mView.findViewById(R.id.popupwindow_coupon_price);
        mTextViewTitle = (TextView) mView.findViewById(R.id.popupwindow_coupon_title);
        mTextViewGo = (TextView) mView.findViewById(R.id.popupwindow_coupon_go);
        mTextViewApply = (TextView) mView.findViewById(R.id.popupwindow_coupon_apply);
        mTextViewMyCoupon = (TextView) mView.findViewById(R.id.popupwindow_coupon_my);
        mTextViewCanCut = (TextView) mView.findViewById(R.id.popupwindow_coupon_can_cut);
        mTextViewCanTime = (TextView) mView.findViewById(R.id.popupwindow_coupon_time);
        mTextViewRange = (TextView) mView.findViewById(R.id.popupwindow_get_coupon_success_range);

        this.setContentView(mView);

        // With wrap-content width and height, the popup takes the size the inflated layout
        // measures to.
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // A small coloured yuan sign is prepended through Html.fromHtml, and couponPrice is
        // inserted unchanged, so any markup inside it is parsed as well.
        mTextViewPrice.setText(Html.fromHtml("<font color='#E91111'><small>¥</small></font>\b" + couponPrice));

        mTextViewCanTime.setText(couponTime);
        mTextViewTitle.setText(couponTitle);
        // Only the value 11 selects the some-merchants text; every other value, including 0, shows
        // the store-wide text.
        if (couponLimit == 11) {
            mTextViewRange.setText("部分商家适用");
        } else {
            mTextViewRange.setText("全场适用");
        }
        // couponFullPrice is a double, so 100 is shown as 满100.0可用.
        mTextViewCanCut.setText("满" + couponFullPrice + "可用");

        mTextViewGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTextViewApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // merchantId must be non-null because isEmpty is called on it; a non-empty id
                // opens activity_goods with that id, and this branch does not dismiss the popup.
                if (!merchantId.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", merchantId);
                    JumpUtils.ToActivity("activity_goods", bundle);
                } else {
                    try {
                        // An empty id starts an explicit component in the bazaar package with
                        // coupon set to "0"; any exception, such as the activity not being found,
                        // is caught and printed, and the popup is dismissed either way.
                        ComponentName comp = new ComponentName("com.garlavio.haihang.bazaar",
                                "com.garlavio.haihang.bazaar.MainActivity");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("coupon", "0");
                        intent.putExtras(bundle);
                        intent.setComponent(comp);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            }
        });
        mTextViewMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.ToActivity("coupon_my");
                dismiss();
            }
        });
        // 设置弹出窗体可点击
        this.setTouchable(true);
        // setTouchable(true) is what lets the three buttons' click listeners receive taps.
        this.setOutsideTouchable(true);
    }

}
