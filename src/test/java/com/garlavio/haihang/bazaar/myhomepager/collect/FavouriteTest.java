/*
 * Drives the favourites screen, which keeps products and articles in separate fragments. In the
 * product test a long press and the dialog's confirm remove one favourite from both the server and
 * the adapter. The article tests open a favourite article's web page and delete articles in edit
 * mode, where the chosen ones and only those are removed. The page field is shared with the
 * openArticles helper, which logs in, opens the route and switches to the articles tab.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The favourites screen: a product removed by long press and confirming; an article opened, and removed in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest extends ShopTest {
    /**
     * Set by each test or by openArticles, and read again when edit-mode buttons on the activity
     * are clicked.
     */
    private DsCollectionActivity page;

    @Test
    public void longPressedFavouriteIsRemovedAfterConfirming() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        // Two favourite products are seeded for user 5001 before the screen loads.
        server.obj("favorites").add("5001", JsonParser.parseString("[\"30001\",\"30002\"]"));
        JumpUtils.ToActivity("descollect");
        page = next(DsCollectionActivity.class);
        DsCollectionFragment goods = (DsCollectionFragment) page.mListFragment.get(0);
        RecyclerView rows = (RecyclerView) goods.getView().findViewById(R.id.rv_like_content);
        // Counting child views waits until both rows are laid out, not only loaded.
        waitFor(() -> rows.getChildCount() == 2);

        rows.getChildAt(0).performLongClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        // Both the server list and the adapter must shrink, because the adapter could update
        // before or after the server call.
        waitFor(() -> server.obj("favorites").getAsJsonArray("5001").size() == 1 && goods.adapter.getItemCount() == 1);
        // The first product was long-pressed, so the second is the one that remains.
        assertEquals("30002", server.obj("favorites").getAsJsonArray("5001").get(0).getAsString());
        assertEquals("30002", goods.adapter.getDatas().get(0).mpId);
    }

    @Test
    public void favouriteArticleOpensItsPageAndLeavesInEditMode() {
        DsCollectionFragment articles = openArticles();
        RecyclerView rows = (RecyclerView) articles.getView().findViewById(R.id.rv_like_content);
        // The seeded article favourite shows its title in the first row.
        assertEquals("春季水果选购指南", Screens.text(Screens.row(rows, 0), R.id.tv_collect_page_title));
        Screens.row(rows, 0).findViewById(R.id.linear_skip_toArticleinfo).performClick();
        // The article URL is built from the server base and the article id.
        assertEquals(server.baseUrl() + "/cms/view/h5/article/a1.html", Screens.nextStarted().getStringExtra("url"));

        // The right-hand title button switches to edit mode, where rows show a choose box.
        page.findViewById(R.id.tv_like_right).performClick();
        Screens.row(rows, 0).findViewById(R.id.iv_collect_choose).performClick();
        page.findViewById(R.id.tv_like_delete).performClick();
        waitFor(() -> articles.articleAdapter.getItemCount() == 0);
        // The fixture holds a single article favourite, so deleting it leaves the server list
        // empty.
        assertEquals(0, server.obj("my").getAsJsonArray("articleFavorites").size());
    }

    @Test
    public void articlesChosenInEditModeAreTheOnesRemoved() {
        // Replaces the fixture with three favourites whose ids are 1, 2 and 12.
        server.obj("my").add("articleFavorites", JsonParser.parseString("[{\"id\": \"1\", \"userId\": \"5001\", \"articleId\": \"a1\", \"createTime\": 1},"
                + " {\"id\": \"2\", \"userId\": \"5001\", \"articleId\": \"a2\", \"createTime\": 2}, {\"id\": \"12\", \"userId\": \"5001\", \"articleId\": \"a3\", \"createTime\": 3}]"));
        DsCollectionFragment articles = openArticles();
        RecyclerView rows = (RecyclerView) articles.getView().findViewById(R.id.rv_like_content);
        page.findViewById(R.id.tv_like_right).performClick();
        // 12 is chosen first, then 2, whose "2," is the tail of "12,"
        Screens.row(rows, 2).findViewById(R.id.iv_collect_choose).performClick();
        Screens.row(rows, 1).findViewById(R.id.iv_collect_choose).performClick();
        page.findViewById(R.id.tv_like_delete).performClick();
        // Two of the three are chosen, so one row must remain.
        waitFor(() -> articles.articleAdapter.getItemCount() == 1);
        // The favourite left is the one never chosen.
        assertEquals("1", server.obj("my").getAsJsonArray("articleFavorites").get(0).getAsJsonObject().get("id").getAsString());
    }

    /** The favourites screen of user 5001 on its articles tab, once the articles are in. */
    private DsCollectionFragment openArticles() {
        // User 5001 has a seeded article favourite, as the second test's first row shows.
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("descollect");
        page = next(DsCollectionActivity.class);
        // This tab button shows the articles fragment, which is index 1 of the fragment list.
        page.findViewById(R.id.txt_shop).performClick();
        DsCollectionFragment articles = (DsCollectionFragment) page.mListFragment.get(1);
        // The article adapter is created only once the articles arrive.
        waitFor(() -> articles.articleAdapter != null);
        return articles;
    }
}
