/*
 * A drop-down menu with three entries, shown as a popup window below an anchor view near the right
 * edge of the screen. The constructor registers this class as the click listener for all three
 * entries. showPopupWindow places the window from the anchor's on-screen position, then plays the
 * scale-and-fade show animation on the container from getAnimaView. A click shows a toast or jumps
 * to the main screen, and every click is then reported to the Sensors Data tracker.
 */
package com.garlavio.p2p.productdetail.views;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewHelper;
import com.garlavio.p2p.produtdetail.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 详情页的菜单
 */
public class ProductMenu extends BasePopupWindow implements View.OnClickListener {

    private TextView Popup_news;
    private TextView Popup_home;
    private TextView Popup_help;

    /**
     * Reused buffer that getLocationOnScreen fills with the anchor's x and y; only y is read.
     */
    private int[] viewLocation = new int[2];

    public ProductMenu(Activity context) {
        super(context,LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopupView.findViewById(R.id.Popup_news).setOnClickListener(this);
        mPopupView.findViewById(R.id.Popup_home).setOnClickListener(this);
        mPopupView.findViewById(R.id.Popup_help).setOnClickListener(this);

    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Grows both axes from 0 to full size around the container's top-right corner, matching
        // the right/top gravity used when showing.
        set.addAnimation(getScaleAnimation(0f, 1.0f, 0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());

        return set;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public void showPopupWindow(View anchorView) {
        try {
            anchorView.getLocationOnScreen(viewLocation);
            // Integer math multiplies before dividing. With the anchor's top at y=100 and a height
            // of 60, the window's top lands at 100+60*4/3=180, 20 px in from the right edge.
            this.mPopupWindow.showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, 20, viewLocation[1] + anchorView.getHeight() *4/3);
			/* 是否设置显示动画 */
            if (getShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
			/* 是否设置显示动画 */
            if (getShowAnimation() == null && getShowAnimator() != null && mAnimaView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ViewHelper.setPivotX(mAnimaView, 1f);
                ViewHelper.setPivotY(mAnimaView, 0f);
                getShowAnimator().start();
            }
        }catch (Exception e){
            Log.w("error", "error" );
        }

    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.produtdetail_popup_menu);
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.popup_contianer);
    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.Popup_news) {
            Toast.makeText(mContext, "消息", Toast.LENGTH_LONG).show();
        } else if (v.getId() == R.id.Popup_home) {
            Bundle bundle = new Bundle();
            bundle.putInt("choose_item", 0);
            JumpUtils.ToActivity("main",bundle);

        } else if (v.getId() == R.id.Popup_help) {
            Toast.makeText(mContext, "帮助", Toast.LENGTH_LONG).show();
        }
        // Runs after every branch, including a click whose id matches none of them.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
