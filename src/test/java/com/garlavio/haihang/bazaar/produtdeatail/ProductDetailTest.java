/*
 * Opens the product page and the all-comments page directly with an mpId extra, and checks them
 * against the shop test server. The checks cover product fields, comments, the add-to-cart popup,
 * the sold-out state, collecting, and the comment tabs. Each check waits for its data, because
 * views fill only once the answers come. Server state is read back as JSON: carts are keyed by
 * session and favorites by user, which proves the page's requests changed them. The comment tests
 * also replace a server answer with server.on to produce the empty case.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The product page of the route "productdetail" (extra mpId, as JumpUtils.toProductDetailPage gives it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class ProductDetailTest extends ShopTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist when it
     * returns.
     */
    private DjProductDetailActivity open(String mpId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DjProductDetailActivity.class).putExtra("mpId", mpId);
        return Robolectric.buildActivity(DjProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void pageShowsTheProductAndItsCommentsAndAddsTheChosenQuantityToTheCart() {
        final DjProductDetailActivity page = open("30001");
        // The name alone is not enough to go on. The add-to-cart click below needs the property
        // popup, so the wait also requires it to be set.
        waitFor(() -> Screens.text(page.detailfragmen.getView(), R.id.tv_product_name).length() > 0 && page.detailfragmen.propertywindow != null);
        View product = page.detailfragmen.getView();
        assertEquals("红富士苹果 1kg", Screens.text(product, R.id.tv_product_name));
        assertEquals("¥12.80", Screens.text(product, R.id.tv_product_price));
        assertEquals("原价:¥15.80", Screens.text(product, R.id.txt_drop_price));
        assertEquals("朝阳门店", Screens.text(product, R.id.tv_merchant));
        final RecyclerView comments = (RecyclerView) page.appariseFragment.getView().findViewById(R.id.rv_commend);
        waitFor(() -> comments.getAdapter() != null);
        assertEquals(2, comments.getAdapter().getItemCount());

        // Add-to-cart first shows the property popup; the item is only added from the popup's own
        // button.
        page.findViewById(R.id.layout_addshopping).performClick();
        assertTrue(page.detailfragmen.propertywindow.isShowing());
        View window = page.detailfragmen.propertywindow.getContentView();
        // One press of plus takes the quantity from its starting one to two, which the cart item
        // must carry.
        window.findViewById(R.id.tv_property_add).performClick();
        window.findViewById(R.id.tv_property_add_cart).performClick();
        // The cart is keyed by "s:" plus the session id. The wait requires the cart to exist
        // before its items are read.
        final String cart = "s:" + OdyApplication.getSessionId();
        waitFor(() -> server.obj("carts").has(cart) && server.obj("carts").getAsJsonObject(cart).getAsJsonArray("items").size() == 1);
        JsonObject item = server.obj("carts").getAsJsonObject(cart).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("30001", item.get("mpId").getAsString());
        assertEquals(2, item.get("num").getAsInt());
    }

    @Test
    public void soldOutProductCannotBeBought() {
        final DjProductDetailActivity page = open("30003");
        // Searched from the decor view, so the label is found anywhere in the window.
        waitFor(() -> Screens.text(page.getWindow().getDecorView(), R.id.tvBuyItNow).equals("已售罄"));
        // Sold out hides add-to-cart, while buy-now stays visible but disabled.
        assertEquals(View.GONE, page.findViewById(R.id.layout_addshopping).getVisibility());
        assertFalse(page.findViewById(R.id.layout_bayNow).isEnabled());
    }

    @Test
    public void loggedInUserCollectsAndUncollectsTheProduct() {
        // The token is stored before the page opens, so the page opens logged in as user 5001.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        final DjProductDetailActivity page = open("30002");
        final View collect = page.findViewById(R.id.ll_collect);
        // The popup being set marks that the product has loaded before collect is clicked.
        waitFor(() -> page.detailfragmen.propertywindow != null);
        collect.performClick();
        waitFor(collect::isSelected);
        // Read after the first click and checked again after the second. The final size check
        // holds only if uncollect removes the entry from this same array.
        JsonArray favorites = server.obj("favorites").getAsJsonArray("5001");
        assertEquals("30002", favorites.get(0).getAsString());
        collect.performClick();
        waitFor(() -> !collect.isSelected());
        assertEquals(0, favorites.size());
    }

    @Test
    public void allCommentsAreFilteredByRateAndPictures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAllCommentActivity.class).putExtra("mpId", "30001");
        final ShowAllCommentActivity page = Robolectric.buildActivity(ShowAllCommentActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.activity_dj_product_comment_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // The "a" rate tab keeps one of the two comments. The picture tab then swaps in the photo
        // adapter, also with one row.
        page.findViewById(R.id.activity_dj_product_comment_a).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        page.findViewById(R.id.activity_dj_product_comment_have_picture).performClick();
        waitFor(() -> list.getAdapter() instanceof DjProductCommentActivity.DjPhotoAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void eachCommentTabShowsOnlyItsOwn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAllCommentActivity.class).putExtra("mpId", "30001");
        final ShowAllCommentActivity page = Robolectric.buildActivity(ShowAllCommentActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.activity_dj_product_comment_list);
        waitFor(() -> list.getAdapter() != null);
        // a row first bound to the comment with a picture, then to the one without
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_photo_one).getVisibility());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_photo_one).getVisibility());

        // the pictures tab starts at the first page, after the list was pushed to its second
        loadMore(page.findViewById(R.id.activity_dj_product_refresh));
        answersQueued();
        page.findViewById(R.id.activity_dj_product_comment_have_picture).performClick();
        waitFor(() -> list.getAdapter() instanceof DjProductCommentActivity.DjPhotoAdapter);

        // a tab whose list comes back empty shows no comments of the tab before
        page.findViewById(R.id.activity_dj_product_comment_all).performClick();
        waitFor(() -> list.getAdapter() instanceof DjProductCommentActivity.DjCommentAdapter);
        // The override answers every later comment request with an empty list, so the "c" tab gets
        // nothing back.
        server.on("PRODUCT_APPRAISE", req -> JsonParser.parseString("{\"mpcList\": {\"total\": \"0\", \"listObj\": []}}"));
        page.findViewById(R.id.activity_dj_product_comment_c).performClick();
        // The empty-data view showing while the list is hidden proves no rows of the "all" tab are
        // left over.
        waitFor(() -> page.findViewById(R.id.activity_dj_product_comment_data_none).isShown());
        assertFalse(list.isShown());
    }
}
