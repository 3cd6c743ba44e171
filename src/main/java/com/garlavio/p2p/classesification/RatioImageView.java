/*
 * An ImageView whose height follows its measured width times a rate, meaning height divided by
 * width. The rate comes from the height_width_rate XML attribute or from setHeightDivWidth, and
 * defaults to 1.
 */
package com.garlavio.p2p.classesification;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽高比可调节的图片显示控件
 */
public class RatioImageView extends ImageView {

    /**
     * 默认1:1
     */
    private static final float DEFAULT_RATE = 1.0f;


    private float mRate = DEFAULT_RATE; // 默认是1:1

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public RatioImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        // Both constructors call this. The TypedArray is recycled in finally even if reading
        // fails.
        TypedArray arr = context.obtainStyledAttributes(attr, R.styleable.RationImageView);
        try {
            mRate = arr.getFloat(R.styleable.RationImageView_height_width_rate, DEFAULT_RATE);
            if (mRate != DEFAULT_RATE) {
                System.out.println(mRate);
            }
        } finally {
            arr.recycle();
        }
    }

    /**
     * 设置宽高比
     *
     * @param rate 高度/宽度的值
     */
    public void setHeightDivWidth(float rate) {
        // Only stores the rate; it takes effect at the next measure pass, which this method does
        // not request.
        mRate = rate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the parent's spec. The incoming height spec decides only the
        // first measured height, which the second pass replaces.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int widthSize = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        // The height is forced to width times the rate. For example, width 300 with rate 0.75
        // gives 225. The int cast truncates, so 301 × 0.5 = 150.5 becomes 150.
        super.onMeasure(widthSize, MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * mRate), MeasureSpec.EXACTLY));
    }
}
