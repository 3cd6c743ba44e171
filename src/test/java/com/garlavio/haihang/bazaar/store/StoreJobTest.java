/*
 * Covers the store side. The category tab leads into a category's goods. The store page of
 * GoodsActivity is checked for its details, postage, sorting, cart and closed state. The nearby
 * hot list leads to a store. Activities are built with Robolectric or fetched with next after a
 * click, and checked by the texts they show. texts, also used by SearchJobTest, gathers the texts
 * under a view by id in layout order, so a whole list is compared as one string. Stores are chosen
 * by the merchantId extra; some tests change server or application state before building.
 */
package com.garlavio.haihang.bazaar.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ShopTest.next;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.store.three_category.FirstCategoryFragment;
import com.garlavio.haihang.bazaar.store.three_category.ThreeCategoryActivity;
import com.garlavio.haihang.bazaar.util.ShopAptitudePopupWindow;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

/** The category tab leads to a category's goods; a store's page shows the store (its hours, its licence picture), its categories and goods, sorts them, adds to the cart, or says it is closed; nearby hot products lead to their store. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest extends ShopTest {

    /** The texts of the views with this id under the view, in layout order. */
    public static List<String> texts(View root, int id) {
        // Depth first, the root before its children: a row whose title holds a nested name gives
        // [title, name]. A matching id on a view that is not a TextView adds nothing.
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        // A RecyclerView is a ViewGroup, so only its laid-out rows are visited; rows scrolled off
        // are missed.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * The tall screen lets more rows be laid out at once, and both texts and getChildCount see
     * only laid-out rows.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void categoryTabLeadsToTheCategoryGoods() {
        OdyApplication.putValueByKey("merchantId", "1001");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FirstCategoryFragment()).commitNow();
        RecyclerView tiles = (RecyclerView) host.findViewById(R.id.rv_first_category);
        waitFor(() -> tiles.getChildCount() == 2);
        assertEquals("[生鲜水果, 粮油副食]", texts(tiles, R.id.tv_first_category_name).toString());

        tiles.getChildAt(0).performClick();
        ThreeCategoryActivity category = next(ThreeCategoryActivity.class);
        View goods = category.findViewById(R.id.rv_three_category_goods);
        // The page counts as loaded once all three goods are bound. Only then are the title, the
        // second-level names, the group headers and the goods checked.
        waitFor(() -> texts(goods, R.id.item_good_shop_name).size() == 3);
        assertEquals("生鲜水果", ((TextView) category.findViewById(R.id.tv_title_three_category)).getText().toString());
        assertEquals("[水果, 蔬菜]", texts(category.findViewById(R.id.rv_two_category), R.id.adapter_category_parent).toString());
        assertEquals("[苹果, 香蕉]", texts(goods, R.id.tv_title_name_test).toString());
        assertEquals("[红富士苹果 1kg, 青苹果 1kg, 进口香蕉 500g]", texts(goods, R.id.item_good_shop_name).toString());
    }

    @Test
    public void storePageShowsTheStoreAndAddsToTheCart() {
        GoodsActivity shop = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("merchantId", "1002")).setup().get();
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.good_listview);
        waitFor(() -> goods.getChildCount() == 2);
        assertEquals("海淀门店", ((TextView) shop.findViewById(R.id.good_txt_name)).getText().toString());
        assertEquals("满39元免运费", ((TextView) shop.findViewById(R.id.good_txt_varriage)).getText().toString());
        assertEquals("[生鲜水果, 粮油副食]", texts(shop.findViewById(R.id.good_category), R.id.adapter_category_parent).toString());
        assertEquals("[水果]", texts(shop.findViewById(R.id.good_category), R.id.adapter_child_category_text).toString());
        assertEquals("[红富士苹果 1kg, 进口香蕉 500g]", texts(goods, R.id.item_good_shop_name).toString());
        assertEquals("09:00-21:30", Screens.text(shop, R.id.activity_goods_store_details_time));
        // The details panel is opened first; its licence and phone buttons are clicked after.
        shop.findViewById(R.id.activity_good_show_ll_details).performClick();
        shop.findViewById(R.id.activity_goods_store_details_aptitude).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ShopAptitudePopupWindow);
        shop.findViewById(R.id.activity_goods_store_details_phone_call).performClick();
        // Calling starts a dial intent carrying the store's number as a tel: URI.
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:010-10000002", dial.getAction() + " " + dial.getData());

        // Adding the second product, 30002, updates the cart count label to 1.
        goods.getChildAt(1).findViewById(R.id.item_good_shop_addtocart).performClick();
        waitFor(() -> "1".equals(((TextView) shop.findViewById(R.id.good_tv_num)).getText().toString()));
        // This test sets no session, so the first cart found in the server's carts is taken.
        JsonElement items = server.obj("carts").entrySet().iterator().next().getValue().getAsJsonObject().get("items");
        assertEquals("30002", items.getAsJsonArray().get(0).getAsJsonObject().get("mpId").getAsString());
    }

    @Test
    public void aPostageOfFractionalYuanIsRead() {
        // The override gives fractional postage costs, 10.50 and 0.50. The page showing the
        // description proves the answer was read despite them.
        server.on("STORE_BASE_INFO", req -> JsonParser.parseString("{\"merchantShopName\": \"海淀门店\", \"businessState\": 1, \"postageList\": [{\"isTakeTheir\": 0, "
                + "\"postageName\": \"配送\", \"postageDesc\": \"不足2件加收10.5元\", \"chargeWay\": 2, \"underUnit\": 2, \"underUnitCost\": 10.50, \"perUnitCost\": 0.50}]}"));
        GoodsActivity shop = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("merchantId", "1002")).setup().get();
        waitFor(() -> "不足2件加收10.5元".equals(Screens.text(shop, R.id.good_txt_varriage)));
    }

    @Test
    public void theStoresGoodsAreSortedByPriceBothWays() {
        GoodsActivity shop = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("merchantId", "1002")).setup().get();
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.good_listview);
        waitFor(() -> goods.getChildCount() == 2);
        // The first price click puts the cheaper banana first; a second click reverses the order.
        shop.findViewById(R.id.rb_price).performClick();
        waitFor(() -> "[进口香蕉 500g, 红富士苹果 1kg]".equals(texts(goods, R.id.item_good_shop_name).toString()));
        shop.findViewById(R.id.rb_price).performClick();
        waitFor(() -> "[红富士苹果 1kg, 进口香蕉 500g]".equals(texts(goods, R.id.item_good_shop_name).toString()));
    }

    @Test
    public void aClosedStoreSaysSoAndOffersNoCart() {
        GoodsActivity shop = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("merchantId", "1003")).setup().get();
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.good_listview);
        waitFor(() -> goods.getChildCount() > 0);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.activity_goods_textview_state_is_close).getVisibility());
        // The closed notice is the latest popup and must already be showing once the goods appear.
        PopupWindow closed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(closed.isShowing());
        assertEquals("[店铺已打烊, 暂不接单]", Screens.texts(closed.getContentView()).toString());
        // Rows of a closed store hide the quantity editor.
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.linear_edit_num).getVisibility());
    }

    @Test
    public void nearbyHotProductsLeadToTheirStore() {
        // at the closed store 1003: the nearest open one is 1001
        OdyApplication.putValueByKey("latitude", "39.91");
        OdyApplication.putValueByKey("longitude", "116.65");
        NearHotProductActivity near = Robolectric.buildActivity(NearHotProductActivity.class).setup().get();
        RecyclerView list = (RecyclerView) near.findViewById(R.id.acitivity_near_hot_product_recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("红富士苹果 1kg", texts(list.getChildAt(0), R.id.activity_near_hot_product_item_title).get(0));

        // The first hot product is the apple. Clicking it opens its store page, which must show
        // that store's name.
        list.getChildAt(0).performClick();
        GoodsActivity shop = next(GoodsActivity.class);
        waitFor(() -> "朝阳门店".equals(((TextView) shop.findViewById(R.id.good_txt_name)).getText().toString()));
    }
}
