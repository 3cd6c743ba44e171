/*
 * Tests the cart screen against the server's cart for this session. `open` writes a cart of
 * checked products at store 1001, under a key that may carry a suffix. It then opens either the
 * ordinary or the scan-and-go cart screen and waits for the fragment's adapter to fill. It returns
 * the same JSON array the server holds, so tests read quantities, checks and deletions straight
 * from it. `row` lays the list out and finds the n-th row of one item type, and `total` reads the
 * settle bar's sum.
 */
package com.garlavio.haihang.bazaar.shopcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvatro.recordsdk.utils.ToolUtil;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.shopcart.ShopData;
import com.garlavio.p2p.shopcart.ShoppingCartActivity;
import com.garlavio.p2p.shopcart.ShoppingCartFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart screen of the route "shoppingCart" (the cart tab's fragment) over the server's cart of this device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class ShopCartTest extends ShopTest {
    /**
     * Set by `open`. `row` and `total` read it, so `open` must run first in every test.
     */
    private ShoppingCartFragment cart;

    /** Puts the products (mpId, num pairs) into this device's cart at the first store, then opens the cart. */
    private JsonArray open(String... items) {
        // The empty suffix selects the ordinary session cart.
        return open(DsShopCartActivity.class, "", items);
    }

    /**
     * The arguments are mpId and quantity pairs, so ("30001", "1", "30002", "2") gives two items
     * with quantities 1 and 2. An odd count fails at `items[i + 1]`, and a quantity that is not a
     * number makes `parseInt` throw.
     */
    private JsonArray open(Class<? extends ShoppingCartActivity> screen, String cartSuffix, String... items) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < items.length; i += 2) {
            JsonObject it = new JsonObject();
            it.addProperty("mpId", items[i]);
            it.addProperty("merchantId", "1001");
            it.addProperty("num", Integer.parseInt(items[i + 1]));
            it.addProperty("checked", 1);
            list.add(it);
        }
        JsonObject c = new JsonObject();
        c.add("items", list);
        c.add("gifts", new JsonObject());
        // Gson's `add` keeps this very object, so the returned `list` and the server's cart share
        // the same items.
        server.obj("carts").add("s:" + OdyApplication.getSessionId() + cartSuffix, c);
        // App.onCreate gives the record SDK the context (RecordHelper.init); the recommendations use it.
        ToolUtil.setContext(RuntimeEnvironment.getApplication());
        ShoppingCartActivity activity = Robolectric.buildActivity(screen).setup().get();
        cart = (ShoppingCartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_shopcart);
        // The wait ends at the first row in the adapter, before any later loading the screen does.
        waitFor(() -> cart.adapter != null && cart.adapter.getItemCount() > 0);
        return list;
    }

    private View row(int type, int index) {
        RecyclerView list = cart.shop_recycleview;
        // The list has no size under Robolectric until it is measured. An unbounded height lays
        // out every row, so `findViewHolderForAdapterPosition` can find any position, not only the
        // ones on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Positions in `cart.data` are adapter positions. `index--` compares before decrementing,
        // so index 1 skips the first match of that type and returns the second.
        for (int i = 0; i < cart.data.size(); i++) {
            if (cart.data.get(i).itemType == type && index-- == 0) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    private String total() {
        return ((TextView) cart.getView().findViewById(R.id.tv_shopcart_total)).getText().toString();
    }

    private static int num(JsonArray items, int i) {
        return items.get(i).getAsJsonObject().get("num").getAsInt();
    }

    @Test
    public void quantityChangesReachTheServerWithinTheStock() {
        // Stock for 30006 is cut to 1 before opening, so adding to that product must be refused.
        for (JsonElement p : server.list("products")) {
            if (p.getAsJsonObject().get("mpId").getAsString().equals("30006")) {
                p.getAsJsonObject().addProperty("stockNum", 1);
            }
        }
        // Products 30001 and 30006 are the two product rows, and spinach shows as the one failure
        // row.
        JsonArray items = open("30001", "1", "30006", "1", "30003", "1");
        assertEquals("¥23.30", total());
        assertEquals("红富士苹果 1kg", ((TextView) row(ShopData.TYPE_PRODUCT, 0).findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("有机菠菜 300g", ((TextView) row(ShopData.TYPE_FAILURE, 0).findViewById(R.id.tv_product_name)).getText().toString());

        row(ShopData.TYPE_PRODUCT, 0).findViewById(R.id.tv_product_add).performClick();
        waitFor(() -> total().equals("¥31.10"));
        assertEquals(2, num(items, 0));

        // At stock 1 the add is refused with a toast, and its quantity stays 1 on the server.
        row(ShopData.TYPE_PRODUCT, 1).findViewById(R.id.tv_product_add).performClick();
        assertEquals("库存1件", ShadowToast.getTextOfLatestToast());
        row(ShopData.TYPE_PRODUCT, 0).findViewById(R.id.tv_product_sub).performClick();
        waitFor(() -> total().equals("¥23.30"));
        assertEquals(1, num(items, 0));
        assertEquals(1, num(items, 1));
    }

    @Test
    public void uncheckedProductsLeaveTheTotalAndCheckedOnesAreDeleted() {
        final JsonArray items = open("30001", "1", "30002", "2");
        // Unchecking the second product writes `checked` 0 to the server and drops that product
        // from the total.
        row(ShopData.TYPE_PRODUCT, 1).findViewById(R.id.iv_product_check).performClick();
        waitFor(() -> total().equals("¥12.80"));
        assertEquals(0, items.get(1).getAsJsonObject().get("checked").getAsInt());

        // Check-all checks the unchecked product again, so both products count once more.
        cart.getView().findViewById(R.id.iv_shopcart_check_all).performClick();
        waitFor(() -> total().equals("¥25.80"));

        // Edit mode shows the delete button. Delete removes every checked product after the dialog
        // is confirmed, which empties the server's items.
        cart.getView().findViewById(R.id.tv_shopcart_edit).performClick();
        cart.getView().findViewById(R.id.btn_shopcart_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> cart.data.get(0).itemType == ShopData.TYPE_EMPTY);
        assertEquals(0, items.size());
        // With an empty cart, the screen shows only the empty row and the settle bar is hidden.
        assertEquals(View.GONE, cart.getView().findViewById(R.id.ll_shopcart_settle).getVisibility());
    }

    @Test
    public void giftIsChangedInTheGiftWindowOnceThePromotionIsReached() {
        // Together, 30004 and 30005 reach the promotion that adds a gift row, and the banana is
        // the gift at first.
        open("30004", "1", "30005", "1");
        View gift = row(ShopData.TYPE_GIFT, 0);
        assertEquals("【赠品】进口香蕉 500g ×1", ((TextView) gift.findViewById(R.id.tv_gift_name)).getText().toString());
        gift.findViewById(R.id.tv_gift_change).performClick();
        assertTrue(cart.gifWindow.isShowing());
        RecyclerView gifts = (RecyclerView) cart.gifWindow.getContentView().findViewById(R.id.recyclerview_changegif_list);
        // The popup's list also has no size until it is measured. A fixed 600 height is enough for
        // the options the test taps.
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 600);
        // Position 1 is the second gift option. The choice takes effect only when the complete
        // button is pressed.
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        cart.gifWindow.getContentView().findViewById(R.id.btn_complete_changegif_window).performClick();
        waitFor(() -> ((TextView) row(ShopData.TYPE_GIFT, 0).findViewById(R.id.tv_gift_name)).getText().toString().contains("青苹果"));
        // The server records the choice per promotion, as a gifts entry keyed "502" whose value is
        // the chosen mpId.
        assertEquals("30006", server.obj("carts").getAsJsonObject("s:" + OdyApplication.getSessionId())
                .getAsJsonObject("gifts").get("502").getAsString());
    }

    @Test
    public void aGuessedProductAddedFromTheSliderJoinsTheCart() {
        JsonArray items = open("30001", "1");
        View slider = cart.getView().findViewById(R.id.guess_like_recycleView);
        // The recommendations load after the cart, so the slider is polled until the banana
        // appears.
        waitFor(() -> Screens.withText(slider, "进口香蕉 500g") != null);
        ((View) Screens.withText(slider, "进口香蕉 500g").getParent()).findViewById(R.id.item_dj_detail_recycler_add_cart).performClick();
        waitFor(() -> cart.data.stream().filter(d -> d.itemType == ShopData.TYPE_PRODUCT).count() == 2);
        // The guessed product is appended to the server's items after the existing one.
        assertEquals("30002", items.get(1).getAsJsonObject().get("mpId").getAsString());
        assertEquals("¥19.30", total());
    }

    @Test
    public void scanAndGoCartShowsOnlyTheScannedProducts() {
        // The ordinary cart holds an apple under the unsuffixed key, so the check below shows that
        // the scan cart's screen lists the banana from the ":8" cart instead.
        server.obj("carts").add("s:" + OdyApplication.getSessionId(), JsonParser.parseString(
                "{\"items\":[{\"mpId\":\"30001\",\"merchantId\":\"1001\",\"num\":1,\"checked\":1}],\"gifts\":{}}"));
        open(QRShopCartActivity.class, ":8", "30002", "1");
        assertEquals("进口香蕉 500g", ((TextView) row(ShopData.TYPE_PRODUCT, 0).findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(3, cart.data.size());
        assertEquals(View.GONE, cart.getView().findViewById(R.id.tv_guess_like).getVisibility());
    }
}
