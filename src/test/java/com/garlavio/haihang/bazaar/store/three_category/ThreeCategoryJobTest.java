/*
 * Opens the "three_category" route with the same bundle the category tab sends and checks the
 * resulting page in two ways. First, adding a product must update both the server's cart and the
 * count on the cart icon. Second, choosing a different top category from the popup under the title
 * must replace the goods. The shared open helper sends the route through JumpUtils, builds the
 * activity from the intent that call started, and waits until 青苹果 1kg is among the goods. Each
 * test therefore begins from a loaded list.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import static com.garlavio.haihang.bazaar.Screens.nextStarted;
import static com.garlavio.haihang.bazaar.Screens.text;
import static com.garlavio.haihang.bazaar.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

/** A category's goods ("three_category"): a product added from the list is in the cart and counted on the cart icon; another top category is picked under the title. */
@RunWith(RobolectricTestRunner.class)
public class ThreeCategoryJobTest extends ShopTest {

    /** Opens the route as the category tab does for 生鲜水果, and waits for its goods. */
    private static ThreeCategoryActivity open() {
        // The page's data comes from merchant 1001, which is stored before the route opens, just
        // as the category tab test does.
        OdyApplication.putValueByKey("merchantId", "1001");
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", "10");
        bundle.putString("categoryName", "生鲜水果");
        JumpUtils.ToActivity("three_category", bundle);
        // JumpUtils only starts an intent. The activity is built from that recorded intent so the
        // bundle's extras reach it.
        ThreeCategoryActivity page = Robolectric.buildActivity(ThreeCategoryActivity.class, nextStarted()).setup().get();
        waitFor(() -> withText(page.findViewById(R.id.rv_three_category_goods), "青苹果 1kg") != null);
        return page;
    }

    /**
     * The tall screen lets the goods rows be laid out, so withText can find them.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void aProductAddedFromTheCategoryGoesIntoTheCart() {
        ThreeCategoryActivity page = open();
        // The product row is reached by going two parents up from the view showing 青苹果 1kg, and
        // its add button is then clicked. This relies on how the row's views are nested.
        View goods = page.findViewById(R.id.rv_three_category_goods);

        ((View) withText(goods, "青苹果 1kg").getParent().getParent()).findViewById(R.id.linear_add_three_goods).performClick();
        // iv_has_msg on the cart icon shows the item count, which is 1 after a single add.
        waitFor(() -> "1".equals(text(page, R.id.iv_has_msg)));
        // No user is logged in, so the first cart entry is used; it must hold mpId 30006, the
        // product that was added.
        JsonArray items = server.obj("carts").entrySet().iterator().next().getValue().getAsJsonObject().getAsJsonArray("items");
        assertEquals("30006", items.get(0).getAsJsonObject().get("mpId").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void anotherTopCategoryPickedUnderTheTitleShowsItsGoods() {
        ThreeCategoryActivity page = open();
        page.findViewById(R.id.tv_title_three_category).performClick();
        // Clicking the title opens a popup listing the top categories. Row 1 is the second entry,
        // 粮油副食.
        RecyclerView tops = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_first_category);
        Screens.row(tops, 1).performClick();
        View goods = page.findViewById(R.id.rv_three_category_goods);
        waitFor(() -> withText(goods, "东北大米 5kg") != null);
        assertEquals("粮油副食", text(page, R.id.tv_title_three_category));
        // The previous category's goods are gone, which shows the list was replaced rather than
        // appended to.
        assertEquals(null, withText(goods, "青苹果 1kg"));
    }
}
