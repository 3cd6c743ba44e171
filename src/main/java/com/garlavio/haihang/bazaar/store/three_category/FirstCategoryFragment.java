/*
 * Shows the merchant's top-level categories in a three-column grid with pull-to-refresh, a search
 * entry and a message icon with an unread count. The base fragment calls initPresenter, initView
 * and doBusiness. doBusiness builds the adapter, registers for EventBus events and asks the
 * presenter for data. The presenter answers through getFirstCategory, which fills the adapter and
 * makes each cell open the three-level category screen. A pull, or a merchant-refresh event,
 * repeats the same request.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FirstCategoryFragment extends BaseFragment implements View.OnClickListener, FirstCategoryView {
    public FirstCategoryPresenter firstCategoryPresenter;
    private TextView et_search;
    private ImageView iv_other;
    private CirTextView tv_msg;
    private OdySwipeRefreshLayout rv_first_category_refresh;
    private RecyclerView rv_first_category;
    private FirstCategoryAdapter firstCategoryAdapter;
    private String merchantId;


    @Override
    public void initPresenter() {
        firstCategoryPresenter = new FirstCategoryPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        // Read once per view creation; refresh requests and the search screen both get this stored
        // value.
        merchantId = OdyApplication.getMerchantId();
        et_search = view.findViewById(R.id.et_search);
        iv_other = view.findViewById(R.id.iv_other);
        tv_msg = view.findViewById(R.id.tv_msg);
        rv_first_category_refresh = view.findViewById(R.id.rv_first_category_refresh);
        rv_first_category_refresh.setHeaderViewBackgroundColor(0xFFFFFF);
        rv_first_category_refresh.setTargetScrollWithLayout(true);
        rv_first_category_refresh.setOdyDefaultView(true);
        rv_first_category_refresh.setCanRefresh(true);
        // Pull-down refresh is on and load-more is off; the refresh listener itself is attached
        // later in doBusiness.
        rv_first_category_refresh.setCanLoadMore(false);

        rv_first_category = view.findViewById(R.id.rv_first_category);

        et_search.setOnClickListener(this);
        iv_other.setOnClickListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_first_category;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Registered here and unregistered in onDestroyView, so the pair spans one view lifetime.
        // EventBus throws if the same object registers twice, so doBusiness must run only once per
        // created view.
        EventBus.getDefault().register(this);
        UiUtils.setCareNum(OdyApplication.getMesageCount(), tv_msg);
        // The adapter starts with no list; rows arrive only when the presenter calls
        // getFirstCategory.
        firstCategoryAdapter = new FirstCategoryAdapter(getContext(),null);
        rv_first_category.setLayoutManager(new GridLayoutManager(getContext(),3));
        rv_first_category.setAdapter(firstCategoryAdapter);
        firstCategoryPresenter.getFirstCategory(merchantId);
        rv_first_category_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAllData();
            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Search opens the routed doorsearch screen with the merchant id, and the message icon
        // hands off to MessageUtil. Any other id is only tracked.
        switch (v.getId()) {
            case R.id.et_search:
                bundle.putString("merchantId",merchantId);
                JumpUtils.ToActivity("doorsearch",bundle);
                break;
            case R.id.iv_other:
                MessageUtil.setMegScan(getContext(), iv_other);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A merchant-refresh event reloads the categories; a message-refresh event only redraws the
     * unread count from the application-wide counter.
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.flag == EventMessage.REFRESH_MERCHANT) {
            refreshAllData();
        } else if (eventMessage.flag == EventMessage.MSG_REFRESH) { //刷新未读消息
            UiUtils.setCareNum(OdyApplication.getMesageCount(), tv_msg);
        }
    }

    @Override
    public void getFirstCategory(Category category) {
        // Replaces the adapter's list with the response list. The presenter calls this only when
        // that list is non-empty, so an empty reply leaves the old grid in place.
        firstCategoryAdapter.setData(category.data.categorys);
        // The click listener is set again on every response, and each set replaces the earlier
        // one. A tapped cell passes its id and name to the three_category route.
        firstCategoryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<Category.Data.Categorys>() {
            @Override
            public void onItemClick(View view, int postion, Category.Data.Categorys data) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", data.categoryId);
                bundle.putString("categoryName", data.categoryName);
                JumpUtils.ToActivity("three_category", bundle);
            }

            @Override
            public void onItemLongClick(View view, int postion, Category.Data.Categorys data) {

            }
        });
    }

    private void refreshAllData() {
        firstCategoryPresenter.getFirstCategory(merchantId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is redrawn on every resume as well as on message events.
        UiUtils.setCareNum(OdyApplication.getMesageCount(), tv_msg);
    }
}
