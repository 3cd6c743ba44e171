/*
 * Takes a code from the input field when the OK button is pressed. A trimmed code that is a web
 * link opens SweepResultActivity with it as the "url" extra. Any other non-empty code goes to the
 * presenter as a bar code. When the presenter reports that the product was added, addShopCarCode
 * confirms this, opens the scan-and-go cart and closes this screen.
 */
package com.garlavio.haihang.home.qrcode;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;

/**
 * Scan-and-go scanner: a scanned web link opens in SweepResultActivity; a bar code puts its product
 * into the store's scan-and-go cart. The code comes from the input field (the camera's stand-in).
 */
public class SweepActivity extends BaseActivity implements SweepView {
    private EditText et_bar_code;
    /**
     * Built in initPresenter and used only for bar codes, never for links.
     */
    private SweepPressenterImr mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_sweep;
    }

    @Override
    public void initView(View view) {
        et_bar_code = (EditText) view.findViewById(R.id.et_bar_code);
        view.findViewById(R.id.btn_sweep_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so spaces typed around a code neither change the match nor count
                // as input.
                onScanned(et_bar_code.getText().toString().trim());
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new SweepPressenterImr(this);
    }

    private void onScanned(String code) {
        // An empty or blank field does nothing.
        if (StringUtils.isEmpty(code)) {
            return;
        }
        if (URLUtil.isNetworkUrl(code)) {
            startActivity(new Intent(this, SweepResultActivity.class).putExtra("url", code));
        } else {
            mPresenter.getProductForBarCode(code);
        }
    }

    /**
     * Called back by the presenter after a successful add. Finishing here means Back from the cart
     * does not return to the scanner.
     */
    @Override
    public void addShopCarCode() {
        ToastUtils.showShort(getString(R.string.sweep_added));
        JumpUtils.ToActivity("qr_shoppingCart");
        finish();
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
