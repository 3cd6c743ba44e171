/*
 * Shows the user's comments in a paged list with three status tabs, requesting pages through the
 * presenter and rendering each reply in initMyComment. A tab click, a pull-to-refresh or a resume
 * resets pageNo to 1 and requests page 1 of the current type; tab clicks and refreshes also clear
 * the adapter first. Pushing to load more raises pageNo only while mIsMore is true. The presenter
 * calls initMyComment, which works out totalPage and either builds a new adapter for page 1 or
 * appends to the existing one. pageNo, type and mIsMore are shared by the listeners and that
 * callback, so a reply is always read against the page requested last.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.bean.MyCommentBean;
import com.garlavio.haihang.bazaar.comment.MyCommentAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener,MyCommentView {

    protected ImageView iv_back;
    protected ImageView iv_more;
    protected RelativeLayout rl_can;
    protected RelativeLayout rl_ing;
    protected RelativeLayout rl_finish;
    protected TextView tv_can;
    protected TextView tv_ing;
    protected TextView tv_finish;
    protected View line_ing;
    protected View line_can;
    protected View line_finish;
    protected RelativeLayout ll_empty;
    protected OdySwipeRefreshLayout swipeLayout;
    protected RecyclerView rv_my_comment;
    protected MyCommentAdapter myCommentAdapter;
    /**
     * Set by initMyComment to whether the page just shown is below totalPage; onLoadMore checks it
     * so no page after the last is requested.
     */
    protected boolean mIsMore;
    /**
     * 1-based page number sent as pageNum; every refresh, resume and tab switch puts it back to 1.
     */
    protected int pageNo = 1;
    /**
     * Status sent with each request: 0 for the rl_can tab (the starting tab), 2 for rl_ing and 1
     * for rl_finish.
     */
    protected int type = 0;
    protected MyCommentPresent myCommentPresent;
    /**
     * Read both by the presenter as pageSize and by initMyComment to count pages, so one value
     * keeps the two in step.
     */
    protected static int PAGE_SIZE = 10;
    /**
     * Page count derived from the server's total count in initMyComment, compared against pageNo
     * to decide whether more pages exist.
     */
    protected int totalPage;
    protected int CAN_AFTERSALE_SIZE;
    @Override
    public int bindLayout() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initView(View view) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        rl_can = (RelativeLayout)findViewById(R.id.rl_can);
        rl_ing = (RelativeLayout)findViewById(R.id.rl_ing);
        rl_finish = (RelativeLayout)findViewById(R.id.rl_finish);
        tv_can = (TextView) findViewById(R.id.tv_can);
        tv_ing =(TextView) findViewById(R.id.tv_ing);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        line_ing = findViewById(R.id.line_ing);
        line_can = findViewById(R.id.line_can);
        line_finish = findViewById(R.id.line_finish);
        ll_empty = (RelativeLayout)findViewById(R.id.ll_empty);
        swipeLayout = (OdySwipeRefreshLayout)findViewById(R.id.swipeLayout);
        rv_my_comment = (RecyclerView) findViewById(R.id.rv_my_comment);

        swipeLayout.setHeaderViewBackgroundColor(0xffffff);
        swipeLayout.setTargetScrollWithLayout(true);
        swipeLayout.setOdyDefaultView(true);
        // initMyComment sets a fresh LinearLayoutManager again whenever page 1 arrives.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置为垂直布局，这也是默认的
        rv_my_comment.setLayoutManager(manager);
        iv_back.setOnClickListener(this);
        rl_can.setOnClickListener(this);
        rl_ing.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        iv_more.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        //下拉刷新的监听
        swipeLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 with an emptied list, so the reply builds a new adapter instead
                // of appending to old rows.
                pageNo = 1;
                if (myCommentAdapter != null) {
                    myCommentAdapter.clearCommentList();
                }
                myCommentPresent.getComment(type, pageNo);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        //上拉加载更多的监听
        swipeLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Without this check a push after the last page would raise pageNo past totalPage
                // and ask for a page that does not exist.
                if (mIsMore) {
                    pageNo++;
                    myCommentPresent.getComment(type, pageNo);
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
        // Reloads page 1 of the current tab each time the screen returns; the adapter is not
        // cleared here, but a non-empty first page replaces it in initMyComment.
        pageNo = 1;
        myCommentPresent.getComment(type, pageNo);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view; it must exist before resume or any
        // listener calls getComment.
        myCommentPresent = new MyCommentPresentImpl(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_can) {
            // Each tab colours its own label and shows its underline, greys the other two labels
            // and hides their underlines, then reloads from page 1 with its type.
            tv_can.setTextColor(getResources().getColor(R.color.cart_price));
            line_can.setVisibility(View.VISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.textColor3));
            line_ing.setVisibility(View.GONE);
            tv_finish.setTextColor(getResources().getColor(R.color.textColor3));
            line_finish.setVisibility(View.GONE);
            type = 0;
            pageNo = 1;
            if (myCommentAdapter != null) {
                myCommentAdapter.clearCommentList();
            }
            myCommentPresent.getComment(type, pageNo);
        } else if (v.getId() == R.id.rl_ing) {
            tv_can.setTextColor(getResources().getColor(R.color.textColor3));
            line_can.setVisibility(View.GONE);
            tv_ing.setTextColor(getResources().getColor(R.color.cart_price));
            line_ing.setVisibility(View.VISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.textColor3));
            line_finish.setVisibility(View.GONE);
            type = 2;
            pageNo = 1;
            if (myCommentAdapter != null) {
                myCommentAdapter.clearCommentList();
            }
            myCommentPresent.getComment(type, pageNo);
        } else if (v.getId() == R.id.rl_finish) {
            tv_can.setTextColor(getResources().getColor(R.color.textColor3));
            line_can.setVisibility(View.GONE);
            tv_ing.setTextColor(getResources().getColor(R.color.textColor3));
            line_ing.setVisibility(View.GONE);
            tv_finish.setTextColor(getResources().getColor(R.color.cart_price));
            line_finish.setVisibility(View.VISIBLE);
            type = 1;
            pageNo = 1;
            if (myCommentAdapter != null) {
                myCommentAdapter.clearCommentList();
            }
            myCommentPresent.getComment(type, pageNo);
        }else if (v.getId() == R.id.iv_more) {
            MessageUtil.setMegScan(getContext(),iv_more);
        }
        // Click tracking runs after every branch, including clicks on views no branch matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initMyComment(MyCommentBean bean) {
        // A missing or empty comment list leaves the list, mIsMore and load-more state as they
        // were.
        if (bean != null && bean.getData() != null && bean.getData().getCommentList() != null && bean.getData().getCommentList().size() > 0) {
            // Ceiling division: a total of 25 gives 25 / 10 + 1 = 3 pages, a total of 20 gives
            // exactly 2.
            if (bean.getData().getTotalCount() % PAGE_SIZE > 0) {
                totalPage = bean.getData().getTotalCount() / PAGE_SIZE + 1;
            } else {
                totalPage = bean.getData().getTotalCount() / PAGE_SIZE;
            }
            // Page 1 gets a new adapter; with totalPage 1 load-more is turned off at once, with
            // totalPage 3 it stays on.
            if (pageNo == 1) {
                if (pageNo < totalPage) {
                    mIsMore = true;
                    swipeLayout.setCanLoadMore(true);
                } else {
                    mIsMore = false;
                    swipeLayout.setCanLoadMore(false);
                }
                myCommentAdapter = new MyCommentAdapter(this, bean.getData().getCommentList());
                rv_my_comment.setLayoutManager(new LinearLayoutManager(this));
                rv_my_comment.setAdapter(myCommentAdapter);
            } else {
                if (pageNo < totalPage) {
                    mIsMore = true;
                    swipeLayout.setCanLoadMore(true);
                } else {
                    mIsMore = false;
                    swipeLayout.setCanLoadMore(false);
                }
                // Later pages are appended to the adapter built when page 1 arrived.
                myCommentAdapter.addItemLast(bean.getData().getCommentList());
            }
        }
    }
}
