/*
 * Base product web fragment with this module's tab colour applied after the base set-up.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.productdetail.productdetail.frangment.ProductDetailWebFragment;

public class DsProductWebFragment extends ProductDetailWebFragment {

    @Override
    public void initView(View view) {
        super.initView(view);
        setThemeColor(R.color.des_tab_selected);
    }
}
