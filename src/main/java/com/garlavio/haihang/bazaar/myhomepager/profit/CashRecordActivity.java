/*
 * Shows the user's withdrawal records as a paged list. doBusiness asks the presenter for page 1,
 * pull-to-refresh resets pageNo to 1, and push-to-load-more raises it; the presenter hands each
 * response back through showRecordList. pageNo is shared between the swipe listeners and
 * showRecordList, which reads it to decide whether a response replaces the list or extends it.
 * mData is edited in place and the adapter is then notified. initPresenter must have run before
 * doBusiness or any swipe callback, since each of them calls the presenter.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.WithDrawRecordBean;
import com.garlavio.haihang.bazaar.myhomepager.adapter.CashRecordAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * CashRecordActivity 提现记录
 */
@RouterMap("activity://cashrecord")
public class CashRecordActivity extends BaseActivity implements View.OnClickListener
        ,CashRecordView{
    private RelativeLayout rl_bak;
    private TextView tv_title;
    private RecyclerView rv_record;
    /**
     * Divider that is shown while records are listed and hidden when the first page comes back
     * without records.
     */
    private View line;
    private OdySwipeRefreshLayout swipe;
    private LinearLayoutManager manager;
    private CashRecordAdapter adapter;
    /**
     * Backing list given to the adapter; it is cleared and refilled for page 1, appended to for
     * later pages, and never reassigned after initView.
     */
    private List<WithDrawRecordBean.WithdrawRecordList> mData;
    /**
     * Page currently requested, starting at 1; showRecordList compares it with 1 to tell a first
     * page from a later one.
     */
    private int pageNo = 1;
    private CashRecordPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_cash_record;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initPresenter() {
        // Passing this activity lets the presenter call showRecordList when a response arrives.
        presenter = new CashRecordPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        rl_bak = (RelativeLayout)view.findViewById(R.id.rl_big_back);
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        rv_record = (RecyclerView) view.findViewById(R.id.rv_cash_record);
        line = findViewById(R.id.line);
        swipe = (OdySwipeRefreshLayout)view.findViewById(R.id.swipe_refresh_cash_record);
        swipe.setTargetScrollWithLayout(true);
        swipe.setOdyDefaultView(true);
        //设置管理者
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_record.setLayoutManager(manager);
        //设置适配器
        mData = new ArrayList<>();
        // showRecordList edits mData in place and then notifies this adapter, so the field must
        // keep pointing at this same list.
        adapter = new CashRecordAdapter(this, mData);
        rv_record.setAdapter(adapter);

        tv_title.setText("提现记录");
        initEvent();
    }

    private void initEvent() {
        rl_bak.setOnClickListener(this);
        swipe.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the page back to 1 makes showRecordList clear and replace the list
                // instead of appending to it.
                pageNo = 1;
                presenter.getRecordList(pageNo);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        swipe.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 are shown, pageNo becomes 3 and that response
                // is appended below the existing rows.
                pageNo+=1;
                presenter.getRecordList(pageNo);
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
    public void doBusiness(Context mContext) {
        // pageNo is still 1 here, so the first response fills the empty list.
        presenter.getRecordList(pageNo);
        showTop(rv_record);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_big_back://返回
                finish();
                break;
        }
        // Every click is reported to the analytics SDK after it is handled, whatever view it came
        // from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showRecordList(WithDrawRecordBean bean) {
        // A pageNo of 1 replaces the whole list; any higher value appends.
        if(pageNo == 1){
            // A response counts only with a non-null bean, code "0" and a non-empty record list;
            // anything else is treated as having no records.
            if(bean != null && bean.code.equals("0") && bean.getData().getRecordList()!=null && bean.getData().getRecordList().size()>0){
                line.setVisibility(View.VISIBLE);
                mData.clear();
                mData.addAll(bean.getData().getRecordList());
                adapter.notifyDataSetChanged();
            }else{
                // Only the divider and a toast change here; rows shown before a refresh remain in
                // mData.
                line.setVisibility(View.GONE);
                ToastUtils.showShort("没有提现记录!");
            }
        }else{
            if(bean != null && bean.code.equals("0") && bean.getData().getRecordList()!=null && bean.getData().getRecordList().size()>0){
                int count = mData.size(); //记录原始数据BEAN的大小
                int start = bean.getData().getRecordList().size(); //新获取的数据BEAN的大小
                mData.addAll(bean.getData().getRecordList());
                // The range starts at the old size, so earlier rows stay as they are: with 10 rows
                // shown and 7 new ones, positions 10 to 16 are inserted.
                adapter.notifyItemRangeInserted(count, start);
                line.setVisibility(View.VISIBLE);
            }else{
                // pageNo keeps the value just requested, and the next push raises it again.
                ToastUtils.showStr("加载完毕，没有更多数据");
            }
        }
    }
}
