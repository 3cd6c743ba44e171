/*
 * Screen for requesting an invoice on an existing order. It reads the order code and a list of
 * image sources from the launching Intent, and shows those images in a horizontal strip when the
 * list is non-empty. The switch and radio-group listeners keep the shared params map in step with
 * the user's choices. A title picked on another screen arrives through EventBus as a DataBean and
 * is kept in bean. Confirming copies company fields into params when the company title is chosen
 * and a bean exists, then passes the map to the presenter's bukaiInvoice. When finishActivity is
 * called, it posts a refresh message and closes the screen.
 */
package com.garlavio.p2p.check.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 补开发票
 */

public class BuKaiBillActivity extends BaseActivity implements InvoiceView, View.OnClickListener {
    private ImageView backIcon;
    private CheckBox cb_switch;
    private RadioGroup rg_invoice_type, rg_taitou, rg_invoice_content;
    private RadioButton rb_invoice_type1,
            rg_invoive_electronic,
    rb_company, rb_person,
    rb_one,rb_two, rb_three;
    private LinearLayout ll_invoice,
            ll_content,ll_taitou, linear_invoice,
            linear_not_support_invoice;
    private TextView et_company_name, et_taxpayer_code;
    private Button btn_yes;
    private String orderCode;
    /**
     * Request parameters sent on confirm. The map is created in initView, seeded with defaults in
     * doBusiness, and updated by the listeners and onClick.
     */
    private Map<String, String> params;
    private InvoicePresenter presenter;
    /**
     * Holds the "notSupportInvoice" extra. It may be null, in which case the image strip stays
     * hidden.
     */
    private ArrayList<String> list;
    private HorizontalScrollView hs_invoice;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, and onClick later calls its bukaiInvoice
        // with params.
        presenter = new InvoicePresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_order_bill_bukai;
    }

    @Override
    public void initView(View view) {
        // Registered here and unregistered in destroy, so OnEvent receives beans only between
        // those two calls.
        EventBus.getDefault().register(this);
        backIcon = (ImageView) findViewById(R.id.backIcon);
        cb_switch = (CheckBox) findViewById(R.id.cb_switch);
        rb_invoice_type1 = (RadioButton) findViewById(R.id.rb_invoice_type1);  //开票类型
        ll_invoice = (LinearLayout) findViewById(R.id.ll_invoice);
        rg_invoive_electronic = (RadioButton) findViewById(R.id.rg_invoive_electronic);   //发票形式
        rb_person = (RadioButton) findViewById(R.id.rb_person);
        rb_company = (RadioButton) findViewById(R.id.rb_company);
        rb_one = (RadioButton) findViewById(R.id.rb_one);
        rb_two = (RadioButton) findViewById(R.id.rb_two);
        rb_three = (RadioButton) findViewById(R.id.rb_three);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        btn_yes = (Button) findViewById(R.id.btn_yes);
        ll_taitou = (LinearLayout) findViewById(R.id.ll_taitou);
        et_company_name = (TextView) findViewById(R.id.et_company_name);
        et_taxpayer_code = (TextView) findViewById(R.id.et_taxpayer_code);
        rg_taitou = (RadioGroup) findViewById(R.id.rg_taitou);//发票抬头
        rg_invoice_type = (RadioGroup) findViewById(R.id.rg_invoice_type);  //发票类型
        rg_invoice_content = (RadioGroup) findViewById(R.id.rg_invoice_content);  //发票内容
        linear_invoice = (LinearLayout) findViewById(R.id.linear_invoice);
        linear_not_support_invoice = (LinearLayout) findViewById(R.id.linear_not_support_invoice);
        hs_invoice = (HorizontalScrollView) findViewById(R.id.hs_invoice);

        backIcon.setOnClickListener(this);
        ll_taitou.setOnClickListener(this);
        // doBusiness writes defaults into this map, so it relies on initView having run first.
        params   = new HashMap<>();
    }

    @Override
    public void doBusiness(Context mContext) {
        Intent  intent  = getIntent();
        // If the extra is absent, this is null and is still stored in params under orderCode,
        // since HashMap accepts null values.
        orderCode   = intent.getStringExtra("orderCode");
        list        = intent.getStringArrayListExtra("notSupportInvoice");
        // A null or empty list hides both the scroll view and its container. Otherwise one
        // ImageView is appended per entry, so three entries give three images.
        if (list != null && list.size() > 0) {
            hs_invoice.setVisibility(View.VISIBLE);
            linear_invoice.setVisibility(View.VISIBLE);
            // Each image is 100dp square with a 10dp left gap, and this single LayoutParams
            // instance is shared by every added image.
            LinearLayout.LayoutParams margin    = new LinearLayout.LayoutParams(PxUtils.dipTopx(100),PxUtils.dipTopx(100));
            margin.leftMargin   = PxUtils.dipTopx(10);
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView     = new ImageView(this);
                imageView.setLayoutParams(margin);
                GlideUtil.display(this,imageView,list.get(i));
                linear_not_support_invoice.addView(imageView);
            }
        }else {
            hs_invoice.setVisibility(View.GONE);
            linear_invoice.setVisibility(View.GONE);
        }

        // Defaults that are sent if the user changes nothing. invoiceTitleType "1" is the value
        // the rg_taitou listener uses for the person button.
        params.put("orderCode",orderCode);
        params.put("invoiceTitleType","1");
        params.put("isNeedDetails","1");
        params.put("invoiceContentId","1");
        params.put("invoiceContent","食品");
        params.put("invoiceMode","1");
        rb_invoice_type1.setChecked(true);
        //使用发票开关
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // invoiceType is written only here, so it is absent from params until the switch
                // changes state at least once.
                if (isChecked){
                    ll_content.setVisibility(View.VISIBLE);
                    params.put("invoiceType","1");
                }else {
                    ll_content.setVisibility(View.GONE);
                    params.put("invoiceType","0");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        //发票抬头
        rg_taitou.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_person counts as the company title, which makes
                // ll_taitou visible; tapping it opens the title picker.
                if (R.id.rb_person == checkedId) {
                    params.put("invoiceTitleType","1");
                    ll_taitou.setVisibility(View.GONE);
                } else {
                    params.put("invoiceTitleType","2");
                    ll_taitou.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        //发票内容
        rg_invoice_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching none of the three buttons leaves the previous invoiceContentId in
                // the map.
                if (R.id.rb_one==checkedId){
                    params.put("invoiceContentId","1");
                }else if (R.id.rb_two==checkedId){
                    params.put("invoiceContentId","2");
                }else if (R.id.rb_three==checkedId){
                    params.put("invoiceContentId","3");
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        btn_yes.setOnClickListener(this);
    }

    @Override
    public void finishActivity() {
        // Posting REFRESH_ORDER_LIST before finish lets any EventBus subscriber for that flag
        // refresh as this screen closes.
        EventMessage message  = new EventMessage();
        message.flag = EventMessage.REFRESH_ORDER_LIST;
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void shoeToast(String msg) {
        // InvoiceView callback that shows the given message as a long toast.
        ToastUtils.showLongToast(msg);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles confirm, back and title-row taps; every path ends with the same click-tracking
        // call.
        if (v.getId() == R.id.btn_yes) {
            // Company fields are added only for title type "2" once a bean has been picked;
            // otherwise params is sent without them. Keys added here stay in the map if the user
            // later switches back to the person title.
            if ("2".equals(params.get("invoiceTitleType")) && bean != null) {
                params.put("invoiceTitleContent",et_company_name.getText().toString());  //公司抬头
                params.put("taxpayerIdentificationCode",et_taxpayer_code.getText().toString());   //纳税人识别号
                params.put("registerAddress",bean.getRegisterAddress()); //注册地址
                params.put("registerPhone",bean.getRegisterPhone());  //注册电话
                params.put("bankDeposit",bean.getBankDeposit());  //开户银行
                params.put("bankAccount",bean.getBankAccount());  //银行账号
            }
            presenter.bukaiInvoice(params);
        }else if (v.getId() == R.id.backIcon) {
            finish();
        }else if (v.getId() == R.id.ll_taitou) {
            Bundle bundle   = new Bundle();
            // With a picked bean, its id is passed as select_invoice_id; without one, the current
            // company-name text is passed under the same key.
            if (bean != null) {
                bundle.putString("select_invoice_id",""+bean.getId());
                JumpUtils.ToActivity("selelct_invoice",bundle);
            }else {
                bundle.putString("select_invoice_id",""+et_company_name.getText().toString());
                JumpUtils.ToActivity("selelct_invoice",bundle);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // Closes without posting the refresh message that finishActivity sends.
        finish();
    }

    /**
     * Last title received by OnEvent. It is null until the first event, and onClick checks it
     * before adding company fields.
     */
    SelectInvoiceItemBean.DataBean bean;

    @Subscribe
    public void OnEvent(SelectInvoiceItemBean.DataBean bean) {
        // Null events are ignored. The taxpayer code is overwritten only when the bean has one, so
        // an earlier value can remain on screen.
        if (bean != null) {
            this.bean  = bean;
            et_company_name.setText(bean.getTaxpayerName());
            if (bean.getTaxpayerIdentificationCode() != null) {
                et_taxpayer_code.setText(bean.getTaxpayerIdentificationCode());
            }
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // Pairs with the registration in initView, so this activity stops receiving DataBean
        // events after destroy.
        EventBus.getDefault().unregister(this);
    }
}
