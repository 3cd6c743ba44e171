/*
 * Pay-way chooser that swaps in DSPayWayAdapter through the base class's setAdapter hook.
 */
package com.garlavio.haihang.bazaar.order;

import com.garlavio.p2p.check.myorder.ChoosePayWayActivity;

public class DSChoosePaywayActivity extends ChoosePayWayActivity {


    @Override
    protected void setAdapter() {
        adapter = new DSPayWayAdapter(this);
    }




}
