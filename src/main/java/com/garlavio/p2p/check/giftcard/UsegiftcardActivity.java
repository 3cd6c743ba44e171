/*
 * Gift card list in choosing mode for the order being confirmed: it reuses GiftCardActivity's
 * loading and layout and overrides only the tick display and the tap. A tap asks USE_GIFT_CARD to
 * flip the card's use and, on success, reloads the list so the ticks match the server.
 */
package com.garlavio.p2p.check.giftcard;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * 使用礼品卡: the gift cards of the user, ticked those the order being confirmed pays with; a tap ticks
 * or unticks one.
 */
public class UsegiftcardActivity extends GiftCardActivity {

    @Override
    protected boolean isChoosing() {
        return true;
    }

    @Override
    protected void onCardClick(GiftCardBean.Card card) {
        Map<String, String> params = params();
        params.put("cardId", card.cardId);
        // Flips the current state, e.g. a card with selected 1 is sent with use "0"; the local
        // card is not changed.
        params.put("use", card.selected == 1 ? "0" : "1");
        OkHttpManager.postAsyn(Constants.USE_GIFT_CARD, getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                loadCards();
            }
        }, params);
    }
}
