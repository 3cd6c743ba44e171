/*
 * Fills the session cart with checked goods from two stores, opens the cart through its route, and
 * settles it. Because the goods span two stores, settling first offers a popup with one group per
 * store. The test builds the second store's group view and checks its texts. Settling that group
 * opens order confirmation holding only that store's product.
 */
package com.garlavio.haihang.bazaar.shopcart;

import static com.garlavio.haihang.bazaar.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.order.DSConfirmOrderActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.myorder.OrderClassOneAdapter;
import com.garlavio.p2p.shopcart.ShoppingCartFragment;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTest;

/** Settling the cart ("shoppingCart"): goods of two stores, put in before logging in, are settled one store at a time, the one picked goes to its order. */
@RunWith(RobolectricTestRunner.class)
public class CartSettleJobTest extends ShopTest {

    @Test
    public void goodsOfTwoStoresAreSettledOneStoreAtATime() {
        // The token is set first, so that `getSessionId()` on the next line names the session that
        // owns the cart.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Product 30001 is in store 1001 and 30002 is in store 1002. Both are checked, so both
        // stores are offered for settling.
        server.obj("carts").add("s:" + OdyApplication.getSessionId(), JsonParser.parseString("{\"items\":[{\"mpId\":\"30001\",\"merchantId\":\"1001\",\"num\":1,\"checked\":1},"
                + "{\"mpId\":\"30002\",\"merchantId\":\"1002\",\"num\":2,\"checked\":1}],\"gifts\":{}}"));
        JumpUtils.ToActivity("shoppingCart");
        // The activity is built with the intent the route just started, so it receives the route's
        // extras.
        DsShopCartActivity screen = Robolectric.buildActivity(DsShopCartActivity.class, nextStarted()).setup().get();
        ShoppingCartFragment cart = (ShoppingCartFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_shopcart);
        waitFor(() -> cart.adapter != null && cart.adapter.getItemCount() > 0);

        cart.getView().findViewById(R.id.tv_shopcart_settle).performClick();
        ListView groups = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvContent);
        // Position 1 is the second store's group. It is built straight from the adapter, without
        // needing the popup to be laid out. Its texts are the name, the count of 2 for the two
        // pieces of 30002, the amount and the button.
        View haidian = groups.getAdapter().getView(1, null, groups);
        assertEquals("[海淀门店, 共2件 ¥13.00, 去结算]", Screens.texts(haidian).toString());
        haidian.findViewById(R.id.tv_group_settle).performClick();

        DSConfirmOrderActivity order = next(DSConfirmOrderActivity.class);
        waitFor(() -> !Screens.text(order, R.id.tv_total_amount).isEmpty());
        OrderClassOneAdapter stores = (OrderClassOneAdapter) ((ListView) order.findViewById(R.id.lv_order)).getAdapter();
        // Only the chosen store reaches the order: one store entry holding the single product
        // 30002.
        assertEquals(1, stores.getItem(0).productList.size());
        assertEquals("30002", String.valueOf(stores.getItem(0).productList.get(0).mpId));
    }
}
