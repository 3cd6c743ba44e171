/*
 * Hosts three FlowStatisticsFragment pages in a ViewPager, with three tab titles and a sliding
 * underline image. initView looks up the views and makes the close icon call finish(). doBusiness
 * then builds the pages with types 0, 1 and 2 and hands them, the pager, the underline image and
 * the titles to RollUnderlineViewPager, which becomes the pager's adapter. doBusiness reads the
 * fields that initView sets, so it must run after initView.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.views.UnderlineView.RollUnderlineViewPager;

import java.util.ArrayList;
import java.util.List;

public class ReportFormsActivity extends BaseActivity {

    /**
     * Left empty because this activity creates no presenter and holds nothing to release or
     * refresh itself.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initPresenter() {

    }


    ViewPager veiewpager_report_forms;
    ImageView img_scoll,img_finish_icon;
    TextView tv_statistics_pager0, tv_statistics_pager1, tv_statistics_pager2;

    @Override
    public void initView(View view) {
        veiewpager_report_forms = view.findViewById(R.id.veiewpager_report_forms);
        img_scoll = view.findViewById(R.id.img_scoll);
        tv_statistics_pager0 = view.findViewById(R.id.tv_statistics_pager0);
        tv_statistics_pager1 = view.findViewById(R.id.tv_statistics_pager1);
        tv_statistics_pager2 = view.findViewById(R.id.tv_statistics_pager2);
        img_finish_icon = view.findViewById(R.id.img_finish_icon);
        img_finish_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context context) {
        List<TextView> tvList = new ArrayList<>();
        tvList.add(tv_statistics_pager0);
        tvList.add(tv_statistics_pager1);
        tvList.add(tv_statistics_pager2);
        List<Fragment> listFragment = new ArrayList<>();
        // Each fragment's type is its index, so page 0 is type 0, page 1 type 1 and page 2 type 2,
        // the same order as the titles in tvList.
        for (int i = 0; i < 3; i++) {
            FlowStatisticsFragment flowStatisticsFragment=new FlowStatisticsFragment();
            flowStatisticsFragment.setType(i);
            listFragment.add(flowStatisticsFragment);
        }
        RollUnderlineViewPager rollUnderlineViewPager = new RollUnderlineViewPager(getSupportFragmentManager(), getContext(), veiewpager_report_forms, listFragment, img_scoll, tvList);
        rollUnderlineViewPager.setColor(R.color.border_golden, R.color.textColor3);
        veiewpager_report_forms.setAdapter(rollUnderlineViewPager);
        // With three pages, a limit of 2 on each side keeps every fragment attached, so switching
        // tabs never destroys and rebuilds a page's view.
        veiewpager_report_forms.setOffscreenPageLimit(2);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_report_forms;
    }


}
