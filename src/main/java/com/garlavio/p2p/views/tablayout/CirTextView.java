/*
 * Paints the background itself in onDraw, then lets the text view draw its white centred text on
 * top. The corner radius is half the shorter side, so a square view becomes a circle and a wider
 * one a pill.
 */
package com.garlavio.p2p.views.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.garlavio.p2p.R;

/**
 * Badge: white centred text on a red circle (a rounded pill when the text is wider than tall).
 */
public class CirTextView extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirTextView(Context context) {
        this(context, null);
    }

    public CirTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.red));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side, e.g. 40 by 20 px gives radius 10, rounding the short ends fully.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, mPaint);
        // Called after the shape so the text is drawn over it.
        super.onDraw(canvas);
    }
}
