/*
 * Exercises the coupon screens against coupons kept on the test server under userCoupons for user
 * 5001. The bind test starts from an empty list and enters an unknown code, then a known one, in
 * DSAddCouponActivity. After a pause and resume it sees the bound coupon. The other two tests
 * plant a single coupon with couponsWith before opening the list by route. An expired coupon shows
 * only under the overdue tab and is deleted from there; a current one is shared, and its link is
 * copied to the clipboard.
 */
package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.coupon.Coupon;
import com.garlavio.p2p.check.coupon.CouponActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** My coupons (route "coupon"): binding one by its code (an unknown code is refused); deleting an expired one; giving a usable one away by its link. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends ShopTest {

    @Before
    public void login() {
        // Only the token is stored; no full login happens in these tests.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    @Test
    public void bindACouponByItsCode() {
        ActivityController<DSCouponActivity> controller = Robolectric.buildActivity(DSCouponActivity.class).setup();
        DSCouponActivity coupons = controller.get();
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        // The empty view shows once the first load has finished, so binding starts from zero
        // coupons.
        waitFor(() -> coupons.findViewById(R.id.tv_empty).isShown());

        coupons.findViewById(R.id.tv_add).performClick();
        DSAddCouponActivity add = next(DSAddCouponActivity.class);
        EditText code = (EditText) add.findViewById(R.id.et_coupon_code);
        code.setText("NOSUCH");
        add.findViewById(R.id.btn_ok).performClick();
        // An unknown code yields this toast and leaves the add screen open for another try.
        waitFor(() -> "优惠券号不存在".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("CY5OFF");
        add.findViewById(R.id.btn_ok).performClick();
        waitFor(add::isFinishing);

        // Resuming makes the list load again, now with the bound coupon.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        Coupon coupon = (Coupon) list.getAdapter().getItem(0);
        assertEquals("朝阳门店满30减5", coupon.getThemeTitle());
        assertEquals("满30元可用", coupon.getMoneyRule());
        // The bind is also kept on the server: user 5001 now holds one coupon.
        assertEquals(1, server.obj("userCoupons").getAsJsonArray("5001").size());
    }

    /** The user holds one coupon of this title, valid until the end day, then my coupons opens by its route. */
    private CouponActivity couponsWith(String title, String endTime) {
        JsonObject coupon = new JsonObject();
        // couponId 77 reappears in the share link checked below, and endTime decides which tab
        // lists the coupon.
        coupon.addProperty("couponId", 77);
        coupon.addProperty("themeTitle", title);
        coupon.addProperty("couponAmount", 5);
        coupon.addProperty("useLimit", 30);
        coupon.add("merchantIds", new JsonArray());
        coupon.addProperty("startTime", "2024-01-01");
        coupon.addProperty("endTime", endTime);
        // A fresh array replaces the user's coupons, so each test holds exactly this one coupon.
        server.obj("userCoupons").add("5001", new JsonArray());
        server.obj("userCoupons").getAsJsonArray("5001").add(coupon);
        JumpUtils.ToActivity("coupon");
        return next(CouponActivity.class);
    }

    @Test
    public void anExpiredCouponIsDeletedFromTheOverdueTab() {
        // An end day already past keeps the coupon out of the default tab, which stays empty.
        CouponActivity coupons = couponsWith("过期的满30减5", "2025-01-01");
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        waitFor(() -> coupons.findViewById(R.id.tv_empty).isShown());
        coupons.findViewById(R.id.rl_over_due).performClick();
        // Child count counts laid-out rows, so once it is 1 the row's delete button can be
        // clicked.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("过期的满30减5", ((Coupon) list.getAdapter().getItem(0)).getThemeTitle());

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> coupons.findViewById(R.id.tv_empty).isShown());
        // Deleting also removes the coupon on the server.
        assertEquals(0, server.obj("userCoupons").getAsJsonArray("5001").size());
    }

    @Test
    public void aUsableCouponIsGivenAwayByItsShareLink() {
        CouponActivity coupons = couponsWith("满30减5", "2030-12-31");
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        // An end day still ahead keeps the coupon in the default tab, where it is listed at once.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_give).performClick();
        // The share popup appears asynchronously, so the test waits for the application to record
        // one.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(com.calvatro.sharesdksharedemo.R.id.ll_logo7).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the title, a colon and the share page for couponId 77 under the
        // server's base URL, and the popup closes after copying.
        assertEquals("满30减5:" + server.baseUrl() + "/coupon/share.html?couponId=77", clipboard.getText().toString());
        assertFalse(share.isShowing());
    }
}
