/*
 * Invoice form screen: it reads a JSON order invoice and a list of image sources from the
 * launching Intent, shows thumbnails for goods that cannot be invoiced, restores the saved invoice
 * choices, and collects the user's choices as strings in one map that the presenter saves.
 * doBusiness uses params from initView and list and orderInvoice from initPresenter, so it relies
 * on both having run first. A picked invoice item arrives through EventBus and fills the title
 * fields, plus the bank and address data sent on confirm. The back icon and the back key both go
 * to the order confirmation route and close the screen.
 */
package com.garlavio.p2p.check.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean;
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
 * 发票填写页
 */
public class BillActivity extends BaseActivity implements InvoiceView, View.OnClickListener {
    /**
     * Set only by OnEvent and null until an invoice item has been picked; onClick uses it for the
     * bank and address keys and for the select_invoice_id value.
     */
    SelectInvoiceItemBean.DataBean bean;


    private InvoicePresenter presenter;
    /**
     * Request body built up by the listeners and by onClick, then passed whole to
     * presenter.saveInvoice; every value is a string, such as "1" for invoiceType.
     */
    private Map<String, String> params;
    /**
     * Parsed from the "invoice_content" extra in initPresenter and stays null if parsing throws.
     */
    private ConfirmOrderBean.DataEntity.OrderInvoiceEntity orderInvoice;

    private ImageView backIcon;
    private Button btn_yes;
    private CheckBox cb_switch;
    private RadioGroup rg_invoice_type;


    private RadioGroup rg_invoice_content_new;
    private RadioButton rb_one, rb_two, rb_three;

    private LinearLayout ll_invoice;
    private LinearLayout ll_content;
    private RadioButton rg_invoive_electronic;
    private RadioButton rb_person;
    private RadioButton rb_company;
    private LinearLayout ll_taitou;
    private RadioButton rb_invoice_type1;
    private RadioGroup rg_taitou;
    private RadioGroup rg_invoice_content;
    private TextView et_company_name;
    private TextView et_taxpayer_code;
    private LinearLayout linear_not_support_invoice;
    private LinearLayout linear_invoice;
    private HorizontalScrollView hs_invoice;

    /**
     * Each entry is passed to GlideUtil.display as an image source; it may be null when the Intent
     * carries no such extra.
     */
    private ArrayList<String> list;


    @Override public int bindLayout() {
        return R.layout.activity_order_bill;
    }

