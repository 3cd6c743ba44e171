package com.garlavio.haihang.bazaar.sharkeitoff;

import static com.garlavio.haihang.bazaar.Screens.showing;
import static com.garlavio.haihang.bazaar.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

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

    @After
    public void closeDialogs() {
        Screens.closeDialogs();
    }

    @Test
    public void theUserAndPointsShowAndAStorePickedFromTheNearbyOnesBecomesTheScanAndGoStore() {
        OdyApplication.putValueByKey("merchantId", "1001");
        OdyApplication.putValueByKey("merchantId_name", "朝阳门店");
        OdyApplication.putValueByKey("user_current_latitude", "39.951045");
        OdyApplication.putValueByKey("user_current_longitude", "116.455551");
        Screens.loggedIn(server.newSession("5001"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SharkeitOffFragment()).commitNow();
        waitFor(() -> "当前门店:朝阳门店".equals(text(host, R.id.tv_this_merchant)) && !text(host, R.id.tv_user_integral).isEmpty()
                && "示例用户".equals(text(host, R.id.tv_user_name)));
        assertEquals("积分：1200", text(host, R.id.tv_user_integral));

        host.findViewById(R.id.tv_chane_merchant).performClick();
        waitFor(() -> showing(LocationStoreDialog.class) != null);
        RecyclerView near = (RecyclerView) showing(LocationStoreDialog.class).findViewById(R.id.recycle_locationlist);
        Screens.row(near, 1).performClick();
        assertEquals("当前门店:海淀门店", text(host, R.id.tv_this_merchant));
        assertEquals("1002", OdyApplication.getMerchantId());
    }
}
