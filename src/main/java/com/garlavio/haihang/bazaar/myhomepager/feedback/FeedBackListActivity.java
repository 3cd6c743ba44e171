/*
 * Lists the user's earlier feedback in pages and links to writing new feedback or opening one
 * entry. PAGENO and totalSize are shared by the pull-to-refresh listener, the push-to-load-more
 * listener and initList. Every request goes through FeedBackListImpl.getList with the current
 * PAGENO, and its answer comes back to initList, which either replaces the list (page 1) or
 * appends to it. A row click passes the entry id to the detail screen under the extra key
 * feedbackId.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FeedBackListActivity extends BaseActivity implements FeedBackListView, View.OnClickListener, FeedbackListAdapter.FeedbackClick {

    private FeedBackListPresenter presenter;
    private RecyclerView lv_feedback;
    private RelativeLayout ll_empty;
    private TextView tv_feedback;
    private ImageView img_finish_icon;
    private FeedbackListAdapter adapter;
    /**
     * Page number of the last request sent; it starts at 1 and is reset to 1 by a refresh or a
     * resume.
     */
    private int PAGENO = 1;
    private OdySwipeRefreshLayout swipeLayout;
    /**
     * Total entry count reported with the first page; later pages never change it.
     */
    private int totalSize = 0;
    private LinearLayout ll_content;

    @Override
    public int bindLayout() {
        return R.layout.layout_feedback_list;
    }

    @Override
    public void initPresenter() {
        presenter = new FeedBackListImpl(FeedBackListActivity.this);
    }


    @Override
    public void initView(View view) {
        img_finish_icon = (ImageView) findViewById(R.id.img_finish_icon);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        lv_feedback = (RecyclerView) findViewById(R.id.lv_feedback);
        ll_empty = (RelativeLayout) findViewById(R.id.ll_empty);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        swipeLayout = (OdySwipeRefreshLayout) findViewById(R.id.swipeLayout);

        swipeLayout.setHeaderViewBackgroundColor(0xffffff);
        swipeLayout.setTargetScrollWithLayout(true);
        swipeLayout.setOdyDefaultView(true);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_feedback.setLayoutManager(layoutManager);
        adapter = new FeedbackListAdapter();
        adapter.setItemClickListener(this);
        lv_feedback.setAdapter(adapter);

    }

    @Override
    public void doBusiness(Context mContext) {
        tv_feedback.setOnClickListener(this);
        img_finish_icon.setOnClickListener(this);
        swipeLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so initList clears the adapter before adding the
                // answer.
                PAGENO = 1;
                presenter.getList(PAGENO);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        swipeLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // With ten rows per page and a total of 23, pages 1 and 2 give 10 and then 20
                // rows, and each push asks for the next page. After page 3 the count is 23, no
                // longer below the total, so the next push ends with the no-more toast.
                if (adapter.getItemCount() < totalSize) {
                    // PAGENO is incremented before the request is sent; initList takes it back
                    // when that page fails.
                    PAGENO = PAGENO + 1;
                    presenter.getList(PAGENO);
                } else {
                    // Stops the load-more indicator once every reported entry is already shown.
                    swipeLayout.setLoadMore(false);
                    ToastUtils.showToast("没有更多");
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });

    }

    @Override
    public void resume() {
        // Each resume reloads from the first page (a feedback just sent shows at the top).
        PAGENO = 1;
        presenter.getList(PAGENO);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void initList(FeedBackListBean bean) {
        if (bean == null) {
            // A failed page is asked for again on the next push.
            if (PAGENO > 1) PAGENO--;
            return;
        }
        if (bean != null && bean.data != null && bean.data.listObj != null && bean.data.listObj.size() > 0) {
            // Only a first page resets the list and its total, so pages appended later keep the
            // earlier rows.
            if (PAGENO == 1) {
                totalSize = bean.data.total;
                adapter.clear();
                ll_content.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
            // Appends after any rows already shown. A later page that comes back empty falls to
            // the else branch, adds nothing and leaves PAGENO advanced.
            adapter.addData(bean.data.listObj);
        } else {
            // The empty view appears only when the first page is empty.
            if (PAGENO == 1) {
                ll_content.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_feedback) {
            // Opens the route named feedback through JumpUtils; this screen reloads page 1 on its
            // next resume.
            JumpUtils.ToActivity("feedback");
        } else if (v.getId() == R.id.img_finish_icon) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void itemClickListener(FeedBackListBean.FeedBackBean feedBackBean) {
        // The key feedbackId must match the extra that FeedBackDetailActivity reads in doBusiness.
        Bundle bundle = new Bundle();
        bundle.putString("feedbackId",feedBackBean.id);
        JumpUtils.ToActivity("feedbackdetail",bundle);
    }
}
