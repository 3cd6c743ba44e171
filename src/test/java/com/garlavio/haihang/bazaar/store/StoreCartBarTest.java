/*
 * Drives a store page against the test server. It logs user 5001 in, waits for merchant 1002's two
 * goods, adds the first one to the cart, then opens the cart sheet from the bar icon. The sheet
 * row's "+" and the sheet's clear link are each checked twice: on screen (the bar count, a toast)
 * and in the server's stored cart under the key "u:5001". Every step waits for the asynchronous
 * reply before the next click, because clicking earlier would find no row or a stale count.
 */
package com.garlavio.haihang.bazaar.store;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A store page's cart bar: its sheet lists what was added, "+" raises the quantity, "clear" empties the cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreCartBarTest extends ShopTest {

    @Test
    public void sheetRaisesTheQuantityAndClearsTheCart() {
        Screens.loggedIn(server.newSession("5001"));
        GoodsActivity shop = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("merchantId", "1002")).setup().get();
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.good_listview);
        waitFor(() -> goods.getChildCount() == 2);
        goods.getChildAt(0).findViewById(R.id.item_good_shop_addtocart).performClick();
        TextView count = (TextView) shop.findViewById(R.id.good_tv_num);
        waitFor(() -> "1".equals(count.getText().toString()));

        shop.findViewById(R.id.buttom_img_card).performClick();
        // The sheet does not sit in the activity's content view but in a window attached to the
        // decor view. It is looked up there and polled until it has been inflated.
        waitFor(() -> shop.getWindow().getDecorView().findViewById(R.id.good_pupup_recycler_cards) != null);
        RecyclerView sheet = (RecyclerView) shop.getWindow().getDecorView().findViewById(R.id.good_pupup_recycler_cards);
        assertEquals(1, sheet.getAdapter().getItemCount());
        // Lays the sheet out so that a view holder exists for adapter position 0. Without a layout
        // pass, findViewHolderForAdapterPosition finds no holder and the next line fails.
        Screens.layOut(sheet);
        View row = sheet.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("红富士苹果 1kg", ((TextView) row.findViewById(R.id.cart_tv_name)).getText().toString());
        row.findViewById(R.id.btn_shopcart_add).performClick();
        JsonArray items = server.obj("carts").get("u:5001").getAsJsonObject().getAsJsonArray("items");
        waitFor(() -> "2".equals(count.getText().toString()));
        assertEquals(2, items.get(0).getAsJsonObject().get("num").getAsInt());

        shop.getWindow().getDecorView().findViewById(R.id.good_pupup_ll_clear).performClick();
        // Clearing first asks for confirmation in a popup. The cart is emptied only after that
        // popup's confirm button is clicked.
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.tv_alert_confirm).performClick();
        waitFor(() -> "已清空购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.obj("carts").get("u:5001").getAsJsonObject().getAsJsonArray("items").size());
    }
}
