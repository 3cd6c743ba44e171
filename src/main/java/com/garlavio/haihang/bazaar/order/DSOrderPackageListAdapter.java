package com.garlavio.haihang.bazaar.order;

import com.garlavio.haihang.bazaar.order.orderinfo.DSProductAdapter;
import com.garlavio.p2p.check.orderoinfo.PackageListAdapter;
import com.garlavio.p2p.check.orderoinfo.ProductAdapter;

public class DSOrderPackageListAdapter extends PackageListAdapter {
    @Override
    protected ProductAdapter setAdapter() {
        // Returns this app's product adapter for the rows in each package.
        return new DSProductAdapter();
    }
}
