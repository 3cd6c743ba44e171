/*
 * Coupon adapter that only forwards the context to CouponAdapter and adds no behavior.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Context;

import com.garlavio.p2p.check.coupon.CouponAdapter;

public class DSCouponAdapter extends CouponAdapter {

    public DSCouponAdapter(Context mContext) {
        super(mContext);
    }

}
