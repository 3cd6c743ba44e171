package com.garlavio.haihang.bazaar.order;

import com.garlavio.p2p.check.orderoinfo.OrderListAdapter;
import com.garlavio.p2p.check.orderoinfo.PackageListAdapter;

public class DSOrderListAdapter extends OrderListAdapter {
    @Override
    public PackageListAdapter getPackageAdapter() {
        // Returns this app's package adapter so product rows use its own styling.
        return  new DSOrderPackageListAdapter();
    }

}
