/*
 * Fills two chart views with fixed sample data: a line chart from 22 hard-coded points and a pie
 * chart from five labeled values. initView looks both views up in the layout given by bindLayout.
 * doBusiness then loads the line data before the pie data, and both loaders dereference those
 * views, so the lookup must come first. Nothing comes from the network, and the presenter, resume
 * and destroy hooks are empty.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.views.statistics.LineView;
import com.garlavio.p2p.views.statistics.PageViewData;
import com.garlavio.p2p.views.statistics.PieChart;
import com.garlavio.p2p.views.statistics.TitleValue;

import java.util.ArrayList;
import java.util.List;

public class LineActivity extends BaseActivity {

    private LineView mLineChartView;
    private PieChart pie_chart;
    private List<PageViewData> mDataPageView;
    /**
     * Public, so other code can read the pie values; it stays null until initPieData assigns a new
     * list.
     */
    public List<TitleValue> values;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View view) {
        mLineChartView = (LineView) view.findViewById(R.id.line_chart_view_item_2);
        pie_chart = (PieChart) view.findViewById(R.id.pie_chart);
    }

    @Override
    public void doBusiness(Context mContext) {
        initDataPageView();
        initPieData();
    }

    private void initDataPageView() {
        // A fresh list is built on every call, so running doBusiness again replaces the field's
        // points instead of appending to them.
        mDataPageView = new ArrayList<PageViewData>();
        // Each point takes three ints. The first counts 1 to 22, the second runs 9 to 30 (always
        // eight more than the first), and the third varies from 8 up to 150.
        mDataPageView.add(new PageViewData(1, 9, 16));
        mDataPageView.add(new PageViewData(2, 10, 18));
        mDataPageView.add(new PageViewData(3, 11, 33));
        mDataPageView.add(new PageViewData(4, 12, 97));
        mDataPageView.add(new PageViewData(5, 13, 46));
        mDataPageView.add(new PageViewData(6, 14, 55));
        mDataPageView.add(new PageViewData(7, 15, 11));
        mDataPageView.add(new PageViewData(8, 16, 22));
        mDataPageView.add(new PageViewData(9, 17, 8));
        mDataPageView.add(new PageViewData(10, 18, 19));
        mDataPageView.add(new PageViewData(11, 19, 52));
        mDataPageView.add(new PageViewData(12, 20, 53));
        mDataPageView.add(new PageViewData(13, 21, 10));
        mDataPageView.add(new PageViewData(14, 22, 11));
        mDataPageView.add(new PageViewData(15, 23, 47));
        mDataPageView.add(new PageViewData(16, 24, 120));
        mDataPageView.add(new PageViewData(17, 25, 10));
        mDataPageView.add(new PageViewData(18, 26, 115));
        mDataPageView.add(new PageViewData(19, 27, 60));
        mDataPageView.add(new PageViewData(20, 28, 80));
        mDataPageView.add(new PageViewData(21, 29, 150));
        mDataPageView.add(new PageViewData(22, 30, 11));
        mLineChartView.setData(mDataPageView);
        // Eight fully opaque colours; the same RGB values return as pie slice colours in
        // initPieData, so both charts share one palette.
        mLineChartView.setPaints(Color.argb(255, 225, 250, 250), Color.argb(255, 234, 234, 250),
                Color.argb(255, 74, 208, 204), Color.argb(255, 105, 210, 249),
                Color.argb(255, 203, 203, 203), Color.argb(255, 255, 255, 255),
                Color.argb(255, 105, 210, 249), Color.argb(255, 105, 210, 249));

    }

    private void initPieData() {
        values = new ArrayList<TitleValue>();
        // Five slices whose values add up to 150, each paired with one of the line chart's
        // colours.
        values.add(new TitleValue("a", 20, Color.argb(255, 225, 250, 250)));
        values.add(new TitleValue("b", 30, Color.argb(255, 234, 234, 250)));
        values.add(new TitleValue("c", 10, Color.argb(255, 203, 203, 203)));
        values.add(new TitleValue("d", 50, Color.argb(255, 105, 210, 249)));
        values.add(new TitleValue("e", 40, Color.argb(255, 74, 208, 204)));

        pie_chart.setData(values);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int bindLayout() {
        // The layout must contain both chart ids looked up in initView.
        return R.layout.acitivity_line;
    }
}
