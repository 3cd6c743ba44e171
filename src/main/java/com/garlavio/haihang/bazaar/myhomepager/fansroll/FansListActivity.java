/*
 * Shows a paged list of fans or customers in a RecyclerView, with pull-to-refresh and
 * push-to-load-more. The integer extra "type" chooses the list: 1 gives the fans title, and any
 * other value gives the customers title. Each load posts the token, the type, page size 10 and a
 * page number to FANS_List. The response creates the adapter, replaces its rows for page 1, or
 * appends them for later pages. The field pageNo holds the last page that returned rows, and
 * load-more always asks for the page after it.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class FansListActivity extends BaseActivity implements BaseView {
    OdySwipeRefreshLayout swipe_fanslist;
    RelativeLayout rl_big_back;
    TextView tv_name;
    RecyclerView recycle_fans_list;
    FanslistAdapter adapter;
    /**
     * Overwritten in initView from the intent; it is also sent as the request's type parameter.
     */
    int type = 0;
    /**
     * Last page that returned at least one row, starting at 1.
     */
    int pageNo = 1;

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_fans_list;
    }

    @Override
    public void initView(View view) {
        // A missing extra defaults to 1, which gives the fans title.
        type = getIntent().getIntExtra("type", 1);
        rl_big_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        swipe_fanslist = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_fanslist);
        recycle_fans_list = (RecyclerView) view.findViewById(R.id.recycle_fans_list);
        if (type == 1) {
            tv_name.setText("我的粉丝");
        } else {
            tv_name.setText("我的顾客");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        rl_big_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipe_fanslist.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the rows instead of appending to
                // them.
                pageNo = 1;
                getFansList(pageNo);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                swipe_fanslist.setOdyDefaultView(true);
            }
        });
        swipe_fanslist.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced only after a request for it returns data, so a failed or
                // empty load asks for the same page next time.
                getFansList(pageNo + 1);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                swipe_fanslist.setOdyDefaultView(true);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The layout manager is set before the first request so the adapter created in the
        // callback can lay out its rows.
        recycle_fans_list.setLayoutManager(new LinearLayoutManager(getContext()));
        getFansList(pageNo);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    /**
     * The parameter shadows the field; it is final so the callback can compare it with 1 and copy
     * it into the field.
     */
    private void getFansList(final int pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", null));
        map.put("type", type + "");
        map.put("pageSize", "10");
        map.put("pageNo", pageNo + "");
        // Paired with hideLoading in onFinish of the callback.
        showLoading();
        OkHttpManager.postAsyn(DesConstants.FANS_List, new OkHttpManager.ResultCallback<FansListBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(FansListBean fansListBean) {
                // A response with a missing body or a null list leaves both the adapter and the
                // page counter as they were.
                if (fansListBean != null && fansListBean.getData() != null && fansListBean.getData().getData() != null) {
                    if (!fansListBean.getData().getData().isEmpty()) {
                        // Example: with pageNo at 2, load-more asks for 3; if page 3 has rows the
                        // field becomes 3, and if it is empty the field stays 2, so the next
                        // load-more asks for 3 again.
                        FansListActivity.this.pageNo = pageNo;
                    }
                    if (adapter == null) {
                        // The first response that has a list creates the adapter, whatever page it
                        // was for.
                        adapter = new FanslistAdapter(getContext(), fansListBean.getData().getData());
                        recycle_fans_list.setAdapter(adapter);
                    } else {
                        // Page 1 replaces the adapter's rows; any later page appends its rows at
                        // the end.
                        if (pageNo == 1) {
                            adapter.setDatas(fansListBean.getData().getData());
                        } else {
                            adapter.addItemLast(fansListBean.getData().getData());
                        }
                    }
                }
            }
        }, map);
    }
}
