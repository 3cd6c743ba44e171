/*
 * Caches screen metrics in a lazily created shared instance: the status bar height, the display
 * size and the density used for dip and pixel conversion. It also runs a static add-to-cart
 * effect. The effect adds a launcher-icon ImageView to the activity's decor view over the start
 * view, then moves and shrinks it toward the destination view's centre over 600 ms. When that
 * ends, it removes the copy, pulses the destination and calls the listener. The first Context
 * given to getInstance fixes the metrics that every later caller sees.
 */
package com.garlavio.haihang.bazaar.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garlavio.haihang.bazaar.R;

/**
 * @Description: 获取View的一些相应属性
 */
public class UtiUI {
    /**
     * Shared instance, set by getInstance and also by the constructor itself, so the most recently
     * constructed object is the one stored here.
     */
    private static UtiUI instance = null;
    private int stateBarHeight;
    private int screenHeight;
    private int screenWidth;
    private float scale;
    /**
     * Pulse played on the destination view; it is built on first use and then reused by every
     * later call and for every destination view.
     */
    private static AnimationSet sBounceAnimation;
    /**
     * Reads display size, density and status bar height once; these fields are never written
     * again, so they stay as they were when this ran.
     */
    public UtiUI(Context context) {
        this.stateBarHeight = 0;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        this.instance = this;
        Display display = wm.getDefaultDisplay();
        this.screenHeight = display.getHeight();
        this.screenWidth = display.getWidth();
        this.scale = context.getResources().getDisplayMetrics().density;
        // Looks up the platform status bar dimension by name; getIdentifier returns 0 when no such
        // resource exists, which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) this.stateBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }
    /**
     * Returns any existing instance without looking at the Context, so later callers' Contexts are
     * ignored; the second null check inside the lock stops two threads that both saw null from
     * each constructing one.
     */
    public static UtiUI getInstance(Context context){
        if(instance == null){
            synchronized(UtiUI.class){
                if(instance == null){
                    instance = new UtiUI(context);
                    return instance;
                }
            }
        }
        return instance;
    }
    /**
     * 获取状态栏的高度值
     * @return
     */
    public int getStateBarHeight() {
        return this.stateBarHeight;
    }

    /**
     * 获取屏幕的高度值
     * @return
     */
    public int getScreenHeight() {
        return this.screenHeight;
    }
    /**
     * 获取屏幕的宽度值
     * @return
     */
    public int getScreenWidth() {
        return this.screenWidth;
    }
    /**
     * dip转为PX
     */
    public int dip2px(float dipValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10.3 dip at
        // density 2.0 gives 20.6 + 0.5 = 21.1, so 21 px.
        return (int) (dipValue * scale + 0.5f);
    }
    /**
     * PX转dip
     */
    public int px2dip(float pxValue) {
        // Same rounding in the other direction, e.g. 21 px at density 2.0 gives 10.5 + 0.5 = 11.0,
        // so 11 dip.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将图片执行进入购物车的抛物线动画(添加动画效果)
     *
     * @param startView    View   作为起点使用
     * @param desView      View   作为终点使用
     * @param activity     需要执行Anim的父容器
     * @param finishListener 动画的事件监听
     */
    public static void startAnimation(final View startView, final View desView, final Activity activity, final GoodsAnimalFinishListener finishListener) {
        // Does nothing when a view or the activity is null; finishListener alone may be null.
        if (startView == null || desView == null || activity == null) {
            return;
        }
        final ImageView flyView = new ImageView(activity);  //flyView 是执行动画图片View副本
        // Stores the flying copy on the start view's tag, replacing whatever tag it held.
        startView.setTag(flyView);
        flyView.setImageResource(R.drawable.ic_launcher);
        int[] location = new int[2];
        // 获取StartView开始位置的坐标
        startView.getLocationInWindow(location);
        // The copy is three times the start view's width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(startView.getWidth() * 3, startView.getHeight() * 3);
        //这里其实是定义了flyView的起始位置
        location[0] -= startView.getWidth();
        layoutParams.leftMargin = location[0];
        layoutParams.topMargin = location[1];
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        flyView.setLayoutParams(layoutParams);
        // Adding to the decor view lets the copy float above all of the activity's content.
        ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
        vg.addView(flyView);
        final int[] des = new int[2];
        desView.getLocationOnScreen(des);
        // The move ends at the destination's centre rather than its top-left corner.
        des[0] += desView.getWidth() / 2;
        des[1] += desView.getHeight() / 2;
        //组合的动画，一个执行抛物线的运动的过程，一个执行点击点缩小的动画效果
        final AnimationSet animationSet = new AnimationSet(true);
        // The move below runs from the copy's top-left to that centre, e.g. copy at (160, 900) and
        // centre (640, 130) give offsets of 480 across and -770 down.
        animationSet.setDuration(600L);
        // 平移动画效果
        AddToCartAnimation translateAnimation = new AddToCartAnimation(0, des[0] - location[0], 0, des[1] - location[1]);
        //ScaleAnimation(float fromX, float toX, float fromY, float toY) 这个主要是从有多大变小,水平是:fromX-->toX,垂直方向是:fromY--toY。
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.01f, 1.0f, 0.01f);
        translateAnimation.setDuration(600L);//这个值是整体动画执行的时间
        scaleAnimation.setDuration(600L);//这个值是整体动画执行的时间
        scaleAnimation.setInterpolator(new AnticipateInterpolator());
        animationSet.addAnimation(scaleAnimation);//缩放
        animationSet.addAnimation(translateAnimation);//路径
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers removal to a later message, so the copy is not taken out of the
                // view tree while its own animation callback is still running; the Handler binds
                // to the Looper of the thread running this callback.
                new Handler().post(new Runnable() {
                    public void run() {
                        flyView.setVisibility(View.GONE);
                        ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
                        vg.removeView(flyView);
                        // Built only once; each later run replays the same AnimationSet.
                        if (sBounceAnimation == null) {
                            ScaleAnimation scale0 = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f);
                            ScaleAnimation scale1 = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f);
                            ScaleAnimation scale2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f);
                            scale0.setDuration(100);
                            scale1.setDuration(100);
                            scale1.setStartOffset(100);
                            scale2.setDuration(100);
                            scale2.setStartOffset(100);
                            sBounceAnimation= new AnimationSet(true);
                            sBounceAnimation.setDuration(300);
                            sBounceAnimation.addAnimation(scale0);
                            sBounceAnimation.addAnimation(scale1);
                            sBounceAnimation.addAnimation(scale2);
                        }
                        desView.startAnimation(sBounceAnimation);
                        // The listener is called right after the pulse starts, not after it
                        // finishes.
                        if (finishListener != null) {
                            finishListener.animalFinish();
                        }
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        });
        flyView.startAnimation(animationSet);
    }
}
