/*
 * Reuses the address list as a picker: it shows the pick button and builds its adapter with the
 * check boxes visible. Pressing the button returns the picked AddressMode to the caller as extra
 * "bean" with RESULT_OK, then closes the screen. With nothing picked, it only shows a toast and
 * stays open.
 */
package com.garlavio.p2p.addressmanage.selectaddressactivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.addressmanage.receiver.ReceiveAddressActivity;
import com.garlavio.p2p.addressmanage.receiver.ReceiverAddressAdapter;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Picks one of the user's addresses: the checked one goes back to the caller as the result "bean".
 */
public class SelectAddressAct extends ReceiveAddressActivity {
    protected TextView btn_select_address;

    @Override
    public void initView(View rootView) {
        // The click handler reads adapter only when pressed; by then doBusiness has created it
        // through the overridden newAdapter.
        super.initView(rootView);
        btn_select_address = (TextView) rootView.findViewById(R.id.btn_select_address);
        btn_select_address.setVisibility(View.VISIBLE);
        btn_select_address.setOnClickListener(v -> {
            AddressMode picked = adapter.getChecked();
            if (picked == null) {
                ToastUtils.showShort(getString(R.string.select_address_first));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("bean", picked));
            finish();
        });
    }

    @Override
    protected ReceiverAddressAdapter newAdapter() {
        return new ReceiverAddressAdapter(this, new ArrayList<AddressMode>(), receiverPresenter, true);
    }
}
