/*
 * Tests the H5 screen showing an article: the menu's favourite entry must store the article for
 * the logged-in user exactly once. The test opens the "h5" route with an article URL from the test
 * server and a title, and checks the URL the WebView was given. Then it runs the client's
 * page-finished step by hand, opens the menu and clicks its favourite entry. Finally it counts the
 * server's article favourites for user 5001 and article a2.
 */
package com.garlavio.haihang.bazaar.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** The H5 screen ("h5") on an article: its menu keeps the article among the user's favourites. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobTest extends ShopTest {

    @Test
    public void theMenuKeepsTheArticleAmongTheFavourites() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        // The article id a2 in this path is the one the server is expected to record as a
        // favourite.
        String url = server.baseUrl() + "/cms/view/h5/article/a2.html";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "本店新品上架");
        JumpUtils.ToActivity("h5", bundle);
        SchoolActivity page = next(SchoolActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_show);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the client's page-finished step is called by
        // hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);

        page.findViewById(R.id.iv_menu_more).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The fourth child of the menu popup is the favourite entry.
        assertEquals("收藏", ((TextView) menu.getChildAt(3).findViewById(R.id.tv_menu_content)).getText().toString());
        menu.getChildAt(3).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count must be exactly 1: the article is kept, and kept only once.
        int kept = 0;
        for (JsonElement e : server.obj("my").getAsJsonArray("articleFavorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsString().equals("5001") && f.get("articleId").getAsString().equals("a2")) {
                kept++;
            }
        }
        assertEquals(1, kept);
    }
}
