/*
 * Hosts the four-tab online service screen: a header with back and a drop-down menu, four tab
 * buttons, and a content frame that shows one fragment at a time. The first tab shows
 * ServiceOnlineFragment and the other three show WebFragments whose URLs arrive later from the
 * presenter through initData. initView builds all four fragments, selects the second tab and adds
 * its fragment. From then on, clicks call select for the highlight and switchFragment for the
 * content, and newFragment tracks what is visible.
 */
package com.garlavio.haihang.bazaar.serviceonline;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.basepopupwindow.SelectMenu;
import com.garlavio.p2p.webactivity.WebFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线服务
 */
public class ServiceOnlineActivity extends BaseActivity implements View.OnClickListener, ServiceView {



    /**
     * Created in initPresenter with this activity as its view.
     */
    private ServicePresenter mPresenter;

    private RelativeLayout  rl_back;
    private TextView        tv_title;
    private ImageView       iv_right;
    private TextView        tv_right;
    private RelativeLayout  rl_show_more;
    /**
     * Parallel to menuRes: the menu loop indexes both by menuStr.length, so the two arrays must
     * stay the same length.
     */
    private String[] menuStr = {"消息"};
    private int[] menuRes = {R.drawable.ic_message};

    private LinearLayout    lay_first;
    private TextView        tv_first;
    private ImageView       iv_first;
    private LinearLayout    lay_second;
    private TextView        tv_second;
    private ImageView       iv_second;
    private LinearLayout    lay_third;
    private TextView        tv_third;
    private ImageView       iv_third;
    private LinearLayout    lay_fourth;
    private TextView        tv_fourth;
    private ImageView       iv_fourth;
    private FrameLayout     lay_content;

    private ServiceOnlineFragment mFirstFragment;
    private WebFragment     changeFragment;
    private WebFragment     joinFragment;
    private WebFragment     hourFragment;

