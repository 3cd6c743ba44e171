/*
 * Pay way picker for the order being confirmed: doBusiness fetches that order through SHOW_ORDER
 * and lists its payments, and a tapped row's paymentId goes to SAVE_PAYMENT. On success the screen
 * closes, and ConfirmOrderActivity, which reloads the order on return, shows the chosen way. A
 * failure keeps the screen open with the server's message.
 */
package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式: the pay ways of the order being confirmed; a tap makes one the order's and closes.
 */
public class ChoosePayWayActivity extends BaseActivity {
    protected PayWayAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_pay_way;
    }

    @Override
    public void initView(View view) {
        setAdapter();
        ListView list = (ListView) view.findViewById(R.id.lv_pay_way);
        list.setAdapter(adapter);
        // Reads the tapped row's payment from the adapter and posts only its paymentId.
        list.setOnItemClickListener((parent, row, position, id) -> savePayment(adapter.getItem(position).paymentId));
        view.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /**
     * Overridable hook for a different PayWayAdapter; initView calls it before attaching the list.
     */
    protected void setAdapter() {
        adapter = new PayWayAdapter(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        OkHttpManager.postAsyn(Constants.SHOW_ORDER, getNetTAG(), new OkHttpManager.ResultCallback<ConfirmOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(ConfirmOrderBean response) {
                // Only the payments of the full order answer are used here.
                adapter.setData(response.data.payments);
            }
        }, params());
    }

    private void savePayment(String paymentId) {
        Map<String, String> params = params();
        params.put("paymentId", paymentId);
        OkHttpManager.postAsyn(Constants.SAVE_PAYMENT, getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Closing is the only reaction to success; the order screen picks up the new pay
                // way when it reloads.
                finish();
            }
        }, params);
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // Token under "ut", the only key the requests here start with.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        return params;
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
