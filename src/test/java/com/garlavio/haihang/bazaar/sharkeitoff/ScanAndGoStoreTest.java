/*
 * Hosts the scan-and-go fragment in a bare activity, with a saved store, a device location and a
 * logged-in user, and checks what it shows. It shows the store label, the user name and points,
 * and a member barcode sized to its view. The test then opens the store picker and picks the
 * second nearby store, which at once becomes both the label and the saved merchant id.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import static com.garlavio.haihang.bazaar.Screens.showing;
import static com.garlavio.haihang.bazaar.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.locationmerchant.LocationStoreDialog;
import com.garlavio.p2p.base.OdyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** The scan-and-go tab: the pay code comes with the user and the points; "切换门店" lists the stores near the device, and the one picked becomes the store the pay code is shown for. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndGoStoreTest extends ShopTest {

    /**
     * Closes the store picker and any other dialog so that `showing(...)` in a later test cannot
     * find one left over from this test.
     */
    @After
    public void closeDialogs() {
        Screens.closeDialogs();
    }

    @Test
    public void theUserAndPointsShowAndAStorePickedFromTheNearbyOnesBecomesTheScanAndGoStore() {
        OdyApplication.putValueByKey("merchantId", "1001");
        OdyApplication.putValueByKey("merchantId_name", "朝阳门店");
        // The saved latitude and longitude are the position the nearby-store list is asked for.
        OdyApplication.putValueByKey("user_current_latitude", "39.951045");
        OdyApplication.putValueByKey("user_current_longitude", "116.455551");
        // A session for user 5001 is needed for the name and points to load from the server.
        Screens.loggedIn(server.newSession("5001"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, so its views exist before the first
        // wait polls them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SharkeitOffFragment()).commitNow();
        // The store name comes from saved values while the user data arrives from the server, so
        // all three are awaited together.
        waitFor(() -> "当前门店:朝阳门店".equals(text(host, R.id.tv_this_merchant)) && !text(host, R.id.tv_user_integral).isEmpty()
                && "示例用户".equals(text(host, R.id.tv_user_name)));
        assertEquals("积分：1200", text(host, R.id.tv_user_integral));
        // the member code's barcode fills its view's height, so a cashier's scanner can read it
        ImageView code = (ImageView) host.findViewById(R.id.img_qrcode);
        assertTrue(code.getHeight() >= 40);
        // Equal heights mean the bitmap was drawn at the view's laid-out size. The `>= 40` check
        // rules out a view with zero height, where both heights would match trivially.
        assertEquals(code.getHeight(), ((BitmapDrawable) code.getDrawable()).getBitmap().getHeight());

        host.findViewById(R.id.tv_chane_merchant).performClick();
        waitFor(() -> showing(LocationStoreDialog.class) != null);
        RecyclerView near = (RecyclerView) showing(LocationStoreDialog.class).findViewById(R.id.recycle_locationlist);
        // Row 1 is the second nearby store. The label and merchant id change on the click itself,
        // so no wait is needed.
        Screens.row(near, 1).performClick();
        assertEquals("当前门店:海淀门店", text(host, R.id.tv_this_merchant));
        assertEquals("1002", OdyApplication.getMerchantId());
    }
}
