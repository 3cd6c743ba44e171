/*
 * Gift card list that is also the base of UsegiftcardActivity: isChoosing decides whether the
 * adapter shows ticks and onCardClick decides what a tap does, and both can be overridden. resume
 * calls loadCards on every return, so a card bound on BindGiftCardActivity appears, and loadCards
 * is protected so a subclass can refresh after changing a card. The static params helper builds
 * the token map that the binding and spending screens in this package reuse.
 */
package com.garlavio.p2p.check.giftcard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的礼品卡: the user's gift cards (reloaded on every return); bind one, or see a card's spending.
 */
public class GiftCardActivity extends BaseActivity {
    private GiftCardAdapter adapter;
    private View tv_empty;

    @Override
    public int bindLayout() {
        return R.layout.activity_gift_card;
    }

    @Override
    public void initView(View view) {
        adapter = new GiftCardAdapter(this, isChoosing());
        ListView list = (ListView) view.findViewById(R.id.lv_gift_card);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> onCardClick(adapter.getItem(position)));
        tv_empty = view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        view.findViewById(R.id.tv_bind).setOnClickListener(v -> JumpUtils.ToActivity("bindgiftcard"));
    }

    protected boolean isChoosing() {
        return false;
    }

    /**
     * By default a tap opens the spending screen, passing the card's cardId as the "cardId" extra
     * that GiftCardConsumerActivity reads.
     */
    protected void onCardClick(GiftCardBean.Card card) {
        Bundle bundle = new Bundle();
        bundle.putString("cardId", card.cardId);
        JumpUtils.ToActivity("giftcardconsumer", bundle);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
        loadCards();
    }

    protected void loadCards() {
        OkHttpManager.postAsyn(Constants.GIFT_CARD_LIST, getNetTAG(), new OkHttpManager.ResultCallback<GiftCardBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(GiftCardBean response) {
                // A null data sets null rather than an empty list; tv_empty then follows the
                // adapter's count.
                adapter.setData(response.data == null ? null : response.data.cards);
                tv_empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, params());
    }

    /**
     * Package-visible and static, so other screens can build a request without an instance; each
     * call returns a new map, so callers can add keys freely.
     */
    static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        return params;
    }

    @Override
    public void destroy() {
    }
}
