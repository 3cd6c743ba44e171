/*
 * Spending history of one gift card, loaded once in doBusiness rather than on every resume. The
 * card id comes from the "cardId" extra that GiftCardActivity.onCardClick puts in and is posted
 * with the token to GIFT_CARD_CONSUME_LIST; each returned record becomes one formatted line in a
 * plain ArrayAdapter.
 */
package com.garlavio.p2p.check.giftcard;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * 礼品卡消费记录: what the card "cardId" paid, order by order.
 */
public class GiftCardConsumerActivity extends BaseActivity {
    private ArrayAdapter<String> adapter;
    private View tv_empty;

    @Override
    public int bindLayout() {
        return R.layout.activity_gift_card_consumer;
    }

    @Override
    public void initView(View view) {
        // An ArrayAdapter given only a layout needs item_gift_card_record to be a single TextView,
        // which shows one string per record.
        adapter = new ArrayAdapter<>(this, R.layout.item_gift_card_record);
        ((ListView) view.findViewById(R.id.lv_record)).setAdapter(adapter);
        tv_empty = view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> params = GiftCardActivity.params();
        params.put("cardId", getIntent().getStringExtra("cardId"));
        OkHttpManager.postAsyn(Constants.GIFT_CARD_CONSUME_LIST, getNetTAG(), new OkHttpManager.ResultCallback<GiftCardBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(GiftCardBean response) {
                if (response.data != null && response.data.records != null) {
                    for (GiftCardBean.Record r : response.data.records) {
                        // The gift_card_record string is filled with time, order code and the
                        // formatted amount, in that order; add also refreshes the list.
                        adapter.add(getString(R.string.gift_card_record, r.time, r.orderCode, UiUtils.getDoubleForDouble(r.amount)));
                    }
                }
                // Shown when nothing was added, including when data or records is null.
                tv_empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, params);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
