/*
 * Home fragment that installs the tracking adapter and reports each coupon received from the home
 * page as a discount event. The base fragment handles the coupon itself, and this subclass then
 * builds the event from the same coupon object.
 */
package com.garlavio.haihang.bazaar.home;

import com.garlavio.cmshome.HomeFragment;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.ReceiveDiscountData;

public class JKLHomeFragment extends HomeFragment {
    @Override
    protected void initHomeAdapter() {
        // Stored in the inherited homeAdapter field. The null list means this call gives the
        // adapter no items of its own.
        homeAdapter = new JKLHomeAdapter(getContext(), null);
    }

    @Override
    public void onReceiveCouponSuccess(HomeCouponBean.ListObj listObj) {
        super.onReceiveCouponSuccess(listObj);
        trackReceiveDiscount(listObj);//会把邮件-首页-> 神策跟踪=》领取优惠券
    }

    /**
     * 会把邮件-首页-> 神策跟踪=》领取优惠券
     */
    protected void trackReceiveDiscount(HomeCouponBean.ListObj listObj) {
        if (listObj == null) {
            return;
        }
        ReceiveDiscountData data = new ReceiveDiscountData();
        data.setDiscountName(listObj.getThemeTitle())
                .setDiscountAmount(listObj.getCouponAmount());
        // The platform flag is checked first, so a coupon flagged as both types counts as 平台券.
        // Only a coupon with the merchant flag alone is sent as 商家券.
        if (listObj.isPingTaiQuan()) {
            data.setDiscountType("平台券");
        } else if (listObj.isShangJiaQuan()) {
            data.setDiscountType("商家券");
        } else {
            data.setDiscountType("平台券");      //当isPingTaiQuan,isShangJiaQuan都为空,那么优惠券类型就是平台券;
        }
        // The channel is fixed because this path only runs for coupons received from home CMS
        // modules.
        data.setDiscountChannel("首页CMS领取");
        SensorsDataManager.trackReceiveDiscount(data);
    }
}
