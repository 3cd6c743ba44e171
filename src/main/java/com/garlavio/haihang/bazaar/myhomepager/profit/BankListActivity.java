/*
 * Lists the banks and returns the picked one to the caller. initView builds the list over mBanks,
 * and doBusiness posts the bank-list request with the user's token. The answer refills mBanks in
 * place and calls notifyDataSetChanged on the adapter, which was built on that same list. A tap
 * reaches onItemClick, which sets RESULT_OK with the bank's id and name and closes the screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.garlavio.haihang.bazaar.myhomepager.adapter.BankListAdapter;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The banks a card can be opened at; a tap hands the bank back to the caller as "bankId" and
 * "bankName" (what the bank card form reads).
 */
public class BankListActivity extends BaseActivity implements BankListAdapter.onBankListListener {
    /**
     * Given to the adapter at construction and only cleared and refilled, never replaced, so the
     * list object the adapter received is the one that changes.
     */
    private final List<BankListBean.BankList> mBanks = new ArrayList<>();
    private BankListAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText(R.string.select_bank);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_bank_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankListAdapter(this, mBanks);
        adapter.setOnBankListListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(DesConstants.BANK_LIST, getNetTAG(), new OkHttpManager.ResultCallback<BankListBean>() {
            // A failed request leaves the list as it was, empty on first load, with no message.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BankListBean response) {
                // An answer without data or without a list keeps the current rows.
                if (response.getData() != null && response.getData().getBankList() != null) {
                    mBanks.clear();
                    mBanks.addAll(response.getData().getBankList());
                    adapter.notifyDataSetChanged();
                }
            }
        }, params);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes mBanks directly, so it must match a row of the list as last
        // refilled.
        setResult(RESULT_OK, new Intent().putExtra("bankId", mBanks.get(position).getBankId())
                .putExtra("bankName", mBanks.get(position).getBankName()));
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
