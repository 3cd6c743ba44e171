/*
 * AddCouponActivity implements it; its finishActivity just calls finish.
 */
package com.garlavio.p2p.check.coupon;

import com.garlavio.p2p.base.BaseView;

/**
 * The screen binding a coupon by its code; it closes once the coupon is bound.
 */
public interface AddCouponView extends BaseView {
    void finishActivity();
}
