/*
 * Shows the user's points account: three summary figures plus a paged list of point changes,
 * filtered by an all, income or expenditure tab. A MyScorePresenterImpl, created in initPresenter,
 * does the network calls and reports back through the MyScoreView methods. The pageNo, pageSize
 * and pointStatus fields are shared state between the tabs, pull-to-refresh, load-more and the
 * list callback. Setting pageNo to 1 makes the next result replace the list, while a larger pageNo
 * appends to it. Separately, a points-rules link is fetched from an ad endpoint and stored for the
 * rules button.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.personalCenter.myscore.scorerule.ScoreRuleBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的积分
 */
public class DSMyScoreActivity extends BaseActivity implements View.OnClickListener, MyScoreView {
    private RelativeLayout rl_big_back;
    private RelativeLayout rl_all;
    private RelativeLayout rl_income;
    private RelativeLayout rl_expenditure;
    private View v_all;
    private View v_income;
    private View v_expenditure;
    private TextView tv_name;
    private TextView tv_right_text;
    private TextView tv_instant_recharge;
    private RecyclerView rv_my_score_list;
    protected OdySwipeRefreshLayout swip_refresh;
    private TextView tv_all;
    private TextView tv_income;
    private TextView tv_expenditure;
    private TextView tv_total_score;
    private TextView tv_freezed_score;
    private TextView tv_expiring_score;//将过期积分
    private TextView tv_losed_score;//流失积分
    /**
     * Created in initPresenter. Every list request in this class goes through it with the current
     * paging and filter fields.
     */
    private MyScorePresenter myScorePresenter;


    @Override
    public int bindLayout() {
        return R.layout.activity_my_score;
    }

    /**
     * The page requested next. Any value above 1 makes setSocreListData append rather than
     * replace.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    /**
     * The filter sent to the server: 0 for the all tab, 1 for income, 2 for expenditure. Refresh
     * and load-more reuse it, so they stay on the current tab.
     */
    protected int pointStatus = 0;

    @Override
    public void resume() {
    }

    @Override
    public void initPresenter() {
        // The first load requests the summary, page 1 of the all tab, and the rules link, without
        // waiting for each other.
        myScorePresenter = new MyScorePresenterImpl(this);
        myScorePresenter.getAccountScore();
        myScorePresenter.getScoreList(pageSize, pageNo, pointStatus);
        getScoreRule();
    }

