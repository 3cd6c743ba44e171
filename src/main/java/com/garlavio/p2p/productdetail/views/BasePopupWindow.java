/*
 * Base for the product page's popups. The constructor asks the subclass for its view and animated
 * part, then wraps the view in a focusable PopupWindow with a transparent background that closes
 * on an outside touch. The subclass also names an optional view whose click closes the popup, and
 * implements showPopupWindow itself. The helpers build 300 ms scale and fade-in animations for
 * subclasses to return.
 */
package com.garlavio.p2p.productdetail.views;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * A popup of the product page: the subclass gives its view, the part to animate on showing, the
 * animation and the view whose click closes it; a tap outside closes it too.
 */
public abstract class BasePopupWindow {
    protected Activity mContext;
    protected View mPopupView;
    protected View mAnimaView;
    protected PopupWindow mPopupWindow;

    /**
     * The abstract getters are called from here, before the subclass's own field initializers and
     * constructor body run, so they can rely only on mContext.
     */
    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = getPopupView();
        mAnimaView = getAnimaView();
        // The last argument makes the popup focusable, so it takes input while shown.
        mPopupWindow = new PopupWindow(mPopupView, width, height, true);
        // A transparent background is set so outside touches can dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        View dismiss = getClickToDismissView();
        // A null view means only an outside tap closes the popup.
        if (dismiss != null) {
            dismiss.setOnClickListener(v -> mPopupWindow.dismiss());
        }
    }

    protected abstract Animation getShowAnimation();

    /** An Animator to run instead when getShowAnimation gives none. */
    protected Animator getShowAnimator() {
        return null;
    }

    protected abstract View getClickToDismissView();

    public abstract View getPopupView();

    public abstract View getAnimaView();

    public abstract void showPopupWindow(View anchorView);

    protected View getPopupViewById(int layout) {
        // Inflated with no parent, so the root's layout_* attributes are not applied; the size
        // given to the constructor applies instead.
        return LayoutInflater.from(mContext).inflate(layout, null);
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        // The pivot types and values are passed straight to ScaleAnimation, so the caller chooses
        // the centre of the scale.
        Animation scale = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scale.setDuration(300);
        return scale;
    }

    protected Animation getDefaultAlphaAnimation() {
        // Fades from fully transparent to fully opaque.
        Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        return alpha;
    }
}
