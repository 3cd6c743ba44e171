/*
 * Moves a view by a translation whose X part decelerates while its Y part first pulls back and
 * then overshoots toward its end. The constructors only store raw values and their types.
 * initialize turns them into pixel deltas and into distance, which applyTransformation reads on
 * every frame, so initialize must run before the first frame.
 */
package com.garlavio.haihang.bazaar.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AddToCartAnimation extends Animation {
    private float mFromXDelta;
    private float mToXDelta;
    private float mFromYDelta;
    private float mToYDelta;
    /**
     * Each type says how its matching value is resolved in initialize: as ABSOLUTE pixels, or as a
     * fraction of the view or of its parent.
     */
    private int mFromXType = ABSOLUTE;
    private int mToXType = ABSOLUTE;
    private int mFromYType = ABSOLUTE;
    private int mToYType = ABSOLUTE;
    private float mFromXValue = 0.0f;
    private float mToXValue = 0.0f;
    private float mFromYValue = 0.0f;
    private float mToYValue = 0.0f;
    /**
     * With mFactor at 1, X takes the squared deceleration path. mTension sets how far Y dips back
     * before it moves forward.
     */
    private float mFactor = 1;
    private float mTension = 2.5f;
    /**
     * This is computed at construction from deltas that are still zero, so it stays 0 until
     * initialize recomputes it.
     */
    float distance = mToYDelta - mFromYDelta;


    public AddToCartAnimation(float fromXDelta, float toXDelta, float fromYDelta,
                              float toYDelta) {
        mFromXValue = fromXDelta;
        mToXValue = toXDelta;
        mFromYValue = fromYDelta;
        mToYValue = toYDelta;

        mFromXType = ABSOLUTE;
        mToXType = ABSOLUTE;
        mFromYType = ABSOLUTE;
        mToYType = ABSOLUTE;
    }

    public AddToCartAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
                              int fromYType, float fromYValue, int toYType, float toYValue) {
        mFromXValue = fromXValue;
        mToXValue = toXValue;
        mFromYValue = fromYValue;
        mToYValue = toYValue;

        mFromXType = fromXType;
        mToXType = toXType;
        mFromYType = fromYType;
        mToYType = toYType;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float dx = mFromXDelta;
        float dy = mFromYDelta;
        // X decelerates; the eased time is then also used for the anticipating Y move
        if (mFromXDelta != mToXDelta) {
            if (mFactor == 1.0f) {
                interpolatedTime = (float) (1.0f - (1.0f - interpolatedTime) * (1.0f - interpolatedTime));
            } else {
                interpolatedTime = (float) (1.0f - Math.pow(1.0f - interpolatedTime, 2 * mFactor));
            }
            dx = mFromXDelta + ((mToXDelta - mFromXDelta) * interpolatedTime);
        }
        // With tension 2.5 and eased time e, Y progress is e²(3.5e−2.5). So e=0.5 gives −0.1875
        // (moving backward), e=0.75 gives about 0.07, and e=1 gives exactly 1. If X does not
        // change, e is the raw time.
        if (mFromYDelta != mToYDelta) {
            dy = mFromYDelta + distance * (interpolatedTime * interpolatedTime * (
                    (mTension + 1) * interpolatedTime - mTension));
        }
        t.getMatrix().setTranslate(dx, dy);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mFromXDelta = resolveSize(mFromXType, mFromXValue, width, parentWidth);
        mToXDelta = resolveSize(mToXType, mToXValue, width, parentWidth);
        mFromYDelta = resolveSize(mFromYType, mFromYValue, height, parentHeight);
        mToYDelta = resolveSize(mToYType, mToYValue, height, parentHeight);
        distance = mToYDelta - mFromYDelta;
    }
}
