/*
 * Follows a product from its route to the cart: adding it on the product page must put it in the
 * server's cart, on the cart screen and in the main screen's cart tab. firstProductName reads the
 * first product row of a ShoppingCartFragment, waiting for its data and laying out its list so the
 * row views exist. The cart tab is reached by building the main screen and handing it the intent
 * that the cart-page jump starts.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.shopcart.DsShopCartActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.shopcart.ShopData;
import com.garlavio.p2p.shopcart.ShoppingCartFragment;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the product page's route to the cart: what is added there is in the server's cart, the cart screen and the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class ProductToCartTest extends ShopTest {

    /**
     * Returns the name shown in the first product row of the cart list, or null when no row is of
     * the product type.
     */
    private static String firstProductName(final ShoppingCartFragment cart) {
        // More than two rows are needed because the cart data also holds rows that are not
        // products.
        waitFor(() -> cart.adapter != null && cart.data.size() > 2);
        RecyclerView list = cart.shop_recycleview;
        // The list is laid out 1080 pixels wide with unbounded height; without a layout,
        // findViewHolderForAdapterPosition finds no holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < cart.data.size(); i++) {
            if (cart.data.get(i).itemType == ShopData.TYPE_PRODUCT) {
                return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_product_name)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void productAddedOnItsPageIsInTheCartScreenAndTheCartTab() {
        JumpUtils.toProductDetailPage("30002");
        final DjProductDetailActivity page = next(DjProductDetailActivity.class);
        waitFor(() -> page.detailfragmen.propertywindow != null);
        page.findViewById(R.id.layout_addshopping).performClick();
        // Added with the window's starting quantity.
        page.detailfragmen.propertywindow.getContentView().findViewById(R.id.tv_property_add_cart).performClick();
        final String key = "s:" + OdyApplication.getSessionId();
        waitFor(() -> server.obj("carts").has(key) && server.obj("carts").getAsJsonObject(key).getAsJsonArray("items").size() == 1);

        page.findViewById(R.id.layout_cart).performClick();
        DsShopCartActivity cartScreen = next(DsShopCartActivity.class);
        assertEquals("进口香蕉 500g", firstProductName((ShoppingCartFragment) cartScreen.getSupportFragmentManager().findFragmentById(R.id.fl_shopcart)));

        // The main screen has to exist before the jump, so the intent can be delivered to it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        JumpUtils.toHomeShopcartPage();
        // Delivers the started intent to the running main screen as a new intent, which should
        // switch it to the cart tab.
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> main.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShoppingCartFragment));
        ShoppingCartFragment tab = null;
        // The last matching fragment is kept if there are several.
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                tab = (ShoppingCartFragment) f;
            }
        }
        assertEquals("进口香蕉 500g", firstProductName(tab));
    }
}
