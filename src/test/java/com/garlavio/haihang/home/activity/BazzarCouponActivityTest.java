/*
 * Logs user 5001 in through stored values, opens the coupon centre for merchant 1001 and waits for
 * its three coupons. The first coupon can be taken and the third cannot. Taking the first must
 * record coupon theme c1 for 5001 on the server and turn its button into a disabled 已领取.
 */
package com.garlavio.haihang.home.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.OdyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The coupon centre lists the store's coupons; taking one keeps it for the user and marks it taken. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class BazzarCouponActivityTest extends ShopTest {

    /**
     * Screens.row gives the laid-out row at that adapter position. The enabled state of its
     * receive button shows whether that coupon can still be taken.
     */
    private static TextView receive(RecyclerView list, int position) {
        return (TextView) Screens.row(list, position).findViewById(R.id.tv_coupon_receive);
    }

    @Test
    public void takenCouponIsKeptForTheUserAndShownTaken() {
        OdyApplication.putString("merchantId", "1001");
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        OdyApplication.putValueByKey("loginState", true);
        BazzarCouponActivity activity = Robolectric.buildActivity(BazzarCouponActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_coupon_center);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(receive(list, 0).isEnabled());
        assertFalse(receive(list, 2).isEnabled());

        receive(list, 0).performClick();
        // Waits on both the server record and the button, because the reply is asynchronous and
        // the button changes only once it arrives.
        waitFor(() -> server.obj("userCoupons").has("5001") && !receive(list, 0).isEnabled());
        assertEquals("c1", server.obj("userCoupons").getAsJsonArray("5001").get(0).getAsJsonObject().get("couponThemeId").getAsString());
        assertEquals("已领取", receive(list, 0).getText().toString());
    }
}
