/*
 * Order list fragment whose setAdapter hook builds a DSOrderAdapter over the inherited mData and
 * presenter.
 */
package com.garlavio.haihang.bazaar.order;

import com.garlavio.p2p.check.orderlist.OrderFragment;

public class DSOrderFragment extends OrderFragment {

    /**
     * 创建订单列表适配器
     */
    @Override
    protected void setAdapter() {
        mAdapter = new DSOrderAdapter(mData, getActivity(), presenter);
    }
}