    /**
     * oldFragment is the one being hidden during a switch, and newFragment is the fragment
     * currently shown in lay_service_content. newFragment must be non-null before the first tab
     * click, and initView sets it.
     */
    private Fragment oldFragment;
    private Fragment newFragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_service_online;
    }

    @Override
    public void initView(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);

        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText("在线服务");

        iv_right = (ImageView) view.findViewById(R.id.iv_right_icon);
        tv_right = (TextView) view.findViewById(R.id.tv_right_text);
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.icon_more);
        rl_show_more = (RelativeLayout) view.findViewById(R.id.rl_show_more);



        lay_first = (LinearLayout) view.findViewById(R.id.lay_service_first);
        tv_first = (TextView) view.findViewById(R.id.tv_service_first);
        iv_first = (ImageView) view.findViewById(R.id.iv_service_first);
        lay_second = (LinearLayout) view.findViewById(R.id.lay_service_second);
        tv_second = (TextView) view.findViewById(R.id.tv_service_second);
        iv_second = (ImageView) view.findViewById(R.id.iv_service_second);
        lay_third = (LinearLayout) view.findViewById(R.id.lay_service_third);
        tv_third = (TextView) view.findViewById(R.id.tv_service_third);
        iv_third = (ImageView) view.findViewById(R.id.iv_service_third);
        lay_fourth = (LinearLayout) view.findViewById(R.id.lay_service_fourth);
        tv_fourth = (TextView) view.findViewById(R.id.tv_service_fourth);
        iv_fourth = (ImageView) view.findViewById(R.id.iv_service_fourth);
        lay_content = (FrameLayout) view.findViewById(R.id.lay_service_content);

        // All four are created here before any tab is chosen, and initData writes URLs into the
        // three web fragments whether or not they have been shown yet.
        mFirstFragment = new ServiceOnlineFragment();
        changeFragment = new WebFragment();
        joinFragment = new WebFragment();
        hourFragment = new WebFragment();
        // Highlights the second tab to match changeFragment, which is the first and at this point
        // only fragment added to the content frame.
        select(1);
        newFragment = changeFragment;
        addFragment(newFragment);

        initEvent();
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        rl_show_more.setOnClickListener(this);
        lay_first.setOnClickListener(this);
        lay_second.setOnClickListener(this);
        lay_third.setOnClickListener(this);
        lay_fourth.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initPresenter() {
        // Starts the ad request at once; its result reaches initData asynchronously, possibly
        // after the user has already switched tabs.
        mPresenter = new ServiceImpl(this);
        mPresenter.getAdInfo();
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_big_back:
                finish();
                break;
            case R.id.rl_show_more:
                // The menu entries are rebuilt on every tap from the parallel menuStr and menuRes
                // arrays.
                List<MenuPopBean> datas = new ArrayList<>();
                for (int i = 0; i<menuStr.length; i++) {
                    MenuPopBean bean = new MenuPopBean();
                    bean.content = menuStr[i];
                    bean.picRes = menuRes[i];
                    datas.add(bean);
                }
                SelectMenu mMenu = new SelectMenu(getContext(), datas);
                mMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
                    @Override
                    public void click(int index) {
                        if (index == 1) {//扫一扫
                            JumpUtils.ToActivity("sweep");
                        } else if (index == 0) {//消息界面
                            JumpUtils.ToActivity("message");
                        }
                    }
                });
                // Anchors the popup under the right icon, shifted left by 55 dp converted to
                // pixels.
                mMenu.showAsDropDown(iv_right,PxUtils.dipTopx(-55),0);
                break;
            case R.id.lay_service_first:
                // Each tab case follows the same order: highlight, remember the current fragment
                // as oldFragment, swap content, then record the target as newFragment. Updating
                // newFragment before the swap would make from and to the same fragment.
                select(0);
                oldFragment = newFragment;
                switchFragment(oldFragment, mFirstFragment);
                newFragment = mFirstFragment;
                break;
            case R.id.lay_service_second:
                select(1);
                oldFragment = newFragment;
                switchFragment(oldFragment, changeFragment);
                newFragment = changeFragment;
                break;
            case R.id.lay_service_third:
                select(2);
                oldFragment = newFragment;
                switchFragment(oldFragment, joinFragment);
                newFragment = joinFragment;
                break;
            case R.id.lay_service_fourth:
                select(3);
                oldFragment = newFragment;
                switchFragment(oldFragment, hourFragment);
                newFragment = hourFragment;
                break;
        }
        // Reports every click to the Sensors Data SDK after handling, including the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Resets all four tabs to textColor3 with hidden indicators, then highlights one. Values 0 to
     * 3 map to the first to fourth tab, and any other value leaves every tab unhighlighted. For
     * example, select(2) colours tv_third with des_theme_yellow and shows iv_third.
     */
    private void select(int type) {
        iv_first.setVisibility(View.INVISIBLE);
        iv_second.setVisibility(View.INVISIBLE);
        iv_third.setVisibility(View.INVISIBLE);
        iv_fourth.setVisibility(View.INVISIBLE);
        tv_first.setTextColor(getResources().getColor(R.color.textColor3));
        tv_second.setTextColor(getResources().getColor(R.color.textColor3));
        tv_third.setTextColor(getResources().getColor(R.color.textColor3));
        tv_fourth.setTextColor(getResources().getColor(R.color.textColor3));
        switch (type) {
            case 0:
                tv_first.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                iv_first.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_second.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                iv_second.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_third.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                iv_third.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_fourth.setTextColor(getResources().getColor(R.color.des_theme_yellow));
                iv_fourth.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 选择fragment 视图
     *
     * @param from
     * @param to
     */
    public void switchFragment(Fragment from, Fragment to) {
        // bActive comes from BaseActivity; when it is false the call returns without any
        // transaction.
        if (!bActive) return;
        FragmentManager fm = getSupportFragmentManager();
        // Each fragment is added to the container only the first time it is shown and is only
        // hidden or shown after that, so its view and state stay alive across tab switches.
        if (!to.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            fm.beginTransaction().hide(from).
                    add(R.id.lay_service_content, to).commitAllowingStateLoss();
        } else {
            // 隐藏当前的fragment，显示下一个
            fm.beginTransaction().hide(from).
                    show(to).commitAllowingStateLoss();
        }
    }

    public void addFragment(Fragment f) {
        // Called once from initView for the initial fragment, when there is no fragment to hide
        // yet. commitAllowingStateLoss lets the commit go through even after the activity's state
        // is saved, accepting that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.lay_service_content, f).commitAllowingStateLoss();
    }

    @Override
    public void initData(FuncBean funcBean) {
        // Each list sets one web fragment's URL from its first entry only, and a missing or empty
        // list leaves that fragment's URL untouched. refound goes to the second tab, join_process
        // to the third and hotline to the fourth.
        if (funcBean.data != null) {
            if (funcBean.data.refound != null && funcBean.data.refound.size() > 0) {
                changeFragment.setUrl(funcBean.data.refound.get(0).linkUrl);
            }
            if (funcBean.data.join_process != null && funcBean.data.join_process.size() > 0) {
                joinFragment.setUrl(funcBean.data.join_process.get(0).linkUrl);
            }
            if ( funcBean.data.hotline != null && funcBean.data.hotline.size() > 0) {
                hourFragment.setUrl(funcBean.data.hotline.get(0).linkUrl);
            }
        }
    }
}
