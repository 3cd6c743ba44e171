/*
 * Checks the my-coupons screen against the fake shop server. The test seeds one user with three
 * coupons: one usable, one already used and one whose end time has passed. It then checks that the
 * main list shows only the usable coupon and that the "past" entry is visible. Opening that entry
 * must list the other two.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** My coupons (route "coupon_my"): the usable ones, and behind "past" the expired ones before the used ones. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest extends ShopTest {

    @Test
    public void usableCouponsAndThePastOnes() {
        // The session id is stored under "token" before the activity is built, so the coupon
        // request is made as user 5001.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Fields shared by all three coupons, spliced into each object so that only the title, end
        // time and status differ.
        String theme = "\"couponAmount\": 5, \"useLimit\": 30, \"themeType\": 11, \"merchantIds\": [\"1001\"], \"startTime\": \"2024-01-01\"";
        // Coupon 2 is marked used by status 2, and coupon 3 by an end time already behind us;
        // coupon 1 has neither.
        server.obj("userCoupons").add("5001", JsonParser.parseString("["
                + "{\"couponId\": 1, \"themeTitle\": \"可用券\", " + theme + ", \"endTime\": \"2030-12-31\"},"
                + "{\"couponId\": 2, \"themeTitle\": \"用过的券\", " + theme + ", \"endTime\": \"2030-12-31\", \"status\": 2},"
                + "{\"couponId\": 3, \"themeTitle\": \"过期券\", " + theme + ", \"endTime\": \"2024-02-01\"}]"));
        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView usable = (RecyclerView) mine.findViewById(R.id.activity_recyclerView_my_coupon);
        // The adapter is set only once the answer is in, so counting before this would fail on
        // null.
        waitFor(() -> usable.getAdapter() != null);
        // Only coupon 1 counts as usable; the used and the expired ones are both left out.
        assertEquals(1, usable.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.activity_my_coupon_relativelayout_past).getVisibility());

        // The click must start the past-coupons screen, which next then takes up.
        mine.findViewById(R.id.activity_my_coupon_past).performClick();
        MyPastCouponActivity past = next(MyPastCouponActivity.class);
        RecyclerView list = (RecyclerView) past.findViewById(R.id.activity_recyclerView_my_past_coupon);
        waitFor(() -> list.getAdapter() != null);
        // The past list holds both the used coupon and the expired one.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
