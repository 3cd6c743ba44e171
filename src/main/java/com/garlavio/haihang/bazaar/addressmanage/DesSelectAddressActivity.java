/*
 * Restyles the address selection screen. After the views are built it gives the select button a
 * golden background and its own text color. After every list refresh it sets the adapter's
 * default-address color and uses the same multi-select drawable for both the checkbox and the
 * radio button.
 */
package com.garlavio.haihang.bazaar.addressmanage;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.addressmanage.bean.AddressBean;
import com.garlavio.p2p.addressmanage.selectaddressactivity.SelectAddressAct;

public class DesSelectAddressActivity extends SelectAddressAct {

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        btn_select_address.setBackgroundResource(R.drawable.golden_button_background);
        btn_select_address.setTextColor(getResources().getColor(R.color.des_text_btn_color));
    }

    @Override
    public void refreshAddresList(AddressBean data) {
        super.refreshAddresList(data);
        if (adapter != null){
            adapter.setDefaultAddressColor(R.color.des_theme_yellow);
            adapter.setSelectAddressCheckBoxResId(R.drawable.address_muliti_btn);
            adapter.setmRadioBtnBackResId(R.drawable.address_muliti_btn);
        }
    }
}
