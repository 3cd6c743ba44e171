/*
 * Draws page-view values as a line chart, one point per PageViewData entry placed 60dp apart over
 * a grid of five horizontal bands. setData stores the list and requests layout. onMeasure then
 * sets the width from the entry count and finds the maximum value and the count, and onDraw reads
 * these with the measured size to scale every point. setPaints sets the colours and styles; until
 * it runs, the paints keep Paint's defaults. onDraw builds one Path for the line, closes that same
 * path along the bottom for the shaded area, then draws markers, labels and grid, and clears the
 * path for the next frame.
 */
package com.garlavio.p2p.views.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garlavio.p2p.utils.PxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面统计曲线视图
 */

public class LineView extends View {
    private Paint mPaintBg;//背景颜色
    private Paint mPaintCoveredBg;//覆盖区域的背景颜色
    private Paint mPaintCircle;
    private Paint mPaintChartLine;//表格线
    private Paint mPaintDataLine;//折线
    private Paint mPaintTextDate;
    private Paint mPaintTextValue;
    private Paint mPaintFilledCircle;
    private Paint mPaintTextVer;


    /**
     * Set in onMeasure and read in onDraw, so drawing relies on a measure pass having run first.
     */
    private int width, height;//视图的宽和高
    private int horLineNum = 5;//横向表格线的条数
    /**
     * onDraw uses this as a moving x cursor and then restores it to the literal 20dp, so a new
     * initial value must also be written at those resets.
     */
    private int startX = PxUtils.dipTopx(20);
    private int startY = PxUtils.dipTopx(10);
    private int chartMarginBottom = PxUtils.dipTopx(30);
    private int chartMarginHorizontal = PxUtils.dipTopx(12);
    private int valueAlignLeft = PxUtils.dipTopx(0);
    private int dateAlignLeft = PxUtils.dipTopx(0);
    private int valueAlignBottom = PxUtils.dipTopx(5);
    private int dateAlignBottom = PxUtils.dipTopx(10);
    private int xAddedNum = PxUtils.dipTopx(60);//每个点之间的距离
    private int mChartHeight;//表格高度
    private int mChartWidth;//表格宽度
    private int yAddedNum;//每一行之间垂直方向的距离
    private float firstX, firstY;//数据线路起点的X,Y坐标
    /**
     * One path is shared across frames and is emptied at the end of each onDraw.
     */
    private Path path;
    private float maxValue;
    private int dataNum;//数据个数
    private float circleFilledRadius = PxUtils.dipTopx(5);
    private float circleRadius = PxUtils.dipTopx(3);
    private List<PageViewData> mData;
    private boolean isDrawFirst;//是否为折线的第一个点

    public LineView(Context context) {
        super(context);
    }

    /**
     * The paints, path and list are created only in this constructor; the single-argument
     * constructor leaves them null.
     */
    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintBg = new Paint();
        mPaintCoveredBg = new Paint();
        mPaintCircle = new Paint();
        mPaintChartLine = new Paint();
        mPaintDataLine = new Paint();
        mPaintTextDate = new Paint();
        mPaintTextValue = new Paint();
        mPaintFilledCircle = new Paint();
        mPaintTextVer = new Paint();

        path = new Path();

