/*
 * Runs scan-and-go checkout from start to finish. The test puts a scanned product into the user's
 * scan cart, opens that cart through its route, and settles it into order confirmation. Submitting
 * empties the scan cart on the server and hands over to the cashier. The scan-and-go order list
 * then shows the new unpaid order first.
 */
package com.garlavio.haihang.bazaar.shopcart;

import static com.garlavio.haihang.bazaar.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.order.DSConfirmOrderActivity;
import com.garlavio.haihang.bazaar.pay.JKLCashierStandActivity;
import com.garlavio.haihang.bazaar.sharkeitoff.sharkeofforder.QRorderActitvity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.shopcart.ShoppingCartFragment;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** Scan-and-go checkout: the scanned goods ("qr_shoppingCart") become an order that the scan-and-go orders ("qr_order") list. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndGoCheckoutJobTest extends ShopTest {

    @Test
    public void scannedGoodsBecomeAScanAndGoOrder() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // The scan cart lives under the user's key with the ":8" suffix, apart from the session
        // cart used by the ordinary cart.
        server.obj("carts").add("u:5001:8", JsonParser.parseString(
                "{\"items\":[{\"mpId\":\"30002\",\"merchantId\":\"1001\",\"num\":2,\"checked\":1}],\"gifts\":{}}"));
        JumpUtils.ToActivity("qr_shoppingCart");
        QRShopCartActivity screen = Robolectric.buildActivity(QRShopCartActivity.class, nextStarted()).setup().get();
        ShoppingCartFragment cart = (ShoppingCartFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_shopcart);
        waitFor(() -> cart.adapter != null && cart.adapter.getItemCount() > 0);
        // All goods are from one store, so settling goes straight to confirmation with no store
        // popup.
        cart.getView().findViewById(R.id.tv_shopcart_settle).performClick();

        DSConfirmOrderActivity confirm = next(DSConfirmOrderActivity.class);
        // The total fills in once the server answers, and submitting before then would run without
        // the order data.
        waitFor(() -> !Screens.text(confirm, R.id.tv_total_amount).isEmpty());
        confirm.findViewById(R.id.tv_submit).performClick();
        // Confirmation finishes itself after a successful submit, so it is awaited before the
        // server state is read.
        waitFor(confirm::isFinishing);
        assertEquals(0, server.obj("carts").getAsJsonObject("u:5001:8").getAsJsonArray("items").size());
        // The activity started after the submit is the cashier.
        assertEquals(JKLCashierStandActivity.class.getName(), nextStarted().getComponent().getClassName());

        JumpUtils.ToActivity("qr_order");
        QRorderActitvity orders = Robolectric.buildActivity(QRorderActitvity.class, nextStarted()).setup().get();
        RecyclerView rows = (RecyclerView) orders.findViewById(R.id.recycle_qrorder);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Only the first four texts of the new row are compared: store, status, product and
        // amount.
        assertEquals("[朝阳门店, 等待支付, 进口香蕉 500g, ¥18.00]", Screens.rows(rows).get(0).subList(0, 4).toString());
    }
}
