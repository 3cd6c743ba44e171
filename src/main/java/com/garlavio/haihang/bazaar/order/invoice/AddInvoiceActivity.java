/*
 * Form screen for creating or editing an invoice title. If the launching Intent carries a "bean"
 * extra, initPresenter fills the form from it and keeps it, and the presenter then treats the save
 * as an update. initPresenter writes to the EditText fields, so it relies on initView having
 * assigned them first. The confirm button copies the text fields into a fresh map and passes them,
 * with the bean, to the presenter, which validates and sends them. The presenter calls back
 * through shoeToast and finishActivity. The back icon and the system back key both go to
 * finishActivity.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.bill.SelectInvoiceItemBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *新建发票抬头
 */
public class AddInvoiceActivity extends BaseActivity implements AddInvoiceView, View.OnClickListener {

    @Override
    public int bindLayout() {
        return R.layout.activity_add_invoice_title;
    }

    @Override
    public void initPresenter() {
        // The presenter is created before the bean is read, so it exists even when no bean is
        // passed.
        presenter=new AddInvoicePresenterImpl(this);
        // A missing extra leaves bean null, which puts the screen in create mode.
        bean= (SelectInvoiceItemBean.DataBean) getIntent().getSerializableExtra("bean");
        if(bean!=null){
            et_company_name.setText(bean.getTaxpayerName());
            et_taxpayer_code.setText(bean.getTaxpayerIdentificationCode());
            // Optional fields are copied only when non-null; name and taxpayer code are set
            // unconditionally.
            if(bean.getRegisterAddress()!=null){
                edit_register_address.setText(bean.getRegisterAddress());
            }
            if(bean.getRegisterPhone()!=null){
                edit_register_phone.setText(bean.getRegisterPhone());
            }
            if(bean.getBankDeposit()!=null){
                edit_bank.setText(bean.getBankDeposit());
            }
            if(bean.getBankAccount()!=null){
                edit_bank_info.setText(bean.getBankAccount());
            }
        }

    }

    @Override
    public void initView(View view) {

        backIcon = (ImageView) findViewById(R.id.backIcon);
        cb_switch = (CheckBox) findViewById(R.id.cb_switch);
        rb_invoice_type1 = (RadioButton) findViewById(R.id.rb_invoice_type1);
        ll_invoice = (LinearLayout) findViewById(R.id.ll_invoice);
        rg_invoive_electronic = (RadioButton) findViewById(R.id.rg_invoive_electronic);
        rb_person = (RadioButton) findViewById(R.id.rb_person);
        rb_company = (RadioButton) findViewById(R.id.rb_company);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        btn_yes = (Button) findViewById(R.id.btn_yes);
        ll_taitou = (LinearLayout) findViewById(R.id.ll_taitou);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_taxpayer_code = (EditText) findViewById(R.id.et_taxpayer_code);
        edit_register_address = (EditText) findViewById(R.id.edit_register_address);
        edit_register_phone = (EditText) findViewById(R.id.edit_register_phone);
        edit_bank = (EditText) findViewById(R.id.edit_bank);
        edit_bank_info = (EditText) findViewById(R.id.edit_bank_info);
        rg_taitou = (RadioGroup) findViewById(R.id.rg_taitou);
        rg_invoice_type = (RadioGroup) findViewById(R.id.rg_invoice_type);
        rg_invoice_content = (RadioGroup) findViewById(R.id.rg_invoice_content);
        linear_invoice = (LinearLayout) findViewById(R.id.linear_invoice);
        linear_not_support_invoice = (LinearLayout) findViewById(R.id.linear_not_support_invoice);
        hs_invoice = (HorizontalScrollView) findViewById(R.id.hs_invoice);

        // These four are looked up under the view passed to initView rather than through the
        // activity.
        rg_invoice_content_new = (RadioGroup) view.findViewById(R.id.rg_invoice_content_new);
        rb_one = (RadioButton) view.findViewById(R.id.rb_one);
        rb_two = (RadioButton) view.findViewById(R.id.rb_two);
        rb_three = (RadioButton) view.findViewById(R.id.rb_three);

        // Only the back icon is wired here; the confirm button gets its listener in doBusiness.
        backIcon.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first invoice type option starts checked.
        rb_invoice_type1.setChecked(true);
        btn_yes.setOnClickListener(this);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    private AddInvoicePresenterImpl presenter;

    /**
     * Rebuilt on every confirm tap, so values from an earlier attempt do not carry over.
     */
    private Map<String, String> params;

    private LinearLayout linear_not_support_invoice;
    private HorizontalScrollView hs_invoice;
    private LinearLayout linear_invoice;

    private LinearLayout ll_content, ll_invoice, ll_taitou;

    // 辅助按钮
    private CheckBox cb_switch;

    // 发票类型
    private RadioButton
            rb_invoice_type1, rg_invoive_electronic
            ;

    // 发票抬头
    private RadioButton rb_person, rb_company;


    // 发票内容
    private ArrayList<String> list;

    private RadioGroup rg_invoice_content_new;
    private RadioButton rb_one, rb_two, rb_three;

    // 单位名称、纳税人识别码、注册地址、注册电话、开户行、银行帐号
    private EditText et_company_name, et_taxpayer_code, edit_register_address, edit_register_phone,
            edit_bank, edit_bank_info;

    private Button btn_yes;

    private ImageView backIcon;
    /**
     * Null in create mode and non-null in edit mode; saveInvoice uses it to choose the endpoint
     * and to supply the record id.
     */
    SelectInvoiceItemBean.DataBean bean;

    private RadioGroup rg_taitou, rg_invoice_type, rg_invoice_content;

    @Override
    public void finishActivity() {
      // Opens the "selelct_invoice" route and then closes this screen; used for back navigation
      // and after a successful save.
      JumpUtils.ToActivity("selelct_invoice");
        finish();
    }

    @Override
    public void shoeToast(String str) {
        // Shows the message as a long toast.
        ToastUtils.showLongToast(str);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            params = new HashMap<>();
            // Name and taxpayer code are always put, even when empty; the presenter rejects an
            // empty name before sending.
            params.put("taxpayerName", et_company_name.getText().toString());
            params.put("taxpayerIdentificationCode", et_taxpayer_code.getText().toString());

            if(edit_register_address.getText().toString().trim()!=null){
                params.put("registerAddress", edit_register_address.getText().toString());
            }
            if(edit_register_phone.getText().toString().trim()!=null){
                params.put("registerPhone", edit_register_phone.getText().toString());
            }
            if(edit_bank.getText().toString().trim()!=null){
                params.put("bankDeposit", edit_bank.getText().toString());
            }
            if(edit_bank_info.getText().toString().trim()!=null){
                params.put("bankAccount", edit_bank_info.getText().toString());
            }
            // All validation and the network call are left to the presenter.
            presenter.saveInvoice(params,bean);
        } else if (v.getId() == R.id.backIcon) {
            finishActivity();
        }
        // The analytics hook runs after every click, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns the index of the first checked child of rg, or -1 if none is checked; every child is
     * cast to RadioButton, so any other child type would throw ClassCastException.
     */
    public int getCheckItem(RadioGroup rg) {
        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            if (rb.isChecked()) {
                return i;
            }
        }
        return -1;
    }

    //在系统点击返回键的调用
    @Override
    public void onBackPressed() {
       // super is not called, so the default back behaviour is replaced by finishActivity's route
       // jump.
       finishActivity();
    }
}
