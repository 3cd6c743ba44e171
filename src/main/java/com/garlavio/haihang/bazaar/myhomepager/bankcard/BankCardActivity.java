/*
 * Lists the user's bank cards in a paged, pull-to-refresh list and lets the user add, edit, pick
 * or delete a card. A presenter makes the network calls and answers through the BankCardView
 * methods. pageNo is the shared state: refresh, resume and each delete answer reset it to 1,
 * load-more raises it, and showBankCardList reads it to choose between replacing and appending.
 * The "state" intent extra decides whether a row tap opens the card for editing (0) or returns the
 * card to the caller (1). The adapter reports taps, long presses and deletes back through
 * onClearListner.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.route.ActivityRoute;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.BankCardListBean;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 银行卡列表
 */

public class BankCardActivity extends BaseActivity implements View.OnClickListener, BankCardListAdapter.onClearListner, BankCardView {
    private RelativeLayout rl_back;
    private TextView tv_right,tv_title;
    private RelativeLayout lay_null;
    private RecyclerView rv_card;
    private OdySwipeRefreshLayout swipe;
    private BankCardPresenter presenter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by an
     * adapter notify.
     */
    private List<BankCardListBean.BankCardList> mData;
    private BankCardListAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Page requested last; 1 means the next answer replaces the list, and any higher value means
     * it is appended.
     */
    private int pageNo = 1;
    private ActivityRoute route;
    @Override
    public void initPresenter() {
        presenter = new BankCardPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_right = (TextView) view.findViewById(R.id.tv_right_text);
        tv_title.setText(getString(R.string.bank_card));
        tv_right.setText(R.string.add);
        lay_null = (RelativeLayout) view.findViewById(R.id.lay_null);
        swipe = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_bank_card_list);
        swipe.setHeaderViewBackgroundColor(0xffffff);
        swipe.setTargetScrollWithLayout(true);
        swipe.setOdyDefaultView(true);
        rv_card = (RecyclerView) view.findViewById(R.id.rv_bank_card);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_card.setLayoutManager(manager);
        mData = new ArrayList<>();
        adapter = new BankCardListAdapter(this,mData);
        adapter.setOnClearListner(this);

        rv_card.setAdapter(adapter);
        // Defaults to 0 when the caller passes no extra, which makes row taps open the edit
        // screen.
        state = getIntent().getIntExtra("state",0);

        initEvent();
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        lay_null.setOnClickListener(this);
        swipe.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes showBankCardList clear and replace mData instead of
                // appending.
                pageNo = 1;
                presenter.getBankCardList(pageNo);
            }
        });
        swipe.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so showBankCardList sees a value above 1 and appends
                // the page.
                pageNo++;
                presenter.getBankCardList(pageNo);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        showTop(rv_card);
    }

    @Override
    public void resume() {
        // Each call reloads from page 1, so changes made on the edit screen show up on return.
        pageNo = 1;
        presenter.getBankCardList(pageNo);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_big_back:
                finish();
                break;
            case R.id.lay_null:     //当列表数据为0时的添加银行卡界面
            case R.id.tv_right_text:
                // Opens the edit route with state 0 and no card id, whereas a row tap below passes
                // state 1 together with the card's id.
                Bundle b = new Bundle();
                b.putInt("state",0);
                JumpUtils.ToActivity("editbankcard", b);
                break;
        }
        // Runs for every click, including clicks on ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClear() {
        showNull();
    }

    @Override
    public void onDelete(String bankId) {
        // The adapter has already removed the row locally; deleteBankCard later reloads the list.
        presenter.deleteBankCard(bankId);
    }
    private int state = 0;
    @Override
    public void onItemClick(int position) {
        // Two separate checks: state 0 opens the edit screen, state 1 returns the card with
        // RESULT_OK and closes, and any other value does nothing.
        if (state == 0){
            Bundle b = new Bundle();
            b.putInt("state", 1);
            b.putString("bankCardId",mData.get(position).getBankCardId());
            JumpUtils.ToActivity("editbankcard", b);
        }
        if (state == 1){
            Intent intent = new Intent();
            intent.putExtra("bankCardNo",mData.get(position).getCardNo());
            intent.putExtra("bankCardId",mData.get(position).getBankCardId());
            setResult(RESULT_OK,intent);
            finish();
        }

    }

    @Override
    public void onLongItemClick(final String bankId) {
        // Unlike the swipe delete button, confirming here leaves the row in place until the reload
        // that follows the delete answer.
        CustomDialog dialog = new CustomDialog(BankCardActivity.this.getContext(),"删除银行卡？",2);
        dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
            @Override
            public void Confirm() {
                presenter.deleteBankCard(bankId);
            }
        });
        dialog.show();
    }
    /**
     * Also hides the add button in the title bar; the empty view itself opens the add screen when
     * tapped.
     */
    private void showNull(){
        lay_null.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        rv_card.setVisibility(View.GONE);
    }
    private void showNotNull(){
        lay_null.setVisibility(View.GONE);
        rv_card.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
    }


    @Override
    public void showBankCardList(BankCardListBean bean) {
        // For page 1, a null, failed or empty answer shows the empty view without clearing mData.
        // For later pages, such an answer only shows a toast and keeps the list as it is.
        if (pageNo == 1){
            // Requires code to be non-null once bean is non-null, since equals is called on it.
            if (bean != null && bean.code.equals("0") && bean.getData()!= null && bean.getData().getBankCardList().size() > 0){
                mData.clear();
                mData.addAll(bean.getData().getBankCardList());
                adapter.notifyDataSetChanged();
                showNotNull();
            }else {
                showNull();
            }
        }else {
            if (bean != null && bean.code.equals("0") && bean.getData() != null && bean.getData().getBankCardList().size()>0 ){
                mData.addAll(bean.getData().getBankCardList());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtils.showShort("加载完毕，无更多数据");
            }
        }
    }

    @Override
    public void showBankList(BankListBean bean) {

    }

    /**
     * 删除银行卡
     */
    @Override
    public void deleteBankCard(BaseRequestBean bean) {
        if (bean != null && bean.code.equals("0")){
            ToastUtils.showShort("删除成功");
        } else {
            ToastUtils.showShort("删除失败");
        }
        // Reloads from page 1 so the list matches the server: without the deleted card, or with
        // the card whose delete failed.
        pageNo = 1;
        presenter.getBankCardList(pageNo);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void destroy() {

    }

}
