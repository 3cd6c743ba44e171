/*
 * Hosts the order address list. On each resume it asks the presenter for the addresses that match
 * the businessType intent extra, and the presenter's callbacks land in refreshAddresList and
 * deleteAddress. A successful delete triggers the same reload, so the list is rebuilt from the
 * server response rather than edited locally.
 */
package com.garlavio.haihang.bazaar.order.address;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.O2OAddreessBean;
import com.garlavio.p2p.addressmanage.receiver.ReceiveAddressActivity;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.ArrayList;

public class OrderAddressHandleActivity extends ReceiveAddressActivity {

    private ArrayList<AddressMode> mData;
    private OrderAddressAdapter orderAdapter;
    private OrderAddressPresenter presenter;

    @Override
    public void resume() {

        // The businessType extra defaults to 0 when the launching intent lacks it.
        presenter.getAddressListByNet(getIntent().getIntExtra("businessType",0));
    }

    @Override
    public void initPresenter() {
        // The base setup still runs; this screen's own requests go through the presenter created
        // here, which reports back to this activity.
        super.initPresenter();
        presenter = new OrderAddressPresenter(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        iv_address_flag.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_receiver_address.setLayoutManager(layoutManager);
        mData = new ArrayList<AddressMode>();
        // Starts with an empty list so the RecyclerView has an adapter before the first response.
        orderAdapter = new OrderAddressAdapter(this, mData, presenter, this);
        // A new adapter is attached in refreshAddresList once data arrives.
        rv_receiver_address.setAdapter(orderAdapter);
    }

    @Override
    public void refreshAddresList(O2OAddreessBean bean) {
        Log.e("TAG", "refresh Address");
        // A missing data block or an empty list shows the empty layout and hides both the list and
        // the add button.
        if (bean.getData() == null || bean.getData().getAddressList().size() == 0) {
            lay_null.setVisibility(View.VISIBLE);
            lay_address_list.setVisibility(View.GONE);
            btn_add_address.setVisibility(View.GONE);
        } else {
            if (bean.getData().getAddressList().size() > 0) {
                lay_null.setVisibility(View.GONE);
                lay_address_list.setVisibility(View.VISIBLE);
                btn_add_address.setVisibility(View.VISIBLE);
                // Each response gets a fresh adapter, whose constructor reorders the server list
                // in place.
                orderAdapter = new OrderAddressAdapter(this, bean.getData().getAddressList(), presenter, this);
                rv_receiver_address.setAdapter(orderAdapter);
            }
        }
    }

    @Override
    public void deleteAddress(BaseRequestBean bean) {
        // Code "0" means the delete succeeded and reloads the list; any other code shows a toast
        // and leaves the list as it is.
        if (bean.code.equals("0")) {
            presenter.getAddressListByNet(getIntent().getIntExtra("businessType",0));
        } else {
            ToastUtils.showStr("failure");
        }
    }

}
