/*
 * Implemented by AddCouponPresenterImpl, which AddCouponActivity calls with the trimmed code.
 */
package com.garlavio.p2p.check.coupon;

/**
 * Binds the coupon of a code to the user.
 */
public interface AddCouponPresenter {
    void addCoupon(String code);
}
