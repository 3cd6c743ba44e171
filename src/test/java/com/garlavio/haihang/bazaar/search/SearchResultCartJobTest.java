/*
 * Drives the search-result screen for one keyword and checks that a row's add and subtract buttons
 * change the same product both in the server's cart for this device's session and in the row's
 * quantity label. Each tap first idles so the buttons accept it. Each change is awaited on both
 * sides together, and the taps run up from nothing to two and back down to nothing.
 */
package com.garlavio.haihang.bazaar.search;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** The search results ("searchresult", extra keyword): a row's + and − buttons change that product in the cart. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultCartJobTest extends ShopTest {

    /**
     * Idles after every test as well, so a test that runs next does not begin while the buttons
     * still refuse taps.
     */
    @After
    public void tapsAreTakenAgain() {
        idleFor(600);
    }

    /** Taps the button of the first row once the buttons take taps again. */
    private static void tap(RecyclerView list, int button) {
        idleFor(600);
        Screens.row(list, 0).findViewById(button).performClick();
    }

    /** Waits until the server's cart and the row both show this quantity. */
    private void waitForCount(RecyclerView list, String mpId, int num) {
        // The server cart and the row's label are updated at different moments, so both are polled
        // together. A check of only one could pass before the other catches up.
        waitFor(() -> inCart(mpId) == num && String.valueOf(num).equals(((TextView) Screens.row(list, 0).findViewById(R.id.tv_product_number)).getText().toString()));
    }

    /** The quantity of the product in this device's cart on the server, 0 when it is not there. */
    private int inCart(String mpId) {
        // This device's cart is stored under "s:" plus the session id. It is null until something
        // has been added, which counts as quantity 0.
        JsonObject cart = server.obj("carts").getAsJsonObject("s:" + OdyApplication.getSessionId());
        if (cart != null) {
            for (com.google.gson.JsonElement e : cart.getAsJsonArray("items")) {
                // The first item whose mpId matches decides the result.
                if (e.getAsJsonObject().get("mpId").getAsString().equals(mpId)) {
                    return e.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return 0;
    }

    @Test
    public void plusAndMinusOnAResultChangeItInTheCart() {
        OdyApplication.putValueByKey("merchantId", "1001");
        Bundle bundle = new Bundle();
        bundle.putString("keyword", "苹果");
        JumpUtils.ToActivity("searchresult", bundle);
        JKLSearchResultActivity result = next(JKLSearchResultActivity.class);
        final RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_seachreuslt);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("红富士苹果 1kg", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_product_name)).getText().toString());
        // Before any tap the quantity label is hidden, not showing 0.
        assertEquals(View.GONE, Screens.row(list, 0).findViewById(R.id.tv_product_number).getVisibility());

        // Add, add, subtract, subtract: the quantity of 30001 goes 1, 2, 1, 0.
        tap(list, R.id.iv_add_cart);
        waitForCount(list, "30001", 1);
        tap(list, R.id.iv_add_cart);
        waitForCount(list, "30001", 2);
        tap(list, R.id.iv_subtract_cart);
        waitForCount(list, "30001", 1);
        tap(list, R.id.iv_subtract_cart);
        // At 0 the label is hidden rather than reading "0", so this wait checks visibility instead
        // of text.
        waitFor(() -> inCart("30001") == 0 && Screens.row(list, 0).findViewById(R.id.tv_product_number).getVisibility() == View.GONE);
    }
}
