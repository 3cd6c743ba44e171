/*
 * On start the screen loads the order's products and the after-sale reasons. It shows the products
 * in one of two adapters that share the same product list, so a pick made in either adapter is
 * what apply reads. The type radio group only swaps which adapter the list shows. The reason comes
 * from a ChooseRefoundWindow, and for an exchange the count comes from a PropertyWindow. apply
 * gathers the picked products as JSON, requires a product and a reason, posts the form, and on
 * success closes with RESULT_OK.
 */
package com.garlavio.p2p.check.aftersale;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.ToastCallback;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.aftersale.Bean.ApplyReturnResultBean;
import com.garlavio.p2p.check.aftersale.Bean.InitApplyRefundBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.NumberParseUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.basepopupwindow.PropertyBean;
import com.garlavio.p2p.views.basepopupwindow.PropertyWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for after-sale service on an order (extra "OrderCode"): return (readio_btn_new1) or exchange
 * (readio_btn_new3) the products picked, with a reason and a description.
 */
public class AftersaleActivity extends BaseActivity implements ChooseRefoundWindow.ItemCallBack, ChangeProductAdapter.OnChooseListener {
    /** After-sale types as the server counts them. */
    private static final int TYPE_RETURN = 2, TYPE_EXCHANGE = 4;

    /**
     * Read from the intent in initView and sent as orderCode in every request this screen makes.
     */
    protected String orderCode;
    protected RadioButton readio_btn_new1, readio_btn_new3;
    protected TextView btn_apply_button, tv_reason;
    protected EditText et_description;
    protected RecyclerView rv_product;
    protected RefoundAdapter madapter;
    protected ChangeProductAdapter changeProductAdapter;
    /**
     * Starts empty so the reason window can open before the init answer arrives; it is replaced by
     * the server's list once that answer comes.
     */
    private List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> mCauses = new ArrayList<>();
    /**
     * Null until a reason is chosen; apply refuses to send while it is null.
     */
    private ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs mCause;
    /**
     * Rebuilt on every tap on the reason field and kept so that chooseItem can dismiss it.
     */
    private ChooseRefoundWindow mCauseWindow;

    @Override
    public int bindLayout() {
        return R.layout.activity_aftersale;
    }

