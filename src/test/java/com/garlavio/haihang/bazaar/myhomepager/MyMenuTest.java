/*
 * Drives the menu grid on the main screen's last tab. The item helper opens that tab, finds the
 * grid row whose texts contain a title, and clears any activities already started. After that, the
 * only start a test sees is the one caused by its own click. One test proves that the invoice page
 * is opened with the logged-in user's token. The other checks that the share popup's copy option
 * puts the download text on the clipboard and shows a toast.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.webactivity.WebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab's menu grid: "my invoices" first fetches the user's token, then opens the invoice page with it; "share" copies the app's link. */
@RunWith(RobolectricTestRunner.class)
public class MyMenuTest extends ShopTest {

    /** The my tab's menu item with this title, the activities started so far taken off. */
    private static View item(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_bar);
        // The last child of the tab bar is the my tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // The grid container is present only after the tab has loaded its content.
        waitFor(() -> main.findViewById(R.id.linear_view) != null);
        RecyclerView grid = (RecyclerView) ((LinearLayout) main.findViewById(R.id.linear_view)).getChildAt(0);
        // Each row's texts, in grid order, so the index of the matching row is also its adapter
        // position.
        List<List<String>> items = Screens.rows(grid);
        int i = 0;
        // There is no bound check, so an unknown title ends in an IndexOutOfBoundsException rather
        // than a failed assertion.
        while (!items.get(i).contains(title)) {
            i++;
        }
        // Drains the activities started while the main screen was set up, so a test's later
        // Screens.started() reflects only its own click.
        while (Screens.started() != null) {
            Screens.nextStarted();
        }
        return Screens.row(grid, i);
    }

    @Test
    public void invoicesOpenWithTheUsersToken() {
        Screens.loggedIn(server.newSession("5001"));
        item("我的发票").performClick();
        // The invoice page opens only after the token has been fetched, so the test waits for a
        // start instead of reading it at once.
        waitFor(() -> Screens.started() != null);
        Intent page = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Rebuilds a request that carries the page URL's "u" parameter as "ut", so the server
        // resolves it back to a user. A result of 5001 shows that the URL carries this session's
        // token.
        ShopServer.Req asked = new ShopServer.Req();
        asked.params.put("ut", Uri.parse(page.getStringExtra("url")).getQueryParameter("u"));
        assertEquals("5001", server.userOf(asked).get("id").getAsString());
    }

    @Test
    public void sharingTheAppCopiesItsDownloadLink() {
        item("分享").performClick();
        // The click must have opened a popup; it is the latest one the application shadow
        // recorded.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // This logo entry in the share panel is the copy-link option.
        share.getContentView().findViewById(com.calvatro.sharesdksharedemo.R.id.ll_logo7).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the prefix is compared, since the text may carry more query parameters after the
        // package name.
        assertTrue(clipboard.getText().toString().startsWith("优品汇商城:https://a.app.qq.com/o/simple.jsp?pkgname=com.bm.jkl&"));
        assertEquals("内容已复制到剪切板", ShadowToast.getTextOfLatestToast());
        // Copying also dismisses the popup.
        assertFalse(share.isShowing());
    }
}