    @Override
    public void initView(View mRootView) {
        rl_big_back = mRootView.findViewById(R.id.rl_big_back);
        rl_all = mRootView.findViewById(R.id.rl_all);
        rl_income = mRootView.findViewById(R.id.rl_income);
        rl_expenditure = mRootView.findViewById(R.id.rl_expenditure);
        v_all = mRootView.findViewById(R.id.v_all);
        v_income = mRootView.findViewById(R.id.v_income);
        v_expenditure = mRootView.findViewById(R.id.v_expenditure);
        tv_name = mRootView.findViewById(R.id.tv_name);
        tv_right_text = mRootView.findViewById(R.id.tv_right_text);
        tv_instant_recharge = mRootView.findViewById(R.id.tv_instant_recharge);
        rv_my_score_list = mRootView.findViewById(R.id.rv_my_score_list);
        tv_all = mRootView.findViewById(R.id.tv_all);
        tv_income = mRootView.findViewById(R.id.tv_income);
        tv_expenditure = mRootView.findViewById(R.id.tv_expenditure);
        tv_total_score = mRootView.findViewById(R.id.tv_total_score);
        tv_freezed_score = mRootView.findViewById(R.id.tv_freezed_score);
        tv_expiring_score = mRootView.findViewById(R.id.tv_expiring_score);
        tv_losed_score = mRootView.findViewById(R.id.tv_losed_score);
        swip_refresh = mRootView.findViewById(R.id.swip_refresh);
        rv_my_score_list.setLayoutManager(new LinearLayoutManager(this));
        tv_name.setText(getResources().getString(R.string.my_score));
        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        tv_right_text.setText(getResources().getString(R.string.score_rules));
        tv_right_text.setTextColor(getResources().getColor(R.color.textColor6));
        // The rules button is hidden here. Its click only opens a page once getScoreRule has
        // stored a non-empty link.
        tv_right_text.setVisibility(View.GONE);

        rl_big_back.setOnClickListener(this);
        rl_all.setOnClickListener(this);
        rl_income.setOnClickListener(this);
        rl_expenditure.setOnClickListener(this);
        tv_right_text.setOnClickListener(this);
        tv_instant_recharge.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        swip_refresh.setHeaderViewBackgroundColor(0xffffff);
        swip_refresh.setTargetScrollWithLayout(true);
        swip_refresh.setOdyDefaultView(true);
        swip_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // A refresh goes back to page 1, so the reply replaces the list instead of
                // appending.
                pageNo = 1;
                myScorePresenter.getScoreList(pageSize, pageNo, pointStatus);
            }
        });

        swip_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request. For example, after pages 1 and 2 it
                // becomes 3, and the reply is appended to the existing adapter.
                pageNo++;
                myScorePresenter.getScoreList(pageSize, pageNo, pointStatus);
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.equals(rl_big_back)) {
            finish();
        }
        // Each tab resets to page 1, so the new filter's results replace the list. It also
        // highlights only its own indicator and label, then reloads with its pointStatus.
        if (v.equals(rl_all)) {
            pageNo = 1;
            v_all.setVisibility(View.VISIBLE);
            v_income.setVisibility(View.GONE);
            v_expenditure.setVisibility(View.GONE);
            tv_all.setTextColor(getResources().getColor(R.color.cart_price));
            tv_income.setTextColor(getResources().getColor(R.color.textColor3));
            tv_expenditure.setTextColor(getResources().getColor(R.color.textColor3));
            pointStatus = 0;
            myScorePresenter.getScoreList(pageSize, pageNo, pointStatus);
        }

        if (v.equals(rl_income)) {
            pageNo = 1;
            v_all.setVisibility(View.GONE);
            v_income.setVisibility(View.VISIBLE);
            v_expenditure.setVisibility(View.GONE);
            tv_all.setTextColor(getResources().getColor(R.color.textColor3));
            tv_income.setTextColor(getResources().getColor(R.color.cart_price));
            tv_expenditure.setTextColor(getResources().getColor(R.color.textColor3));
            pointStatus = 1;
            myScorePresenter.getScoreList(pageSize, pageNo, pointStatus);
        }

        if (v.equals(rl_expenditure)) {
            pageNo = 1;
            v_all.setVisibility(View.GONE);
            v_income.setVisibility(View.GONE);
            v_expenditure.setVisibility(View.VISIBLE);
            tv_all.setTextColor(getResources().getColor(R.color.textColor3));
            tv_income.setTextColor(getResources().getColor(R.color.textColor3));
            tv_expenditure.setTextColor(getResources().getColor(R.color.cart_price));
            pointStatus = 2;
            myScorePresenter.getScoreList(pageSize, pageNo, pointStatus);

        }
        // Opens the rules page only once getScoreRule has stored a non-empty link.
        if (v.equals(tv_right_text) && !StringUtils.isEmpty(linkUrl)) {
            JumpUtils.ToWebActivity(getContext(), linkUrl);
        }
        if (v.equals(tv_instant_recharge)) {
            JumpUtils.ToActivity("rechargescore");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public void setAccountScore(AccountScoreBean.Data data) {
        // A null summary leaves all three figures untouched.
        if (data != null) {
            try {
                // Computes balance minus frozen minus expiring. Example: "100", "20" and "30" give
                // 50.0, shown as "50". "100.5" with frozen "0" skips that subtraction and shows
                // "100.5".
                double accountScore = 0;
                if (!StringUtils.isEmpty(data.amountBalance)) {
                    tv_total_score.setText(data.amountBalance);
                    accountScore = Double.valueOf(data.amountBalance);
                }
                // Frozen and expiring amounts are skipped when empty or exactly "0". Any other
                // text is both displayed and subtracted.
                if (!StringUtils.isEmpty(data.amountFreezed) && !data.amountFreezed.equals("0")) {
                    tv_freezed_score.setText("" + data.amountFreezed);
                    accountScore = accountScore - Double.valueOf(data.amountFreezed);
                }

                if (!StringUtils.isEmpty(data.amountExpiring) && !data.amountExpiring.equals("0")) {
                    tv_expiring_score.setText("" + data.amountExpiring);
                    accountScore = accountScore - Double.valueOf(data.amountExpiring);
                }

                // The remainder is shown only when positive. A zero or negative result leaves the
                // last field unchanged.
                if (accountScore > 0) {
                    String scoreStr = "" + accountScore;
                    // Strips a trailing ".0" so whole numbers display without decimals.
                    if (scoreStr.endsWith(".0")) {
                        tv_losed_score.setText("" + scoreStr.substring(0, scoreStr.indexOf(".")));
                    } else {
                        tv_losed_score.setText("" + accountScore);

                    }
                }
            } catch (NumberFormatException e) {
            }

        }
    }

    @Override
    public void setSocreListData(List<MyScoreListBean.Data.ScoreData> data) {

        // The presenter passes null for an empty or missing list. The adapter is then rebuilt over
        // an empty list, so on page 1 the list is cleared.
        ScoreListAdapter adapter = new ScoreListAdapter(this, data);

        if (data == null) {
            data = new ArrayList<>();
            adapter = new ScoreListAdapter(this, data);
        }

        // For later pages, the freshly built adapter is discarded and the items are appended to
        // the adapter already attached. Nothing happens if that adapter is not a ScoreListAdapter.
        if (pageNo > 1) {
            // append to the adapter already shown in the list
            if (rv_my_score_list.getAdapter() instanceof ScoreListAdapter) {
                ((ScoreListAdapter) rv_my_score_list.getAdapter()).addItemLast(data);
            }
        } else {
            rv_my_score_list.setAdapter(adapter);
        }
    }

    /**
     * Filled by getScoreRule from the first credit_rule entry. It stays null if the request fails
     * or returns no entries.
     */
    private String linkUrl;

    public void getScoreRule() {
        Map<String, String> params = new HashMap<>();
        // Requests the "credit_rule" ad slot for page "APP_HOME" and platform "3". Only the first
        // returned entry's linkUrl is kept.
        params.put("adCode", "credit_rule");
        params.put("pageCode", "APP_HOME");
        params.put("platform", "3");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<ScoreRuleBean>() {
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
            }

            @Override
            public void onResponse(ScoreRuleBean response) {
                if (response != null && response.data != null && response.data.credit_rule != null && response.data.credit_rule.size() > 0) {
                    linkUrl = response.data.credit_rule.get(0).linkUrl;
                }
            }

            // Errors are ignored, so linkUrl keeps its previous value.
            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }
}
