/*
 * Keeps the base layout, views and presenter of the receive-address list screen and only changes
 * colors and images. After the base business setup it recolors the add-address button and its bar,
 * sets the empty-list image, and recolors the adapter's confirm dialog. Each refresh of the
 * address list reapplies the adapter's radio button drawable and color.
 */
package com.garlavio.haihang.bazaar.addressmanage;

import android.content.Context;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.addressmanage.bean.AddressBean;
import com.garlavio.p2p.addressmanage.receiver.ReceiveAddressActivity;

public class DesReceiveAddressActivity extends ReceiveAddressActivity {

    @Override
    public int bindLayout() {
        return super.bindLayout();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        btn_add_address.setTextColor(getResources().getColor(R.color.white));
        ll_add_address.setBackgroundResource(R.color.cart_price);
        btn_add_address.setText(R.string.add_address);
        iv_no_address.setImageResource(R.drawable.delivery_address_noaddress);

        //修改中部分布局样式
        adapter.dialog.titleMessage.setTextColor(getResources().getColor(R.color.textColor6));
        adapter.dialog.tv_dialog_cancel.setTextColor(getResources().getColor(R.color.textColor3));
        adapter.dialog.tv_dialog_confirm.setTextColor(getResources().getColor(R.color.cart_price));

    }

    @Override
    public void refreshAddresList(AddressBean data) {
        super.refreshAddresList(data);
        // Applied after the base refresh has handled the data. It is skipped when there is no
        // adapter.
        if (adapter != null){
            adapter.setRadioBtn(R.drawable.address_muliti_btn,R.color.cart_price);
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

}