    @Override public void initView(View view) {
        backIcon = (ImageView) findViewById(R.id.backIcon);

        cb_switch = (CheckBox) findViewById(R.id.cb_switch);
        ll_invoice = (LinearLayout) findViewById(R.id.ll_invoice);
        rb_invoice_type1 = (RadioButton) findViewById(R.id.rb_invoice_type1);

        rg_invoive_electronic = (RadioButton) findViewById(R.id.rg_invoive_electronic);
        rb_person = (RadioButton) findViewById(R.id.rb_person);
        rb_company = (RadioButton) findViewById(R.id.rb_company);

        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        btn_yes = (Button) findViewById(R.id.btn_yes);

        ll_taitou = (LinearLayout) findViewById(R.id.ll_taitou);

        et_company_name = (TextView) findViewById(R.id.et_company_name);
        et_taxpayer_code = (TextView) findViewById(R.id.et_taxpayer_code);

        rg_taitou = (RadioGroup) findViewById(R.id.rg_taitou);
        rg_invoice_type = (RadioGroup) findViewById(R.id.rg_invoice_type);
        rg_invoice_content = (RadioGroup) findViewById(R.id.rg_invoice_content);
        linear_invoice = (LinearLayout) findViewById(R.id.linear_invoice);
        linear_not_support_invoice = (LinearLayout) findViewById(R.id.linear_not_support_invoice);
        hs_invoice = (HorizontalScrollView) findViewById(R.id.hs_invoice);


        // These four views are looked up on the root view passed in, not through the activity's
        // findViewById.
        rg_invoice_content_new = (RadioGroup) view.findViewById(R.id.rg_invoice_content_new);
        rb_one = (RadioButton) view.findViewById(R.id.rb_one);
        rb_two = (RadioButton) view.findViewById(R.id.rb_two);
        rb_three = (RadioButton) view.findViewById(R.id.rb_three);

        // Maps the checked button to an id and a label, e.g. rb_two gives invoiceContentId "2" and
        // invoiceContent "食品"; this overwrites the defaults set in doBusiness.
        rg_invoice_content_new.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.rb_one == i) {
                    params.put("invoiceContentId", "1");
                    params.put("invoiceContent", "明细");
                } else if (R.id.rb_two == i) {
                    params.put("invoiceContentId", "2");
                    params.put("invoiceContent", "食品");
                } else if (R.id.rb_three == i) {
                    params.put("invoiceContentId", "3");
                    params.put("invoiceContent", "办公用品");
                }
                // Reports the change to Sensors Data analytics for every checked id, including ids
                // that match no branch.
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });


        backIcon.setOnClickListener(this);

        // Created after the listener is set, which works only because the listener reads params
        // when it fires, not when it is registered.
        params = new HashMap<>();
    }

    @Override public void initPresenter() {
        EventBus.getDefault().register(this);
        presenter = new InvoicePresenterImpl(this);
        Intent it = getIntent();
        // doBusiness treats a null list and an empty list the same way and hides the thumbnail
        // area.
        list = it.getStringArrayListExtra("notSupportInvoice");
        String stringExtra = it.getStringExtra("invoice_content");
        Gson gson = new Gson();
        try {
            // Exceptions are swallowed, so bad JSON leaves orderInvoice null.
            orderInvoice = gson.fromJson(stringExtra, ConfirmOrderBean.DataEntity.OrderInvoiceEntity.class);
        } catch (Exception e) {

        }

    }

    @Override public void doBusiness(Context mContext) {
        //1.判断list是空还是没有值
        if (list != null && list.size() > 0) {
            //有值
            hs_invoice.setVisibility(View.VISIBLE);
            linear_invoice.setVisibility(View.VISIBLE);
            // Every thumbnail is 100 by 100 dp with a 10 dp left margin, converted to pixels; all
            // the ImageViews share this one LayoutParams instance.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(PxUtils.dipTopx(100), PxUtils.dipTopx(100));
            layoutParams.leftMargin = PxUtils.dipTopx(10);
            for (int i = 0; i < list.size(); i++) {
                //每次都需要构造一个ImageView对象
                ImageView iv = new ImageView(BillActivity.this);
                iv.setLayoutParams(layoutParams);
                GlideUtil.display(this, iv, list.get(i));
                linear_not_support_invoice.addView(iv);
            }
        } else {
            //没有，就隐藏
            hs_invoice.setVisibility(View.GONE);
            linear_invoice.setVisibility(View.GONE);
        }


        //初始化
        rb_invoice_type1.setChecked(true);
        // The defaults are written whatever the saved invoice holds, so an untouched form sends
        // type 1, mode 1 and content 1 "明细".
        params.put("invoiceType", "1");
        params.put("invoiceMode", "1");
        params.put("invoiceContentId", "1");
        params.put("invoiceContent", "明细");


        //判断是否有发票
        if (orderInvoice.invoice.invoiceType == 0) {
            //不开发票
            cb_switch.setChecked(false);
            // A saved invoiceType of 0 means no invoice: the switch starts off and the form stays
            // hidden.
            ll_content.setVisibility(View.GONE);
        } else {
            // The switch listener is attached only after this initial setChecked, so restoring the
            // state does not trigger a save.
            cb_switch.setChecked(true);
            ll_content.setVisibility(View.VISIBLE);

        } cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on only shows the form, while turning it off writes
                // invoiceType "0" and saves at once without the confirm button.
                if (b) {
                    ll_content.setVisibility(View.VISIBLE);
                } else {
                    ll_content.setVisibility(View.GONE);
                    //不开发票
                    params.put("invoiceType", "0");
                    //请求网络
                    presenter.saveInvoice(params);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

//--------------判断发票抬头----------------//

//--------------判断发票抬头----------------//
        if (orderInvoice.invoice.invoiceTitleType == 1) {
            //个人
            rb_person.setChecked(true);
            // Title type 1 is personal and hides the company fields; type 2 shows them. Any other
            // value puts no invoiceTitleType key into params until the user picks one.
            params.put("invoiceTitleType", "1");
            ll_taitou.setVisibility(View.GONE);
        } else if (orderInvoice.invoice.invoiceTitleType == 2) {
            //单位
            rb_company.setChecked(true);
            params.put("invoiceTitleType", "2");
            ll_taitou.setVisibility(View.VISIBLE);

            // Only non-empty saved values are filled in, so empty ones leave the fields as they
            // are.
            if (!TextUtils.isEmpty(orderInvoice.invoice.invoiceTitleContent)) {
                et_company_name.setText(orderInvoice.invoice.invoiceTitleContent);
            }
            if (!TextUtils.isEmpty(orderInvoice.invoice.taxpayerIdentificationCode)) {
                et_taxpayer_code.setText(orderInvoice.invoice.taxpayerIdentificationCode);
            }
        } else {
            //其他也隐藏
            ll_taitou.setVisibility(View.GONE);
        }
        rg_taitou.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rb_person counts as a company title.
                if (R.id.rb_person == i) {
                    params.put("invoiceTitleType", "1");
                    ll_taitou.setVisibility(View.GONE);
                } else {

                    params.put("invoiceTitleType", "2");
                    ll_taitou.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });


        btn_yes.setOnClickListener(this);
        ll_taitou.setOnClickListener(this);
    }

    @Override public void resume() {

    }

    @Override public void destroy() {

        // Matches the register call in initPresenter, so this screen stops getting selection
        // events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override public void finishActivity() {
        // Both the back icon and the back key go through here, opening the "orderConfirm" route
        // and then closing this screen.
        JumpUtils.ToActivity("orderConfirm");
        finish();
    }

    @Override public void shoeToast(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_yes) {
            //公共的部分
            params.put("invoiceTitleContent", et_company_name.getText().toString());
            params.put("taxpayerIdentificationCode", et_taxpayer_code.getText().toString());


            //最新的发票明细类别处理以下
            if (orderInvoice.invoiceContentList != null) {
                //这里判断 遍历到选中的 然后获取到id
                int checkItem = getCheckItem(rg_invoice_content);
                if (checkItem >= 0) {
                    ConfirmOrderBean.DataEntity.OrderInvoiceEntity.InvoiceContentListEntity entity =
                            orderInvoice.invoiceContentList.get(checkItem);
                }
            }
            // While bean is still null, the first getter throws and the exception is printed; none
            // of the four keys is added, and the save below still runs.
            try {
                //填充 信息
                params.put("registerAddress", bean.getRegisterAddress());
                params.put("registerPhone", bean.getRegisterPhone());
                params.put("bankDeposit", bean.getBankDeposit());
                params.put("bankAccount", bean.getBankAccount());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //请求网络
            presenter.saveInvoice(params);
        } else if (view.getId() == R.id.backIcon) {
            finishActivity();
        } else if (view.getId() == R.id.ll_taitou) {
            //跳转到添加发票页面去
            Bundle bundle = new Bundle();
            // With a picked item its id goes as select_invoice_id, turned into a string by the
            // concatenation; without one, the company name text goes under the same key.
            if (bean != null) {
                bundle.putString("select_invoice_id",
                        "" + this.bean.getId());
                JumpUtils.ToActivity("selelct_invoice", bundle);
            } else {
                bundle.putString("select_invoice_id",
                        "" + et_company_name.getText().toString());
                JumpUtils.ToActivity("selelct_invoice", bundle);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 得到当前 radiogroup中选中的是 那个item
     *
     * @param radioGroup
     * @return
     */
    public int getCheckItem(RadioGroup radioGroup) {
        // Returns the index of the first checked direct child, e.g. 2 when the third button is
        // checked, or -1 if none is checked; each child is cast to RadioButton, so every child
        // must be one.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Override public void onBackPressed() {
        // Replaces the default back behaviour so that leaving always returns to the order
        // confirmation route.
        finishActivity();
    }

    //--------------------------接收传来的数据----------------//

//--------------------------接收传来的数据----------------//
    @Subscribe public void OnEvent(SelectInvoiceItemBean.DataBean bean) {
        // A null event is ignored. Otherwise the item is stored for onClick and the company name
        // is always replaced, but the taxpayer code is replaced only when non-null, so an older
        // code can remain.
        if (bean != null) {
            this.bean = bean;

            et_company_name.setText(this.bean.getTaxpayerName());

            if (this.bean.getTaxpayerIdentificationCode() != null) {
                et_taxpayer_code.setText(bean.getTaxpayerIdentificationCode());
            }

        }
    }
}
