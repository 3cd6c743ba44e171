/*
 * Checks the my tab once a user is logged in. Points, off-line points, coupons, order badges and
 * the user each arrive in separate answers, so the test waits for all of them together before
 * asserting. Of the two seeded coupons only one is still valid, so the coupon count must read 1.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The "my" tab of the main screen: the logged-in user's points, usable coupons and order badges. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest extends ShopTest {

    @Test
    public void myTabShowsPointsCouponsAndOrderBadges() {
        // Logging in with both the session and the phone number lets the user-name field show the
        // number.
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        // Coupon c2's end time has already passed, so it must not be counted among the usable
        // coupons.
        JsonArray coupons = JsonParser.parseString("[{\"couponThemeId\":\"c1\",\"couponId\":1,\"endTime\":\"2030-12-31\"},"
                + "{\"couponThemeId\":\"c2\",\"couponId\":2,\"endTime\":\"2020-01-01\"}]").getAsJsonArray();
        server.obj("userCoupons").add("5001", coupons);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_bar);
        // The last tab is the my tab, as in MyMenuTest.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // the points, the off-line points, the coupons, the order badges and the user each come with their own answer
        waitFor(() -> main.findViewById(R.id.tv_on_line_num) != null
                && "1000".equals(text(main, R.id.tv_on_line_num)) && "1".equals(text(main, R.id.tv_nupay_conrner))
                && "1200".equals(text(main, R.id.tv_off_line_num)) && "1".equals(text(main, R.id.tv_my_coupon))
                && "13800000000".equals(text(main, R.id.tv_user_name)));

        // These badges were not part of the wait; the test relies on them coming with the same
        // order answer as the unpaid badge.
        assertEquals("1", text(main, R.id.tv_nushipments_conrner));
        assertEquals("1", text(main, R.id.tv_undelivery_conrner));
        assertEquals("1", text(main, R.id.tv_unevaluate_conrner));
        assertEquals("1", text(main, R.id.tv_sale_order_conrner));
    }

    /**
     * Reads a TextView's text, and throws if the id is missing or not a TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
