/*
 * Draws a pie from a list of TitleValue slices. setData swaps in the list and asks for a redraw.
 * onDraw sums the values, then walks the list once, drawing each wedge and its label from the
 * angle where the previous wedge ended.
 */
package com.garlavio.p2p.views.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one labelled slice per value, its angle in proportion to the value's share of the
 * total. The chart is square, as wide as the view.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<TitleValue> data = new ArrayList<>();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<TitleValue> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height copies the given width, whatever height the parent offered.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = 0;
        for (TitleValue v : data) total += v.value;
        // An empty list or values summing to zero draws nothing, which also keeps the division
        // below from dividing by zero.
        if (total == 0) return;
        oval.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Labels sit a third of the diameter from the centre, inside each wedge.
        float labelRadius = oval.width() / 3;
        // -90 degrees starts the first slice at the top; drawArc angles run clockwise.
        float start = -90;
        for (TitleValue v : data) {
            // Float arithmetic keeps small shares, e.g. value 1 of total 3 gives 120 degrees.
            float sweep = 360f * v.value / total;
            paint.setColor(v.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            // The label goes at the wedge's middle angle.
            double mid = Math.toRadians(start + sweep / 2);
            canvas.drawText(v.title, (float) (oval.centerX() + labelRadius * Math.cos(mid)),
                    (float) (oval.centerY() + labelRadius * Math.sin(mid)), textPaint);
            start += sweep;
        }
    }
}
