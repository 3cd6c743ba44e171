/*
 * Fetches one after-sale record by id, draws it with getData, and lets the user submit the return
 * shipment. The carrier comes back from the carrier picker through onActivityResult into
 * tv_company, and the waybill number is typed into tv_num. submitDelivery posts both with the same
 * id and token as the load, then calls load again on success so the screen follows the new state.
 * mData stays null until the first load answers, and that blocks submitting.
 */
package com.garlavio.p2p.RefoundInfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.R;
import com.garlavio.p2p.RefoundList.AfterSaleBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.ToastCallback;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An after-sale record (extra "orderAfterSalesId", or "returnCode"): status, amount, reason and
 * products. Once a return or exchange is approved, the bottom bar takes the carrier and waybill of
 * the goods sent back.
 */
public class RefoundInfoActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the carrier picker's answer.
     */
    private static final int REQUEST_COMPANY = 200;

    protected TextView tv_order_status, tv_refound_price, tv_reason, tv_products, tv_apply_info;
    protected TextView tv_company, tv_confir_tijiao;
    protected EditText tv_num;
    protected LinearLayout liner_bottom;
    /**
     * Sent as orderAfterSalesId on both the load and the submit, whichever extra supplied it.
     */
    protected String afterSalesId;
    /**
     * The last loaded record; submitDelivery checks only that it is non-null to know a load
     * succeeded.
     */
    protected AfterSaleDetailBean.Data mData;

    @Override
    public int bindLayout() {
        return R.layout.activity_refound_info;
    }

    @Override
    public void initView(View view) {
        afterSalesId = getIntent().getStringExtra("orderAfterSalesId");
        // Callers pass the id under one of two extra names; the second is read only when the first
        // is null or empty, so orderAfterSalesId wins when both are present.
        if (StringUtils.isEmpty(afterSalesId)) {
            afterSalesId = getIntent().getStringExtra("returnCode");
        }
        tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
        tv_refound_price = (TextView) view.findViewById(R.id.tv_refound_price);
        tv_reason = (TextView) view.findViewById(R.id.tv_reason);
        tv_products = (TextView) view.findViewById(R.id.tv_products);
        tv_apply_info = (TextView) view.findViewById(R.id.tv_apply_info);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_num = (EditText) view.findViewById(R.id.tv_num);
        tv_confir_tijiao = (TextView) view.findViewById(R.id.tv_confir_tijiao);
        liner_bottom = (LinearLayout) view.findViewById(R.id.liner_bottom);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the carrier list for a result keyed by REQUEST_COMPANY; the chosen name
                // arrives in onActivityResult.
                JumpUtils.ToActivityFoResult("chooselogistics", null, REQUEST_COMPANY, RefoundInfoActivity.this);
            }
        });
        tv_confir_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDelivery();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
        load();
    }

    /**
     * Builds a fresh map on each call, so submitDelivery can add its fields without affecting
     * later loads; null is passed as the fallback when no token is stored.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("orderAfterSalesId", afterSalesId);
        params.put("ut", OdyApplication.getValueByKey("token", null));
        return params;
    }

    private void load() {
        OkHttpManager.getAsyn(Constants.AFTERSALE_DETAIL, params(), getNetTAG(), new ToastCallback<AfterSaleDetailBean>(this) {
            @Override
            public void onResponse(AfterSaleDetailBean response) {
                // An answer without data leaves the screen as it was.
                if (response.data != null) {
                    getData(response.data);
                }
            }
        });
    }

    /**
     * Named like a getter, but it stores the record in mData and renders it.
     */
    public void getData(AfterSaleDetailBean.Data data) {
        mData = data;
        tv_order_status.setText(data.statusDescribe);
        tv_refound_price.setText(UiUtils.getMoney(this, data.actualReturnAmount));
        tv_reason.setText("售后原因：" + StringUtils.getString(data.causeValue) + "\n" + StringUtils.getString(data.description));
        StringBuilder products = new StringBuilder();
        if (data.afterSalesProductVOs != null) {
            for (AfterSaleBean.AfterSalesProductVOs p : data.afterSalesProductVOs) {
                // Each product becomes one line of the name, two spaces, x and the count; for
                // example, 3 items of a product give "Name  x3". trim drops the last trailing
                // newline, and the text is empty when there are no products.
                products.append(p.getChineseName()).append("  x").append(p.getReturnProductItemNum()).append('\n');
            }
        }
        tv_products.setText(products.toString().trim());
        tv_apply_info.setText("订单编号：" + data.orderCode + "\n申请时间：" + StringUtils.getString(data.applyTime));
        // The carrier and waybill on record are written only when a carrier is set; otherwise
        // whatever was picked or typed in this session stays.
        if (!StringUtils.isEmpty(data.logisticsCompany)) {
            tv_company.setText(data.logisticsCompany);
            tv_num.setText(data.expressNo);
        }
        // Example: type 4 with returnStatus 2 shows the bar, while type 1, or type 2 with any
        // other status, hides it.
        boolean sendBack = (data.type == 2 || data.type == 4) && data.returnStatus == 2;
        liner_bottom.setVisibility(sendBack ? View.VISIBLE : View.GONE);
    }

    /** The goods sent back: needs a carrier and a waybill number. */
    private void submitDelivery() {
        // Only the waybill is trimmed; the carrier text is sent exactly as the picker set it.
        String company = tv_company.getText().toString();
        String number = tv_num.getText().toString().trim();
        // Blocks submitting before a record has loaded or with either field blank; one toast
        // covers all three cases.
        if (mData == null || StringUtils.isEmpty(company) || StringUtils.isEmpty(number)) {
            ToastUtils.showShort("请选择物流公司并填写运单号");
            return;
        }
        // Starts from the same id and token as the load, then adds the shipment fields.
        Map<String, String> params = params();
        params.put("logisticsCompany", company);
        params.put("expressNo", number);
        showLoading();
        OkHttpManager.postAsyn(Constants.AFTERSALE_DELIVERY, getNetTAG(), new ToastCallback<BaseRequestBean>(this) {
            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showShort("提交成功");
                // Reloading redraws the record, so the status and the bottom bar follow the
                // server's new state.
                load();
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current carrier text unchanged.
        if (requestCode == REQUEST_COMPANY && resultCode == RESULT_OK && data != null) {
            tv_company.setText(data.getStringExtra("company"));
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
