/*
 * Gives ProductNewAdapter a list that can be refilled. The constructor hands the same list to the
 * superclass and keeps a reference to it. setData clears and refills that list in place, then
 * notifies.
 */
package com.garlavio.p2p.check.orderoinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The product rows of ProductNewAdapter over a list that setData fills.
 */
public class ProductAdapter extends ProductNewAdapter {
    private final List<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean> mProducts;

    public ProductAdapter() {
        this(new ArrayList<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean>());
    }

    /**
     * Private so that the list shared with the superclass is always the one made by the public
     * constructor.
     */
    private ProductAdapter(List<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean> products) {
        super(products);
        mProducts = products;
    }

    public void setData(List<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean> data) {
        // The field is final, so new data is copied into the existing list instead of replacing
        // it.
        mProducts.clear();
        // Null data leaves the list empty.
        if (data != null) {
            mProducts.addAll(data);
        }
        notifyDataSetChanged();
    }
}
