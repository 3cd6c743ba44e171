/*
 * Shows the mall's after-sales requests in two tabs that share one inherited adapter and
 * presenter. The field type selects the tab: tab 1 requests with (1, "1") and item type 3, and tab
 * 2 requests with (2, "2,4") and item type 2. pageNo tracks the page, and AFTERSALE_LIST_SIZE is
 * compared with the adapter's item count to decide whether load-more asks for another page.
 * Switching tabs, pulling to refresh and resuming on tab 1 all clear the list and restart at page
 * 1. Tapping a row passes its type and id, with the shop flag, to JumpUtils under "aftersaleInfo".
 */
package com.garlavio.haihang.bazaar.aftersale;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.RefoundList.AfterSaleBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/*
 * 商城售后列表
 * */
public class ShopAfterSaleListActivity extends AfterSaleListActivity implements AfterSaleListAdapter.OnAfterSaleListItemClick {

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Every list request in this screen goes through this presenter, which is configured here
        // with the shop after-sales list constant.
        afterSaleListpresenter.setUrls(DesConstants.SHOP_AFTERSALE_LIST, true);
    }

    @Override
    public void resume() {
        // Only tab 1 reloads on resume; on tab 2 the loaded list is kept as it is.
        if (type == 1) {
            afterSaleAdapter.clearAftersaleList();
            afterSaleAdapter.setItemType(3);
            // Resets pageNo so the cleared list is reloaded starting from page 1.
            pageNo = 1;
            afterSaleListpresenter.aftersaleList(pageNo, 1, "1");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        swipeLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                afterSaleAdapter.clearAftersaleList();
                // With the total reset to 0, a load-more before the new response arrives finds the
                // count not below 0 and reports that there are no more pages.
                AFTERSALE_LIST_SIZE = 0;
                if (type == 1) {
                    afterSaleListpresenter.aftersaleList(pageNo, 1, "1");
                } else {
                    afterSaleListpresenter.aftersaleList(pageNo, 2, "2,4");
                }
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
                // For example, 10 loaded rows out of a total of 25 move pageNo from 1 to 2 and
                // fetch the next page. At 25 of 25, load-more is switched off and a "no more"
                // toast shows.
                if (afterSaleAdapter.getItemCount() < AFTERSALE_LIST_SIZE) {
                    pageNo++;
                    if (type == 1) {
                        afterSaleListpresenter.aftersaleList(pageNo, 1, "1");
                    } else {
                        afterSaleListpresenter.aftersaleList(pageNo, 2, "2,4");
                    }
                } else {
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_can) {
            tv_can.setTextColor(getResources().getColor(R.color.des_theme_yellow));
            line_can.setVisibility(View.VISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.textColor3));
            line_ing.setVisibility(View.GONE);
            type = 1;
            // Clearing the list and resetting pageNo keeps rows from the previous tab out of the
            // new one and makes the new tab load from page 1.
            afterSaleAdapter.clearAftersaleList();
            afterSaleAdapter.setItemType(3);
            pageNo = 1;
            afterSaleListpresenter.aftersaleList(pageNo, 1, "1");
        } else if (v.getId() == R.id.rl_ing) {
            tv_can.setTextColor(getResources().getColor(R.color.textColor3));
            line_can.setVisibility(View.GONE);
            tv_ing.setTextColor(getResources().getColor(R.color.des_theme_yellow));
            line_ing.setVisibility(View.VISIBLE);
            type = 2;
            afterSaleAdapter.clearAftersaleList();
            afterSaleAdapter.setItemType(2);
            pageNo = 1;
            afterSaleListpresenter.aftersaleList(pageNo, 2, "2,4");

        } else if (v.getId() == R.id.iv_more) {
            MessageUtil.setMegScan(getContext(), iv_more);
        }
        // Runs after every branch, including the back button, so each click is reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rl_finish.setVisibility(View.GONE);
        // Tab 1 is labelled cancel-order requests and tab 2 return-and-exchange requests.
        tv_can.setText("取消订单申请");
        tv_ing.setText("退换货申请");

        afterSaleAdapter.settype(true);
        // Registering this screen as the listener routes row taps to onAftersaleListClickListener.
        afterSaleAdapter.setItemClickListener(this);
    }

    @Override
    public void onAftersaleListClickListener(AfterSaleBean.OrderRefundVOs bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("afterSaleType", bean.type);
        bundle.putString("orderAfterSalesId", bean.getId());
        // Stored as a Boolean under the same key that DSAfterSaleDetailActivity reads with
        // getBooleanExtra.
        bundle.putSerializable("isShopAfterSale", true);
        JumpUtils.ToActivity("aftersaleInfo", bundle);
    }
}
