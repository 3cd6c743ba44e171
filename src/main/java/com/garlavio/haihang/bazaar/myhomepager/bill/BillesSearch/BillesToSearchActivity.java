/*
 * Lets the user pick a start and end date and lists bills in that range, page by page. The TYPE
 * extra read in initPresenter decides whether every request goes to getBillData or
 * getBillToSellerData, and it also picks the title. The date fields take no typing: a tap opens
 * one shared date popup, and flag records which field its result fills. Search, pull-to-refresh,
 * load-more and the ll_notdataH5 click send pageNo and the two field texts to the presenter, which
 * answers through setData or loadFail. setData rebuilds the list on page 1 and appends on later
 * pages, while pageCount and pull decide whether pushing up asks for the next page.
 */
package com.garlavio.haihang.bazaar.myhomepager.bill.BillesSearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillBean;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillDataAdapter;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillPressenter;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillPressenterImpr;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillView;
import com.garlavio.haihang.bazaar.util.SelectTimePopupWindow;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.utils.DateUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BillesToSearchActivity extends BaseActivity implements BillView ,View.OnClickListener,
SelectTimePopupWindow.SelectedTimeListener{
    ImageView               back;
    TextView                tv_right_text;
    EditText edit_startdata;
    EditText edit_enddata;
    RecyclerView            recy_billlist;
    Button begin_ssear;
    LinearLayout ll_screen;
    RelativeLayout not_billdata;
    OdySwipeRefreshLayout swipeRefreshLayout;
    BillDataAdapter billDataAdapter;
    BillPressenter mPressenter;
    // 标记当前editeText的标识 0为开始时间；1为结束时间
    int                     flag = 0;
    /**
     * Single popup shared by both date fields; selectedToString writes its result into whichever
     * field flag points at.
     */
    SelectTimePopupWindow mSelectTimePwd;
    /**
     * Page to request next. Refresh and search reset it to 1, so setData builds a new adapter
     * instead of appending.
     */
    int                     pageNo =1;
    /**
     * Row count of the last non-empty page. Load-more only continues while this is at least 10.
     */
    int                     pageCount;
    /**
     * Cleared only when page 1 comes back empty, and set again by any non-empty page, so load-more
     * stays off in between.
     */
    boolean                 pull = true;
    /**
     * 0 routes requests to getBillData; any other value routes them to getBillToSellerData.
     */
    int                     type;
    @Override
    public int bindLayout() {
        return R.layout.ds_activity_billes_to_search;
    }

    @Override
    public void initPresenter() {
        // A missing extra falls back to 0.
        type = getIntent().getIntExtra("TYPE", 0);
        mPressenter =new BillPressenterImpr(this);
    }

    @Override
    public void initView(View mRootView) {
        back = (ImageView)mRootView.findViewById(R.id.back);
        tv_right_text = (TextView)mRootView.findViewById(R.id.tv_right_text);
        not_billdata = (RelativeLayout)mRootView.findViewById(R.id.not_billdata);
        swipeRefreshLayout = (OdySwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh);
        recy_billlist = (RecyclerView) mRootView.findViewById(R.id.recy_billlist);
        ll_screen= (LinearLayout) mRootView.findViewById(R.id.ll_screen);
        edit_startdata = (EditText) mRootView.findViewById(R.id.edit_startdata);
        edit_enddata  = (EditText)mRootView.findViewById(R.id.edit_enddata);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields only get text from the
        // date popup.
        edit_startdata.setInputType(InputType.TYPE_NULL);
        edit_enddata.setInputType(InputType.TYPE_NULL);
        begin_ssear = (Button)mRootView.findViewById(R.id.end_startdata);
        initFailed();
    }

    @Override
    public void doBusiness(Context mContext) {
        recy_billlist.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        ll_notdataH5.setOnClickListener(this);
        back.setOnClickListener(this);
        begin_ssear.setOnClickListener(this);
        edit_startdata.setOnClickListener(this);
        edit_enddata.setOnClickListener(this);
        mSelectTimePwd = new SelectTimePopupWindow(getContext());
        mSelectTimePwd.setSelectedTimeListner(this);
        if(type==0){
            tv_right_text.setText("购物账单筛选");
        }else{
            tv_right_text.setText("收益账单筛选");
        }
        swipeRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with the current date range, so setData replaces the
                // whole list.
                pageNo = 1;
                if(type==0){
                    mPressenter.getBillData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
                }else{
                    mPressenter.getBillToSellerData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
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
                // Both clauses reduce to pull && pageCount >= 10. For example, a page of 10 rows
                // lets pageNo move to 2, while a page of 7 rows stops further loading.
                if ((pull && pageCount > 10) || (pull && pageCount == 10)) {
                    pageNo++;
                    if(type==0){
                        mPressenter.getBillData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
                    }else{
                        mPressenter.getBillToSellerData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
                    }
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
    public void destroy() {

    }

    @Override
    public void resume() {}


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.equals(back)) {
            finish();
        } else if (v.equals(ll_notdataH5)) {
            // This retries with the current pageNo and does not reset it to 1.
            if(type==0){
                mPressenter.getBillData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
            }else{
                mPressenter.getBillToSellerData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
            }
        } else if(v.equals(edit_startdata)){
            // flag is set before the popup opens, so the later selectedToString call fills the
            // start field.
            flag = 0;
            if (!mSelectTimePwd.isShowing()) {
                mSelectTimePwd.showAtLocation(ll_screen, Gravity.BOTTOM, 0, 0);
            } else {
                mSelectTimePwd.dismiss();
                mSelectTimePwd.showAtLocation(ll_screen, Gravity.BOTTOM, 0, 0);
            }
        }else if(v.equals(edit_enddata)){
            // Same as above, except that flag 1 routes the chosen date to the end field.
            flag =1;
            if (!mSelectTimePwd.isShowing()) {
                mSelectTimePwd.showAtLocation(ll_screen, Gravity.BOTTOM, 0, 0);
            } else {
                mSelectTimePwd.dismiss();
                mSelectTimePwd.showAtLocation(ll_screen, Gravity.BOTTOM, 0, 0);
            }
        }else if(v.equals(begin_ssear)){
            // Parses both fields and compares them. The second clause excludes equality, so this
            // reduces to start > end, and a same-day range is accepted. A search starts at page 1.
            if(DateUtils.parseDateToTimeMills(edit_startdata.getText().toString())>=DateUtils.parseDateToTimeMills(edit_enddata.getText().toString())&&
                    DateUtils.parseDateToTimeMills(edit_startdata.getText().toString())!=DateUtils.parseDateToTimeMills(edit_enddata.getText().toString())){
                ToastUtils.showStr("结束时间不能再开始时间之前");
            }else{
                pageNo = 1;
                if(type==0){
                    mPressenter.getBillData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
                }else{
                    mPressenter.getBillToSellerData(pageNo,""+edit_startdata.getText().toString(),""+edit_enddata.getText().toString());
                }
            }
        }
        // Reports the click to the Sensors Data analytics SDK, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void selected(int year, int month, int day) {

    }

    @Override
    public void selectedToString(String year, String month, String day) {
        if(flag == 0){
            // The parts are joined with hyphens exactly as given, so any zero padding comes from
            // the popup.
            edit_startdata.setText(year + "-" + month + "-" + day);
        }else{
            edit_enddata.setText(year + "-" + month + "-" + day);
        }
    }

    @Override
    public void setData(long requestDate, BillBean.Data data) {
        // loadFail(2) takes its last branch and passes false to showFailed before the result is
        // handled.
        loadFail(2);
        if (data != null && data.data!= null && data.data.size() > 0) {
            // Kept for the load-more check. For example, 10 rows here keep paging enabled.
            pageCount = data.data.size();
            pull = true;
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            not_billdata.setVisibility(View.GONE);
            // Page 1 gets a new adapter. Later pages append through addItemLast, which needs
            // billDataAdapter to have been created by an earlier page 1.
            if (pageNo == 1) {
                billDataAdapter = new BillDataAdapter(getContext(), data.data);
                recy_billlist.setAdapter(billDataAdapter);
            } else {
                billDataAdapter.addItemLast(data.data);
            }
        } else {
            // An empty later page changes nothing, so the rows already shown stay. Only an empty
            // first page swaps in the no-data view.
            if (pageNo == 1) {
                pull = false;
                not_billdata.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadFail(int faild) {
        // Codes 0 and 1 pass true to showFailed with the same code. Any other code, such as the 2
        // used by setData, passes false.
        if(faild==1){
            showFailed(true,1);
        }else if(faild==0){
            showFailed(true,faild);
        }else{
            showFailed(false,faild);
        }
    }
}
