/*
 * Reuses the second registration step's password screen for adding a password. After the parent
 * sets up its views, it swaps in the add-password texts, restyles the confirm button and sets
 * addPsd to 1.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.addPsd;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.login.register2.RegisterSecondActivity;

public class DSAddPsdActivity extends RegisterSecondActivity {
    @Override
    public void initView(View view) {
        super.initView(view);
        tv_name.setText(getResources().getString(R.string.add_psd));
        tv_psd.setText(getResources().getString(R.string.new_psd));
        et_input_psd.setHint(getResources().getString(R.string.input_new_psd));
        et_input_psd2.setHint(getResources().getString(R.string.confirm_new_psd));
        tv_finish.setText(getResources().getString(R.string.confirm));
        tv_finish.setBackgroundResource(R.color.des_tab_selected);
        tv_finish.setTextColor(getResources().getColor(R.color.white));
        // Set after super.initView, so the parent's own initView still sees the earlier value.
        addPsd = 1;
    }


}
