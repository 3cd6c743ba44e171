/*
 * Base popup for a data item T. A subclass calls init with a layout to get a full-screen,
 * focusable, transparent popup, then shows it. Every show path dims the host activity's window by
 * setting its alpha to 0.5, and dismiss sets it back to 1. The context must be an Activity,
 * because its window attributes are read in the constructor and written on each show and dismiss.
 * The popup also owns a progress dialog that is built on first use.
 */
package com.garlavio.p2p.views.basepopupwindow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garlavio.p2p.R;

/**
 * Full-screen popup over the activity, holding the data it shows; the activity behind is dimmed
 * while it shows.
 */
public class BasePopupWindow<T> extends PopupWindow {
    private static final float DIM_ALPHA = 0.5f;

    public Context mContext;
    public T mData;
    public View mMenuView;
    /** The activity window's attributes, whose alpha dims the screen behind. */
    public WindowManager.LayoutParams params;

    public BasePopupWindow(Context context, T data) {
        super(context);
        mContext = context;
        mData = data;
        // The cast throws ClassCastException for a context that is not an Activity, and this same
        // params object is later changed and written back by setBackgroundAlpha.
        params = ((Activity) context).getWindow().getAttributes();
    }

    public void init(Context context, int layoutId) {
        // Inflated with no parent, so the layout root's own layout params are dropped and the
        // popup size set below decides the size.
        mMenuView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popwindow_anim_style);
    }

    /** Clicks on the given view (the empty area around the content) close the popup. */
    public void dismissWindow(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the dimming is undone as well.
                dismiss();
            }
        });
    }

    /** Shows the popup at the bottom of the activity. */
    public void showButton() {
        // The decor view only supplies the window to attach to; with MATCH_PARENT size the popup
        // still fills the screen.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundAlpha(DIM_ALPHA);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setBackgroundAlpha(DIM_ALPHA);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs for every dismissal, including outside touches and the back key, since PopupWindow
        // routes those through dismiss.
        setBackgroundAlpha(1f);
    }

    private ProgressDialog loading;

    /** A waiting dialog over the popup while its request runs. */
    public void showLoading() {
        // Created once on first use and reused after that.
        if (loading == null) {
            loading = new ProgressDialog(mContext);
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }
}
