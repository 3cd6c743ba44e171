/*
 * Shows the user's saved addresses in a vertical list, or an empty-state layout when there are
 * none. BaseActivity's lifecycle drives it: initView binds the views and the add buttons,
 * initPresenter creates the presenter, and doBusiness attaches the adapter. Every resume asks the
 * presenter for the list, and the presenter answers through refreshAddresList. After a delete or a
 * new default, the screen fetches the whole list again rather than changing single rows.
 * Subclasses change the row behaviour by overriding newAdapter.
 */
package com.garlavio.p2p.addressmanage.receiver;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.addressmanage.bean.AddressBean;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;
import com.garlavio.p2p.addressmanage.bean.O2OAddreessBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.ArrayList;

/**
 * 收货地址管理: the user's addresses, reloaded on every return; add, edit, delete, make the default.
 */
public class ReceiveAddressActivity extends BaseActivity implements ReceiverView {
    protected ImageView iv_address_flag;
    protected ImageView iv_no_address;
    public RecyclerView rv_receiver_address;
    public View lay_null;
    public View lay_address_list;
    public TextView btn_add_address;
    public View ll_add_address;
    public ReceiverAddressAdapter adapter;
    protected ReceiverPresenterImpl receiverPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_receive_address;
    }

    @Override
    public void initView(View view) {
        iv_address_flag = (ImageView) view.findViewById(R.id.iv_address_flag);
        iv_no_address = (ImageView) view.findViewById(R.id.iv_no_address);
        rv_receiver_address = (RecyclerView) view.findViewById(R.id.rv_receiver_address);
        lay_null = view.findViewById(R.id.lay_address_null);
        lay_address_list = view.findViewById(R.id.lay_address_list);
        btn_add_address = (TextView) view.findViewById(R.id.btn_receiver_add_newAddress);
        ll_add_address = view.findViewById(R.id.ll_receiver_add_newAddress);
        view.findViewById(R.id.iv_head_back).setOnClickListener(v -> finish());
        // The header row and the empty-state button open the same editor route with no bundle,
        // unlike a row's edit button, which passes the address as "bean" and isEdit 1.
        View.OnClickListener add = v -> JumpUtils.ToActivity("editaddress");
        ll_add_address.setOnClickListener(add);
        view.findViewById(R.id.btn_address_null_add).setOnClickListener(add);
    }

    @Override
    public void initPresenter() {
        receiverPresenter = new ReceiverPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        rv_receiver_address.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the presenter reference it is given, so this must run after
        // initPresenter; BaseActivity's onCreate calls initPresenter before doBusiness, so
        // receiverPresenter is already set here.
        adapter = newAdapter();
        rv_receiver_address.setAdapter(adapter);
    }

    protected ReceiverAddressAdapter newAdapter() {
        return new ReceiverAddressAdapter(this, new ArrayList<AddressMode>(), receiverPresenter, false);
    }

    @Override
    public void resume() {
        // Runs on every onResume, including the first one right after onCreate, so coming back
        // from the editor shows the saved changes.
        receiverPresenter.getAddressList();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void refreshAddresList(AddressBean data) {
        // A null list and an empty list both count as empty. setDatas then turns null into an
        // empty list, so the adapter never holds null.
        boolean empty = data.getData() == null || data.getData().isEmpty();
        lay_null.setVisibility(empty ? View.VISIBLE : View.GONE);
        lay_address_list.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.setDatas(data.getData());
    }

    @Override
    public void refreshAddresList(O2OAddreessBean bean) {
    }

    @Override
    public void deleteAddress(BaseRequestBean bean) {
        // The answer body is not inspected; the list is reloaded whatever it says.
        receiverPresenter.getAddressList();
    }

    @Override
    public void setDefaultAddress(BaseRequestBean bean) {
        receiverPresenter.getAddressList();
    }
}
