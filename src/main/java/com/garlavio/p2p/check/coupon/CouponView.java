/*
 * Callbacks the coupon presenter drives, covering the list, the error page and delete and share
 * results, alongside showLoading and hideLoading inherited from BaseView.
 */
package com.garlavio.p2p.check.coupon;

import com.garlavio.p2p.base.BaseView;

import welsalor.ShareBean;

public interface CouponView extends BaseView {
    void couponlist(CouponBean.DataBean data);

    /**
     * 请求失败页面
     */
    void onError();

    /**
     * 删除优惠券 成功
     */
    void showDeleteCouponSuccess();

    /**
     * 删除优惠券 失败
     */
    void showDeleteCouponFailure();

    /**
     * 分享优惠券
     */
    void shareCoupon(ShareBean bean);

    /**
     * 分享优惠券 失败
     */
    void showShareCouponFailure();
}