        mData = new ArrayList<>();
    }

    /**
     * 设置画笔颜色
     */
    public void setPaints(int colorBg, int colorCoverBg, int colorChartLine, int colorLine,
                          int colorDateText, int colorCircle, int colorFirstStroke, int colorText) {
        //设置背景颜色
        mPaintBg.setColor(colorBg);
        mPaintBg.setStyle(Paint.Style.FILL);

        //覆盖区域的背景颜色
        mPaintCoveredBg.setColor(colorCoverBg);
        mPaintCoveredBg.setStyle(Paint.Style.FILL);

        //设置折线的点对应的外圈的颜色
        mPaintCircle.setColor(colorFirstStroke);
        mPaintCircle.setStyle(Paint.Style.STROKE);
        // Unlike the other sizes here, this width is in raw pixels, not converted from dp.
        mPaintCircle.setStrokeWidth(5);
        mPaintCircle.setAntiAlias(true);

        //设置折线的点对应的圈的颜色
        mPaintFilledCircle.setColor(colorCircle);
        mPaintFilledCircle.setStyle(Paint.Style.FILL);
        mPaintFilledCircle.setAntiAlias(true);

        //表格线颜色
        mPaintChartLine.setColor(colorChartLine);
        mPaintChartLine.setStyle(Paint.Style.STROKE);
        mPaintChartLine.setAntiAlias(true);

        //线的颜色
        mPaintDataLine.setColor(colorLine);
        mPaintDataLine.setStyle(Paint.Style.STROKE);
        mPaintDataLine.setStrokeWidth(PxUtils.dipTopx(5));
        mPaintDataLine.setAntiAlias(true);

        //日期文字的颜色
        mPaintTextDate.setColor(colorDateText);
        mPaintTextDate.setTextSize(PxUtils.dipTopx(10));
        mPaintTextDate.setTextAlign(Paint.Align.CENTER);
        mPaintTextDate.setAntiAlias(true);

        //设置数字的颜色
        mPaintTextValue.setColor(colorText);
        mPaintTextValue.setTextSize(PxUtils.dipTopx(12));
        mPaintTextValue.setTextAlign(Paint.Align.CENTER);
        mPaintTextValue.setAntiAlias(true);

        //设置文字的颜色
        mPaintTextVer.setColor(colorText);
        mPaintTextVer.setTextSize(PxUtils.dipTopx(8));
        mPaintTextVer.setTextAlign(Paint.Align.CENTER);
        mPaintTextVer.setAntiAlias(true);

        invalidate();

    }

    /**
     * The list is kept by reference, so the caller's later changes show on the next measure or
     * draw.
     */
    public void setData(List<PageViewData> data) {
        mData = data;
        // Measured again, as the width, maximum and point count follow the data.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mData != null) {//mData是图表每项的信息
            // With 4 entries this gives 12*2 + 3*60 + 20*2 = 244dp, whatever width the parent
            // offers. An empty list gives 24 - 60 + 40 = 4dp. A null list keeps the earlier width.
            width = chartMarginHorizontal * 2
                    + (mData.size() -1) * xAddedNum //背景宽度由数据个数控制
                    + startX * 2;
            // The maximum and the point count are worked out during measure, which setData asks
            // for.
            getMaxValue(mData);
        }
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    //获取数据中的最大值
    private void getMaxValue(List<PageViewData> data) {
        // Starting at 0 means negative values leave the maximum at 0. The count always ends equal
        // to data.size().
        maxValue = 0;
        dataNum = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPageViewValue() > maxValue) {
                maxValue = data.get(i).getPageViewValue();
            }
            dataNum++;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        isDrawFirst = true;

        // Example: height 330 with a 30px bottom margin gives a chart height of 300, cut into five
        // 60px bands.
        mChartHeight = height - chartMarginBottom;
        yAddedNum = mChartHeight / horLineNum;//表格高度除以横向单元格个数，即为垂直方向之间的距离
        // Because the measured width adds 2*startX, the chart width is (n-1)*xAddedNum + 2*startX,
        // which runs past the last point.
        mChartWidth = width - chartMarginHorizontal * 2;
        // The value the chart's top edge stands for; a maximum of 0 (no views at all) counts as 1,
        // so those points lie on the bottom edge.
        float chartTop = Math.max((int) maxValue, 1) * 1.5f;

        canvas.drawRect(startX, startY,
                startX + mChartWidth, startY + mChartHeight, mPaintBg);

        // 生成折线路径
        for (int i = 0; i < mData.size(); i++) {
            float tmp = mData.get(i).getPageViewValue();
            // The first value starts the path with moveTo and is kept for closing the shaded area
            // later.
            if (isDrawFirst) {
                firstX = startX;//获取数据线路起点的X
                // Values map to y = startY + (1 - v / (maxInt * 1.5)) * chartHeight, so the chart
                // top stands for 1.5 times the largest value. With max 40 and chartHeight 300, v =
                // 40 gives startY + 100 and v = 0 gives the bottom edge.
                firstY = (startY + (1 - tmp/ chartTop) * mChartHeight);//获取数据线路起点的Y
                path.moveTo(firstX, firstY);
                isDrawFirst = false;
            }

            // On the first pass this draws a zero-length segment onto the moveTo point.
            path.lineTo(startX, (startY + (1 - tmp/ chartTop) * mChartHeight));
            startX += xAddedNum;
        }
        startX = PxUtils.dipTopx(20);
        canvas.drawPath(path, mPaintDataLine);//画折线图

        // The path is closed through the bottom-right corner at startX + chartWidth, the
        // bottom-left corner, and back to the first point. This fills the area under the line.
        path.lineTo(startX + mChartWidth, startY + mChartHeight);
        path.lineTo(startX, startY + mChartHeight);
        path.lineTo(firstX, firstY);
        canvas.drawPath(path, mPaintCoveredBg);

        //画点
        for (int i = 0; i < mData.size(); i++) {
            int left = mData.get(i).getDate();//横坐标表示时间
            float tmp = mData.get(i).getPageViewValue();//纵坐标PV值

            //折线点
            canvas.drawCircle(startX, (startY + (1 - tmp / chartTop) * mChartHeight),circleFilledRadius, mPaintFilledCircle);
            canvas.drawCircle(startX, (startY + (1 - tmp / chartTop) * mChartHeight),circleRadius, mPaintCircle);
            // Dates share one baseline 10dp above the view's bottom edge. Values sit 5dp above
            // their own point.
            canvas.drawText(left + "", startX + dateAlignLeft, height - dateAlignBottom, mPaintTextDate);
            canvas.drawText(tmp + "", startX + valueAlignLeft, (startY + (1 - tmp / chartTop) * mChartHeight) - valueAlignBottom, mPaintTextValue);//获取点对应的数字

            startX += xAddedNum;
        }

        startX = PxUtils.dipTopx(20);
        //画表格竖线
        for (int i = 0; i < dataNum; i++) {
            // One vertical line is drawn per data point, at the same x positions as the points.
            canvas.drawLine(startX + xAddedNum * i, startY, startX + xAddedNum * i, startY + mChartHeight, mPaintChartLine);
        }
        //画表格横线
        for (int i = 0; i < horLineNum+1; i++) {
            // horLineNum+1 lines mark both edges of the five bands. The labels use maxValue
            // itself, not the truncated value behind chartTop. With a maximum of 40 they read 60,
            // 48, 36, 24, 12, 0 from top to bottom, and with a maximum of 0 they all read 0.
            canvas.drawLine(startX, startY + yAddedNum * i, startX + mChartWidth, startY + yAddedNum * i, mPaintChartLine);//画表格横线
            canvas.drawText("" +  (int) (maxValue * 1.5f / horLineNum * (horLineNum - i)), startX - PxUtils.dipTopx(10), startY + yAddedNum * i + PxUtils.dipTopx(4), mPaintTextVer);
        }
        // Without this reset, the next frame would add its segments to this frame's closed path.
        path.reset();
    }
}
