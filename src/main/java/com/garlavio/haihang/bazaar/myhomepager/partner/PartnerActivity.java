/*
 * Shows three PartnerFragment pages, one per shop level 1 to 3, under a fixed tab strip bound to a
 * ViewPager. initView builds the fragments and their titles in matching order and hands both lists
 * to the inner pager adapter. It then links the tabs to the pager, so each tab's text comes from
 * getPageTitle. The back bar closes the activity, and the remaining lifecycle hooks do nothing.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PartnerActivity extends BaseActivity {
    private RelativeLayout rl_big_back;
    private TabLayout tabs;
    /**
     * Filled once in initView. The pager adapter keeps a reference to this same list, so index i
     * here is page i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Titles in the same order as fragmentList, so position i names page i.
     */
    List<String> titleList = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_partner;
    }

    @Override
    public void initView(View view) {
        rl_big_back = (RelativeLayout) findViewById(R.id.rl_big_back);
        tv_title = (TextView) findViewById(R.id.tv_name);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tv_title.setText(R.string.partner_title);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Levels 1, 2 and 3 are added in this order. Page 0 therefore lists level 1 shops, and the
        // last page lists level 3, whose rows hide the drill-down button.
        fragmentList.add(PartnerFragment.newInstance(1));
        fragmentList.add(PartnerFragment.newInstance(2));
        fragmentList.add(PartnerFragment.newInstance(3));
        titleList.add(getString(R.string.first_grade_shop));
        titleList.add(getString(R.string.second_grade_shop));
        titleList.add(getString(R.string.third_grade_shop));
        // Fixed mode spreads the three tabs evenly across the width instead of letting them
        // scroll.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        for (String s : titleList) {
            tabs.addTab(tabs.newTab().setText(s));
        }
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // Must come after setAdapter, because setupWithViewPager rebuilds the tab set from the
        // adapter's page titles.
        tabs.setupWithViewPager(viewPager);

        initListener();
    }

    @Override
    public void initListener() {
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Serves pages straight from the activity's two lists. FragmentPagerAdapter keeps the
     * fragments it has created in the FragmentManager and reuses them.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {

            // An empty or missing list yields null. getCount returns 0 in both of these cases.
            if (fragmentList == null || fragmentList.size() == 0)
                return null;
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the end of the title list get an empty title. For example, with 3
            // titles, position 3 shows "".
            return titleList.size() > position ? titleList.get(position) : "";
        }

        @Override
        public int getCount() {
            // A null list means the pager has no pages.
            if (fragmentList == null)
                return 0;
            return fragmentList.size();
        }
    }
}
