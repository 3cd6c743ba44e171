/*
 * Checks the marketing articles screen, whose three tabs are recommended, published and the shop's
 * own. Every test starts from open(), which logs in and starts the route. The own-articles tests
 * search with the keyboard's search action, withdraw the match and check which ids the server
 * keeps. They also edit a draft's leading text, leaving its picture markup as it was, and publish
 * it. The recommended test opens an article and checks its title, label and the HTML loaded into
 * the web view. The list helper lays a tab's list out so its view holders exist.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.myhomepager.marketing.article.NewArticleActivity;
import com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo.ArticleInfoActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Marketing articles (route "marketing"): 全部 shows the published ones, not drafts; searching and withdrawing the shop's own, publishing an own draft with its picture, and reading a recommended one. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest extends ShopTest {
    /**
     * Set in open() and used by every test and by list().
     */
    private MarketingActivity page;

    /**
     * Runs before each test, so every test starts on the marketing screen as user 5001.
     */
    @Before
    public void open() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("marketing");
        page = next(MarketingActivity.class);
    }

    @Test
    public void ownArticlesAreSearchedAndWithdrawn() {
        // This tab button selects fragment 1, the published articles.
        page.findViewById(R.id.tv_marketing_pager1).performClick();
        // A fragment's view exists only after its tab has been shown.
        waitFor(() -> page.mListFragment.get(1).getView() != null);
        RecyclerView published = list(1);
        // Exactly one article is published.
        waitFor(() -> published.getAdapter() != null && published.getAdapter().getItemCount() == 1);
        page.findViewById(R.id.tv_marketing_pager2).performClick();
        waitFor(() -> page.mListFragment.get(2).getView() != null);
        RecyclerView mine = list(2);
        // Two articles belong to the shop; the search then narrows them to one.
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 2);
        page.edit_markrting.setText("新品");
        // The search runs on the keyboard's search action, not on every change to the text.
        page.edit_markrting.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        assertTrue(Screens.screenTexts(mine).contains("本店新品上架"));

        // Deleting withdraws the article on the server.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        // The search result had one row, so removing it hides the list.
        waitFor(() -> !mine.isShown());
        List<String> left = new ArrayList<>();
        for (JsonElement a : server.obj("my").getAsJsonArray("articles")) {
            left.add(a.getAsJsonObject().get("id").getAsString());
        }
        // Of the three server articles the matching one is gone and the other two remain in order.
        assertEquals("[a1, a3]", left.toString());
    }

    @Test
    public void aRecommendedArticleOpensWithItsContent() {
        // Tab 0, the recommended list, shows without any tab click.
        RecyclerView recommended = list(0);
        waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 1);
        recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_item_marketing).performClick();
        ArticleInfoActivity article = next(ArticleInfoActivity.class);
        // The title is shown after the article's details load.
        waitFor(() -> Screens.texts(article.getWindow().getDecorView()).contains("春季水果选购指南"));
        assertTrue(Screens.texts(article.getWindow().getDecorView()).contains("官方推荐"));
        WebView content = (WebView) article.findViewById(R.id.article_info_webview);
        // The article body is loaded as data with a base URL, and its text starts the HTML.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.startsWith("挑选苹果看色泽"));
    }

    @Test
    public void ownDraftIsEditedAndPublished() {
        // Gives the third article, the shop's draft, a content made of text, a picture and a
        // caption separated by line breaks.
        server.obj("my").getAsJsonArray("articles").get(2).getAsJsonObject().addProperty("content", "周末全场九折<br><img alt=\"\" src=https://img.shop.example/a3.png><br>图注");
        page.findViewById(R.id.tv_marketing_pager2).performClick();
        waitFor(() -> page.mListFragment.get(2).getView() != null);
        RecyclerView mine = list(2);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 2);
        // The draft is the first row of the shop's own list.
        Screens.row(mine, 0).findViewById(R.id.linear_item_marketing).performClick();
        NewArticleActivity editor = next(NewArticleActivity.class);
        waitFor(() -> Screens.text(editor, R.id.edit_new_articel_title).equals("周末促销草稿"));
        // The editor shows only the text before the first line break.
        assertEquals("周末全场九折", Screens.text(editor, R.id.test_edit));
        Screens.type(editor, R.id.test_edit, "周末全场八折");
        editor.findViewById(R.id.tv_add_essay).performClick();
        waitFor(editor::isFinishing);
        JsonObject draft = server.obj("my").getAsJsonArray("articles").get(2).getAsJsonObject();
        // Only the leading text is replaced; the picture markup and the caption are kept exactly.
        assertEquals("周末全场八折<br><img alt=\"\" src=https://img.shop.example/a3.png><br>图注", draft.get("content").getAsString());
        // Publishing sets the draft's status to 1.
        assertEquals(1, draft.get("status").getAsInt());
    }

    /**
     * Finds the tab's list in its fragment and lays it out, so view holders exist before rows are
     * read; the fragment's view must already exist.
     */
    private RecyclerView list(int tab) {
        RecyclerView list = (RecyclerView) page.mListFragment.get(tab).getView().findViewById(R.id.recycle_marketing);
        Screens.layOut(list);
        return list;
    }
}
