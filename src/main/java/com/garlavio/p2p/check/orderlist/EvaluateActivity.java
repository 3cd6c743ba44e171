/*
 * Screen that loads an order's products for evaluation, lets the user rate each and write about
 * it, then posts the result. initView reads the order code and the mode from the intent and builds
 * the list with an EvaluateAdapter over mData. doBusiness fetches the entries into that same list,
 * and the adapter writes ratings and texts back into the entries as the user edits. commit checks
 * the texts, serializes mData as JSON into a form field and posts it to the save or the add
 * endpoint, depending on the mode.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.ToastCallback;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates the products of an order (extra "orderCode"): a rating and a text each, optionally
 * anonymous; with "isAddtional" 1 it adds a text to the earlier evaluations instead.
 */
public class EvaluateActivity extends BaseActivity {
    /**
     * Only one of the two adapters is made, depending on the mode; code that must work in both
     * modes reads rv_evaluate.getAdapter() instead.
     */
    protected EvaluateAdapter adapter;
    protected EvaluateAdapter additionalEvaluateAdapter;
    /** Evaluate anonymously. */
    protected CheckBox rb;
    protected RecyclerView rv_evaluate;
    protected TextView tv_commit;
    protected String orderCode;
    protected boolean isAdditional;
    /**
     * Shared with the adapter by reference, so filling it and notifying is enough to show the
     * rows, and edits made in the rows land here.
     */
    private final List<EvaluateData> mData = new ArrayList<>();
    /**
     * Stays null until the load returns entries; commit does nothing while it is null.
     */
    private CommitEvaluateData mCommit;

    static class InitEvaluateBean extends BaseRequestBean {
        CommitEvaluateData data;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initView(View view) {
        orderCode = getIntent().getStringExtra("orderCode");
        isAdditional = getIntent().getIntExtra("isAddtional", 0) == 1;
        rb = (CheckBox) view.findViewById(R.id.rb);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        rv_evaluate = (RecyclerView) view.findViewById(R.id.rv_evaluate);
        rv_evaluate.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) view.findViewById(R.id.tv_title)).setText(isAdditional ? "追加评价" : "发表评价");
        if (isAdditional) {
            additionalEvaluateAdapter = new EvaluateAdapter(this, mData, true);
            rv_evaluate.setAdapter(additionalEvaluateAdapter);
            // The anonymous box is hidden when adding, but commit still sends its checked state.
            rb.setVisibility(View.GONE);
        } else {
            adapter = new EvaluateAdapter(this, mData, false);
            rv_evaluate.setAdapter(adapter);
        }
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
        // Needs initView to have run first, since it uses rv_evaluate and orderCode.
        OkHttpManager.getAsyn(Constants.EVALUATE_INIT, params(), getNetTAG(), new ToastCallback<InitEvaluateBean>(this) {
            @Override
            public void onResponse(InitEvaluateBean response) {
                // An answer without data or without the list leaves mCommit null and the list
                // empty.
                if (response.data != null && response.data.getUserMPCommentVOList() != null) {
                    mCommit = response.data;
                    mData.addAll(mCommit.getUserMPCommentVOList());
                    rv_evaluate.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        // ut is the stored token, looked up under the key token with null as the default.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        return params;
    }

    /** A first evaluation needs a text for every product; an added one, a text for at least one. */
    private void commit() {
        if (mCommit == null) {
            return;
        }
        boolean anyAdded = false;
        // For a first evaluation, the first entry with an empty text stops the commit: with three
        // products and the second one blank, a toast shows and nothing is sent.
        for (EvaluateData data : mData) {
            if (!isAdditional && StringUtils.isEmpty(data.getContent())) {
                ToastUtils.showShort("请填写评价内容");
                return;
            }
            anyAdded |= !StringUtils.isEmpty(data.getAddContent());
        }
        if (isAdditional && !anyAdded) {
            ToastUtils.showShort("请填写追加评价内容");
            return;
        }
        Map<String, String> params = params();
        params.put("isAnonymous", rb.isChecked() ? "1" : "0");
        // The whole list goes as one JSON string, carrying the rates and texts the adapter wrote
        // into each entry.
        params.put("userMPCommentVOList", new Gson().toJson(mData));
        showLoading();
        OkHttpManager.postAsyn(isAdditional ? Constants.EVALUATE_ADD : Constants.EVALUATE_SAVE, getNetTAG(), new ToastCallback<BaseRequestBean>(this) {
            @Override
            public void onResponse(BaseRequestBean response) {
                // Gets the loaded data, not the server's answer; subclasses can override
                // onCommitEvaluateSuccess, which by default shows a toast and closes the screen.
                onCommitEvaluateSuccess(mCommit);
            }
        }, params);
    }

    public void onCommitEvaluateSuccess(CommitEvaluateData commitEvaluateData) {
        ToastUtils.showShort("评价成功");
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