    @Override
    public void initView(View view) {
        orderCode = getIntent().getStringExtra("OrderCode");
        readio_btn_new1 = (RadioButton) view.findViewById(R.id.readio_btn_new1);
        readio_btn_new3 = (RadioButton) view.findViewById(R.id.readio_btn_new3);
        btn_apply_button = (TextView) view.findViewById(R.id.btn_apply_button);
        tv_reason = (TextView) view.findViewById(R.id.tv_reason);
        et_description = (EditText) view.findViewById(R.id.et_description);
        rv_product = (RecyclerView) view.findViewById(R.id.rv_product);
        rv_product.setLayoutManager(new LinearLayoutManager(this));
        // The adapters must exist before the listener and the list are set on them. setAdapters is
        // protected so a subclass can supply its own adapters.
        setAdapters();
        changeProductAdapter.setOnChooseListener(this);
        // The return list shows until the radio group reports a change.
        rv_product.setAdapter(madapter);
        ((RadioGroup) view.findViewById(R.id.rg_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the adapter changes; the picks stay on the shared product objects.
                rv_product.setAdapter(checkedId == R.id.readio_btn_new3 ? changeProductAdapter : madapter);
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three extra values are handed straight back to chooseItem, which ignores
                // them.
                mCauseWindow = new ChooseRefoundWindow(AftersaleActivity.this, mCauses, orderCode, "", "");
                mCauseWindow.setItemCallBack(AftersaleActivity.this);
                mCauseWindow.showAtLocation(rv_product, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        btn_apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    protected void setAdapters() {
        madapter = new RefoundAdapter(this);
        changeProductAdapter = new ChangeProductAdapter(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
        // No loading is shown here, but ToastCallback still hides it when the answer ends.
        OkHttpManager.getAsyn(Constants.AFTERSALE_INIT, params(), getNetTAG(), new ToastCallback<InitApplyRefundBean>(this) {
            @Override
            public void onResponse(InitApplyRefundBean response) {
                // Missing data leaves both product lists empty and keeps the starting reason list.
                if (response.data == null) {
                    return;
                }
                if (response.data.orderAfterSalesCauseVOs != null) {
                    mCauses = response.data.orderAfterSalesCauseVOs;
                }
                // The same list object goes to both adapters, which is why checks made under
                // either type reach apply.
                List<InitApplyRefundBean.AfterSalesProductVOs> products = response.data.afterSalesProductVOs != null
                        ? response.data.afterSalesProductVOs : new ArrayList<InitApplyRefundBean.AfterSalesProductVOs>();
                madapter.setData(products);
                changeProductAdapter.setData(products);
            }
        });
    }

    /**
     * ut is the stored token, or null when none is saved. A fresh map on each call lets apply add
     * its own fields without touching any other request.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("ut", OdyApplication.getValueByKey("token", null));
        return params;
    }

    @Override
    public void chooseItem(ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs cause, String first, String second, String third) {
        // mCauseWindow is set whenever a window calling back here exists, since only that window
        // calls this method.
        mCauseWindow.dismiss();
        mCause = cause;
        tv_reason.setText(cause.getValue());
    }

    /** Lets the user choose how many of the product to exchange (at most what was bought). */
    @Override
    public void choose(final InitApplyRefundBean.AfterSalesProductVOs product) {
        PropertyBean property = new PropertyBean();
        property.name = product.getChineseName();
        property.picUrl = product.getProductPicPath();
        property.price = NumberParseUtil.parseDouble(product.getProductPriceFinal());
        property.stockNum = product.getCanReturnNum();
        // Starts at the count already chosen, or else at the most allowed. For example,
        // canReturnNum 3 with returnNum 0 gives 3.
        property.num = product.returnNum > 0 ? product.returnNum : product.getCanReturnNum();
        PropertyWindow window = new PropertyWindow(this, property);
        setProductSerialsStyle(window);
        window.setCallBack(new PropertyWindow.PropertyCallBack() {
            // Only confirm acts; the cart and buy callbacks are required by the interface and left
            // empty.
            @Override
            public void addCart(PropertyBean p, int num) {
            }

            @Override
            public void buyNow(PropertyBean p, int num) {
            }

            @Override
            public void confirm(PropertyBean p, int num) {
                // Marks the product as picked with the chosen count, then redraws so the row reads
                // "换 n 件".
                product.checked = true;
                product.returnNum = num;
                changeProductAdapter.notifyDataSetChanged();
            }
        });
        window.showButton();
    }

    /**
     * Sets the window type before showButton runs; overriding it changes the style for every
     * product.
     */
    public void setProductSerialsStyle(PropertyWindow propertyWindow) {
        propertyWindow.setType(PropertyWindow.TYPE_CONFIRM_ADD_SUB);
    }

    /** Needs a product picked and a reason; sends the picked products with their counts. */
    private void apply() {
        JsonArray products = new JsonArray();
        // Reads from the return adapter even in exchange mode, which works because both adapters
        // hold the same list.
        for (InitApplyRefundBean.AfterSalesProductVOs product : madapter.getReturnProductlist()) {
            // A product counts only when it is picked with a positive count. For example, a
            // checked product with canReturnNum 0 is left out.
            if (product.checked && product.returnNum > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("mpId", product.getMpId());
                o.addProperty("num", product.returnNum);
                products.add(o);
            }
        }
        // Products are checked before the reason, so with neither chosen only the product toast
        // shows.
        if (products.size() == 0) {
            ToastUtils.showShort("请选择商品");
            return;
        }
        if (mCause == null) {
            ToastUtils.showShort("请选择售后原因");
            return;
        }
        Map<String, String> params = params();
        // Exchange sends 4; otherwise the request is a return and sends 2.
        params.put("type", String.valueOf(readio_btn_new3.isChecked() ? TYPE_EXCHANGE : TYPE_RETURN));
        params.put("causeKey", String.valueOf(mCause.getKey()));
        params.put("causeValue", mCause.getValue());
        params.put("description", et_description.getText().toString());
        // The JSON array goes as a single string field, for example [{"mpId":"1","num":2}].
        params.put("products", products.toString());
        // ToastCallback.onFinish hides this again when the answer ends.
        showLoading();
        OkHttpManager.postAsyn(Constants.AFTERSALE_APPLY, getNetTAG(), new ToastCallback<ApplyReturnResultBean>(this) {
            @Override
            public void onResponse(ApplyReturnResultBean response) {
                // A success without data neither toasts nor closes the screen.
                if (response.data != null) {
                    onApplyReturnSuccess(response.data);
                }
            }
        }, params);
    }

    /** The application went in: the caller (order detail) is told and the screen closes. */
    public void onApplyReturnSuccess(ApplyReturnResultBean.Data data) {
        ToastUtils.showShort("售后申请已提交");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
