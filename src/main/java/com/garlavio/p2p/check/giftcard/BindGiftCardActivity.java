/*
 * Gift card binding screen: btn_bind runs bind, which posts the trimmed card number and password
 * to BIND_GIFT_CARD along with the token from GiftCardActivity.params. A loading indicator covers
 * the request; on success a toast confirms and the screen closes, and GiftCardActivity, which
 * reloads on every resume, then lists the new card. A failure shows the server's message and keeps
 * both fields filled for another try.
 */
package com.garlavio.p2p.check.giftcard;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * 绑定礼品卡: binds the card of the number and password typed in to the user.
 */
public class BindGiftCardActivity extends BaseActivity {
    private EditText et_card_no, et_card_pwd;

    @Override
    public int bindLayout() {
        return R.layout.activity_bind_gift_card;
    }

    @Override
    public void initView(View view) {
        et_card_no = (EditText) view.findViewById(R.id.et_card_no);
        et_card_pwd = (EditText) view.findViewById(R.id.et_card_pwd);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        view.findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
    }

    private void bind() {
        // Shared helper from GiftCardActivity, so this request carries the same "ut" token as the
        // card list.
        Map<String, String> params = GiftCardActivity.params();
        params.put("cardNo", et_card_no.getText().toString().trim());
        // Both inputs are trimmed; empty values are still sent and left for the server to judge.
        params.put("password", et_card_pwd.getText().toString().trim());
        showLoading();
        OkHttpManager.postAsyn(Constants.BIND_GIFT_CARD, getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showShort(getString(R.string.gift_card_bound));
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }, params);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
