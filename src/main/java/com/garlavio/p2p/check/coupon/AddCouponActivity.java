/*
 * Screen where the user types a coupon code; tapping OK hands the trimmed text to an
 * AddCouponPresenterImpl, and the screen closes through finishActivity. initPresenter must have
 * run before the first tap, because btn_ok's listener reads presenter when it is clicked.
 */
package com.garlavio.p2p.check.coupon;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;

/**
 * 添加优惠券: binds the coupon of the code typed in.
 */
public class AddCouponActivity extends BaseActivity implements AddCouponView {
    protected Button btn_ok;
    private EditText et_coupon_code;
    private AddCouponPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_add_coupon;
    }

    @Override
    public void initView(View view) {
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        et_coupon_code = (EditText) view.findViewById(R.id.et_coupon_code);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Surrounding spaces are stripped; an empty code is still handed to the presenter.
        btn_ok.setOnClickListener(v -> presenter.addCoupon(et_coupon_code.getText().toString().trim()));
    }

    @Override
    public void initPresenter() {
        presenter = new AddCouponPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
