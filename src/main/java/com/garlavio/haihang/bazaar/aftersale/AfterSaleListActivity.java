/*
 * Shows a three-tab list: orders that can still get after-sale service, and two queries of
 * after-sale records. The active tab is held in type and the current page in pageNo. Tab clicks,
 * pull-to-refresh and resume each go back to page 1, clear the adapter and ask the presenter for a
 * page. The presenter answers through canAftersaleList, aftersaleLIst or onError, which read
 * pageNo to decide whether to store the server's total and switch between the empty view and the
 * list. Load-more compares the adapter's item count with that stored total before it asks for the
 * next page.
 */
package com.garlavio.haihang.bazaar.aftersale;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.RefoundList.AfterSaleBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AfterSaleListActivity extends BaseActivity implements View.OnClickListener,AfterSaleListView {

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
    protected RecyclerView rv_aftersale;
    protected AfterSaleListpresenter afterSaleListpresenter;
    protected AfterSaleListAdapter afterSaleAdapter;

    /**
     * Page numbers start at 1. Load-more raises this before its request and onError lowers it
     * again if that request fails, so it always names the last page asked for.
     */
    protected int pageNo=1;

    /**
     * Values 2 and 3 choose aftersaleList with a second argument of 1 or 2. Any other value makes
     * refresh and resume request nothing.
     */
    protected int type=1;//1就表示可申请售后

    /**
     * Total count of eligible orders, taken only from a page-1 response. Load-more stops once the
     * adapter holds this many items. It starts at 0, so a load-more on tab 1 before any response
     * just shows the no-more toast.
     */
    protected int CAN_AFTERSALE_SIZE;
    /**
     * Plays the same role for tabs 2 and 3. Both tabs share it, so it is reset to 0 when switching
     * to either one; a total left over from the other tab then cannot let load-more run before
     * this tab's first page arrives.
     */
    protected int AFTERSALE_LIST_SIZE=0;

    @Override
    public int bindLayout() {
        return R.layout.activity_after_sale;
    }

    @Override
    public void initPresenter() {
        afterSaleListpresenter=new AfterSaleListPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        iv_back=findViewById(R.id.iv_back);
        iv_more=findViewById(R.id.iv_more);
        rl_can=findViewById(R.id.rl_can);
        rl_ing=findViewById(R.id.rl_ing);
        rl_finish=findViewById(R.id.rl_finish);
        tv_can=findViewById(R.id.tv_can);
        tv_ing=findViewById(R.id.tv_ing);
        tv_finish=findViewById(R.id.tv_finish);
        line_ing=findViewById(R.id.line_ing);
        line_can=findViewById(R.id.line_can);
        line_finish=findViewById(R.id.line_finish);
        ll_empty=findViewById(R.id.ll_empty);
        swipeLayout=findViewById(R.id.swipeLayout);
        rv_aftersale=findViewById(R.id.rv_aftersale);

        swipeLayout.setHeaderViewBackgroundColor(0xFFFFFF);
        swipeLayout.setTargetScrollWithLayout(true);
        swipeLayout.setOdyDefaultView(true);

        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_aftersale.setLayoutManager(manager);
        // One adapter serves every tab. It keeps order items and after-sale items in separate
        // lists, and setItemType chooses which kind is shown.
        afterSaleAdapter=new AfterSaleListAdapter(this);
        rv_aftersale.setAdapter(afterSaleAdapter);

        iv_back.setOnClickListener(this);
        rl_can.setOnClickListener(this);
        rl_ing.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        iv_more.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        swipeLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 and clears only the list the active tab uses. The
                // page-1 response then resets the total and the empty view.
                pageNo=1;
                if (type==1){
                    afterSaleAdapter.clearOrderList();
                    afterSaleListpresenter.canAfterSaleList(pageNo);
                }else if (type==2){
                    afterSaleAdapter.clearAftersaleList();
                    afterSaleListpresenter.aftersaleList(pageNo,1,"");
                }else if (type==3){
                    afterSaleAdapter.clearAftersaleList();
                    afterSaleListpresenter.aftersaleList(pageNo,2,"");
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

        swipeLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
                public void onLoadMore() {
                // Example: with CAN_AFTERSALE_SIZE at 25 and 20 items loaded, 20 < 25, so pageNo
                // becomes 2 and page 2 is requested. Once the adapter holds 25 items, load-more is
                // turned off and a toast is shown instead.
                if (type==1){
                    if (afterSaleAdapter.getItemCount() < CAN_AFTERSALE_SIZE) {
                        pageNo++;
                        afterSaleListpresenter.canAfterSaleList(pageNo);
                    } else {
                        swipeLayout.setLoadMore(false);
                        ToastUtils.showToast("没有更多");
                    }
                    }else{
                       // Tabs 2 and 3 share one total, so this one check covers both before the
                       // branch picks the query.
                       if (afterSaleAdapter.getItemCount() < AFTERSALE_LIST_SIZE) {
                           pageNo++;
                           if (type==2){
                               afterSaleListpresenter.aftersaleList(pageNo,1,"");
                           }else if (type==3){
                               afterSaleListpresenter.aftersaleList(pageNo,2,"");
                           }
                       } else {
                           swipeLayout.setLoadMore(false);
                           ToastUtils.showToast("没有更多");
                       }

                }

            }

            @Override
            public void onPushDistance(int distance) {

            }
        });
    }

    @Override
    public void resume() {
        // Each resume drops all loaded pages and reloads page 1 of the active tab. For tab 3 the
        // adapter's item type is left as the tab click set it, which is 2.
        pageNo=1;
        if (type==1){
            afterSaleAdapter.clearOrderList();
            afterSaleListpresenter.canAfterSaleList(pageNo);
            afterSaleAdapter.setItemType(1);
        }else if (type==2){
            afterSaleAdapter.clearAftersaleList();
            afterSaleListpresenter.aftersaleList(pageNo,1,"");
            afterSaleAdapter.setItemType(2);
        }else if (type==3){
            afterSaleAdapter.clearAftersaleList();
            afterSaleListpresenter.aftersaleList(pageNo,2,"");
        }
    }

    @Override
    public void destroy() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each tab branch colours its own title and shows its underline, greys the other two, then
        // sets type, clears the adapter, sets the item type and sets pageNo to 1. pageNo must be 1
        // before the request because the response handlers only store the total and set visibility
        // when pageNo is 1.
        if (v.getId()==R.id.iv_back){
            finish();
        }else if (v.getId()==R.id.rl_can){
            tv_can.setTextColor(getResources().getColor(R.color.cart_price));
            line_can.setVisibility(View.VISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.textColor3));
            line_ing.setVisibility(View.GONE);
            tv_finish.setTextColor(getResources().getColor(R.color.textColor3));
            line_finish.setVisibility(View.GONE);
            type=1;
            afterSaleAdapter.clearAftersaleList();
            afterSaleAdapter.clearOrderList();
            afterSaleAdapter.setItemType(1);
            pageNo=1;
            afterSaleListpresenter.canAfterSaleList(pageNo);
        }else if (v.getId()==R.id.rl_ing){
            tv_can.setTextColor(getResources().getColor(R.color.textColor3));
            line_can.setVisibility(View.GONE);
            tv_ing.setTextColor(getResources().getColor(R.color.cart_price));
            line_ing.setVisibility(View.VISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.textColor3));
            line_finish.setVisibility(View.GONE);
            type=2;
            afterSaleAdapter.clearOrderList();
            afterSaleAdapter.clearAftersaleList();
            afterSaleAdapter.setItemType(2);
            pageNo=1;
            AFTERSALE_LIST_SIZE=0;
            afterSaleListpresenter.aftersaleList(pageNo,1,"");
        }else if (v.getId()==R.id.rl_finish){
            tv_can.setTextColor(getResources().getColor(R.color.textColor3));
            line_can.setVisibility(View.GONE);
            tv_ing.setTextColor(getResources().getColor(R.color.textColor3));
            line_ing.setVisibility(View.GONE);
            tv_finish.setTextColor(getResources().getColor(R.color.cart_price));
            line_finish.setVisibility(View.VISIBLE);
            type=3;
            AFTERSALE_LIST_SIZE=0;
            afterSaleAdapter.setItemType(2);
            afterSaleAdapter.clearAftersaleList();
            pageNo=1;
            afterSaleListpresenter.aftersaleList(pageNo,2,"");
        }else if (v.getId()==R.id.iv_more){
            // The more icon only hands itself to MessageUtil as the anchor view.
            MessageUtil.setMegScan(getContext(),iv_more);
        }
        // Reports the click to the Sensors Data SDK after handling it; this runs for every click,
        // including back, which has already called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Callback for the eligible-order query. A null bean or null data is ignored, which leaves the
     * earlier visibility as it was. Only page 1 stores the total and chooses the empty view (total
     * 0) or the list. A null or empty order list leaves the adapter unchanged, so the items
     * already shown stay.
     */
    @Override
    public void canAftersaleList(OrderListBean canAfterSaleBean) {
        if (null != canAfterSaleBean && null != canAfterSaleBean.data) {
            if (pageNo==1){
                CAN_AFTERSALE_SIZE = canAfterSaleBean.data.totalCount;
                if (CAN_AFTERSALE_SIZE==0){
                    ll_empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }else{
                    ll_empty.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                }
        }
            if (null != canAfterSaleBean.data.orderList && canAfterSaleBean.data.orderList.size() > 0) {
                afterSaleAdapter.setOrderList(canAfterSaleBean.data.orderList);
            }
        }
    }

    /**
     * Follows the same rules for after-sale records: the total comes from getTotal, and items come
     * from getOrderRefundVOs and are handed to the adapter's after-sale list.
     */
    @Override
    public void aftersaleLIst(AfterSaleBean afterSaleBean) {
        if (null != afterSaleBean && null != afterSaleBean.getData()) {
            if (pageNo==1){
                AFTERSALE_LIST_SIZE = afterSaleBean.getData().getTotal();
                if (AFTERSALE_LIST_SIZE==0){
                    ll_empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }else{
                    ll_empty.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                }
            }
            if (null != afterSaleBean.getData().getOrderRefundVOs() && afterSaleBean.getData().getOrderRefundVOs().size() > 0) {
               afterSaleAdapter.setAfterSaleList(afterSaleBean.getData().getOrderRefundVOs());
            }
        }
    }

    /**
     * If a later page fails, the increment is undone so the next load-more asks for the same page
     * again; for example, a failed page 3 sets pageNo back to 2. A failure on page 1 shows the
     * empty view and hides the list.
     */
    @Override
    public void onError() {
        if (pageNo>1){
            pageNo--;
            return;
        }
        ll_empty.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.GONE);
    }
}
