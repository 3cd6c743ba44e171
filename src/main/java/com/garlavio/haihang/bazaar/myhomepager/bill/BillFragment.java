/*
 * Shows one tab of paged bill groups and picks the request by type: 1 asks the presenter for the
 * user's bills and 0 for the to-seller bills. Results come back through setData. It stores the
 * page in the hosting BillesActivity as a cache, builds the adapter on page 1 and appends on later
 * pages. Pull-to-refresh clears that cache and reloads page 1. Push-to-load-more moves to the next
 * page only while the last page came back with at least 10 groups. type must be set before
 * initPresenter runs, because only type 1 loads there.
 */
package com.garlavio.haihang.bazaar.myhomepager.bill;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;

public class BillFragment extends BaseFragment implements BillView {


    OdySwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recy_billlist;
    RelativeLayout not_billdata;
    BillPressenter mPressenter;
    BillDataAdapter billDataAdapter;
    /**
     * Page to request next; refresh resets it to 1 and load-more increments it before calling
     * loadBill.
     */
    int pageNo = 1;
    int type;
    BillesActivity activity;
    /**
     * setData sets this to true when a page with groups arrives, and load-more requires it.
     */
    boolean pull=true;
    /**
     * Number of groups in the last non-empty page, compared against the pageSize value of 10 that
     * the presenter sends.
     */
    int pageCount;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int bindLayout() {
        return R.layout.bill_fragment_layout;
    }

    @Override
    public void initView(View view) {
        swipeRefreshLayout = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recy_billlist = (RecyclerView) view.findViewById(R.id.recy_billlist);
        not_billdata = (RelativeLayout) view.findViewById(R.id.not_billdata);
        initFailed();

    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view and calls setData, showLoading and
        // hideLoading on it.
        mPressenter = new BillPressenterImpr(this);
        if (type == 1) {
            pageNo = 1;
            mPressenter.getBillData(pageNo, "", "");
        }
    }

    /**
     * st is not read; the current pageNo is used instead. For page 1 cached activity data is shown
     * first; a request is made when the cache is null or a later page is needed.
     */
    public void loadBill(int st) {
        // Guards calls, such as those from the activity's page listener, that arrive before
        // initPresenter has created the presenter.
        if(mPressenter==null){
            return;
        }
        if (type == 0) {
            if(pageNo==1&&activity.getBillToSellerData()!=null){
                // The pageSize of the to-seller cache is passed as the count here.
                setData(activity.getBillToSellerData().pageSize, activity.getBillToSellerData());
            }else {
                mPressenter.getBillToSellerData(pageNo, "", "");
            }
        } else {
            if (pageNo==1&&activity.getMyBillData()!=null){
                setData(activity.getMyBillData().pageSize, activity.getMyBillData());
            }else {
                mPressenter.getBillData(pageNo, "", "");
            }


        }
    }

    @Override
    public void doBusiness(Context mContext) {
        recy_billlist.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        // The host must be a BillesActivity, because loadBill and setData read and write its
        // cached Data through this field.
        activity = (BillesActivity) getContext();
        swipeRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops this tab's cached Data first, so loadBill skips the cache and
                // requests page 1 from the server.
                pageNo = 1;
                if (type == 0) {
                    activity.setBillToSellerData(null);
                    loadBill(pageNo);
                } else {
                    activity.setMyBillData(null);
                    loadBill(pageNo);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        swipeRefreshLayout.setHeaderViewBackgroundColor(ContextCompat.getColor(mContext, R.color.app_background));
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOdyDefaultView(true);
        swipeRefreshLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: a last page with 10 groups gives pageCount 10, so pageNo goes from 1 to
                // 2; a page with 7 groups stops further loads.
                if((pull&&pageCount>10)||(pull&&pageCount==10)){
                    pageNo++;
                    loadBill(pageNo);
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
    public void setData(long count, BillBean.Data data) {
        // The page is stored even when it is null, so a failure reported as setData(0, null) also
        // clears this tab's cache.
        if (type == 0) {
            activity.setBillToSellerData(data);
        } else {
            activity.setMyBillData(data);
        }
        // count is the number of groups the presenter received, or the cached pageSize when
        // loadBill replays the cache.
        if (count > 0) {
            if (data != null && data.data!= null&&data.data.size() > 0) {
                pull=true;
                pageCount=data.data.size();
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                recy_billlist.setVisibility(View.VISIBLE);
                not_billdata.setVisibility(View.GONE);
                // Page 1 replaces the adapter outright; later pages append to the existing
                // adapter, which page 1 must already have created.
                if (pageNo == 1) {
                    activity.setSearch(true);
                    billDataAdapter = new BillDataAdapter(getContext(), data.data);
                    recy_billlist.setAdapter(billDataAdapter);
                } else {
                    billDataAdapter.addItemLast(data.data);
                }
            }
        } else {
            // An empty later page leaves the current list in place; only an empty page 1 swaps in
            // the no-data view and hides the filter icon.
            if(pageNo==1){
                activity.setSearch(false);
                not_billdata.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public void loadFail(int type) {
        // For types 1 and 0 only the list is hidden; any other value restores the list and refresh
        // layout and hides the failure view.
        if (type == 1) {
            recy_billlist.setVisibility(View.GONE);
        } else if (type == 0) {
            recy_billlist.setVisibility(View.GONE);

        } else {
            recy_billlist.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            viewFailed.setVisibility(View.GONE);
        }
    }
    @Override
    protected void showFaileds(boolean isShow, int what) {
        // viewFailed and tv_faild come from the base fragment; what 0 selects the generic message,
        // 1 the network message, and other values keep the previous text.
        if (viewFailed != null) {
            viewFailed.setVisibility(isShow == true ? View.VISIBLE : View.GONE);
            if (what == 0) {
                tv_faild.setText("啊哦~加载失败!");
            } else if (what == 1) {
                tv_faild.setText("网络抽风了，请检查后重试~");
            }
        }

    }
}
