/*
 * Screen that lists the user's invoices and returns the one the user ticks. doBusiness wires up
 * the adapter and applies any preselected id from the intent. resume asks the presenter for the
 * list, and refreshAddresList either fills the adapter or shows the empty layout. Ticking a row
 * posts its bean on the default EventBus and finishes the screen. Delete and default-address
 * responses trigger a reload when the code is "0".
 */
package com.garlavio.haihang.bazaar.order.invoice;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.O2OAddreessBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.bill.SelectInvoiceItemBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectInvoiceListActivity extends BaseActivity implements View.OnClickListener, SelectInvoiceView {


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_right;

    public RecyclerView rv_receiver_address;

    public TextView btn_add_address;
    private TextView btn_address_null_add;

    private List<SelectInvoiceItemBean.DataBean> mData;
    public InvoiceListAdapter adapter;
    private InvoicePresenterImp presenter;
    private LinearLayoutManager mLinearLayoutManager;
    protected ImageView iv_no_address;
    public LinearLayout lay_null;
    public FrameLayout lay_address_list;
    public View ll_add_address;
    /**
     * Id passed in by the caller under select_invoice_id; it is null when the extra is absent.
     */
    String select_invoice_id;

    @Override
    public void initPresenter() {
        // The adapter built in doBusiness receives this presenter, so the presenter must exist
        // before that point.
        presenter = new InvoicePresenterImp(this);

    }

    @Override
    public void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_head_back);
        tv_title = (TextView) view.findViewById(R.id.tv_head_title);
        tv_right = (TextView) view.findViewById(R.id.tv_head_right);

        rv_receiver_address = (RecyclerView) view.findViewById(R.id.rv_receiver_address);
        btn_add_address = (TextView) view.findViewById(R.id.btn_receiver_add_newAddress);

        ll_add_address = view.findViewById(R.id.ll_receiver_add_newAddress);
        tv_title.setText(getResources().getText(R.string.my_invoice_title));
        lay_null = (LinearLayout) view.findViewById(R.id.lay_address_null);
        lay_address_list = (FrameLayout) view.findViewById(R.id.lay_address_list);
        btn_address_null_add = (TextView) view.findViewById(R.id.btn_address_null_add);
        iv_no_address = (ImageView) view.findViewById(R.id.iv_no_address);

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        ll_add_address.setOnClickListener(this);
        btn_address_null_add.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        select_invoice_id = getIntent().getStringExtra("select_invoice_id");
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_receiver_address.setLayoutManager(mLinearLayoutManager);
        mData = new ArrayList<>();
        // The adapter starts with an empty list; rows arrive later through refreshAddresList.
        adapter = new InvoiceListAdapter(this, mData, presenter, (SelectInvoiceView) this);
        rv_receiver_address.setAdapter(adapter);

        adapter.setonSelectIdback(new InvoiceListAdapter.OnSelectIdback() {
            @Override
            public void back(SelectInvoiceItemBean.DataBean data) {
                // The chosen bean goes to EventBus subscribers before the screen closes.
                EventBus.getDefault().post(data);
                finish();
            }
        });
        if (select_invoice_id != null) {
            // The list is still empty here, so the mark takes effect once rows arrive and are
            // bound.
            adapter.setSelectIndex(select_invoice_id);
        }

    }


    @Override
    public void resume() {
        // Each call reloads the whole list from the server.
        presenter.getAddressListByNet();
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_head_back) {
            finish();
        } else if (id == R.id.ll_receiver_add_newAddress) {
            // 新建发票
            Bundle bundle = new Bundle();
            // New invoices get a bundle with an empty select_invoice_id, whereas editing from a
            // row passes the bean itself.
            bundle.putString("select_invoice_id", "");
            JumpUtils.ToActivity("add_invoice_activity", bundle);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_select_invoice;
    }

    @Override
    public void refreshAddresList(SelectInvoiceItemBean bean) {
        Log.e("TAG", "refresh Address");

        // A null or empty list shows the empty layout and leaves the adapter untouched.
        if (bean.getData() == null || (bean.getData() != null && bean.getData().size() == 0)) {
            lay_null.setVisibility(View.VISIBLE);
        } else {
            if (bean.getData().size() > 0) {
                // Replaces every row, so rows removed on the server drop out after a reload.
                adapter.setDatas(bean.getData());
                lay_null.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshAddresList(O2OAddreessBean bean) {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showStr(content);
    }

    @Override
    public void deleteAddress(BaseRequestBean bean) {
        // Code "0" means the delete succeeded, and the list is fetched again so the removed row
        // disappears.
        if (bean.code.equals("0")) {
            presenter.getAddressListByNet();
        } else {
            ToastUtils.showStr("删除失败，请重试");
        }
    }

    @Override
    public void setDefaultAddress(BaseRequestBean bean) {
        if (bean.code.equals("0")) {
            presenter.getAddressListByNet();
        } else {
            // On failure the rows are only rebound from the existing data.
            adapter.notifyDataSetChanged();
        }
    }
}
