package com.garlavio.haihang.bazaar.myhomepager;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.webactivity.WebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;
import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The my tab's menu grid: "my invoices" first fetches the user's token, then opens the invoice page with it. */
@RunWith(RobolectricTestRunner.class)
public class MyMenuTest extends ShopTest {

    @Test
    public void invoicesOpenWithTheUsersToken() {
        Screens.loggedIn(server.newSession("5001"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_bar);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        waitFor(() -> main.findViewById(R.id.linear_view) != null);
        RecyclerView grid = (RecyclerView) ((LinearLayout) main.findViewById(R.id.linear_view)).getChildAt(0);
        List<List<String>> items = Screens.rows(grid);
        int invoice = 0;
        while (!items.get(invoice).contains("我的发票")) {
            invoice++;
        }
        while (Screens.started() != null) {
            Screens.nextStarted();
        }
        grid.findViewHolderForAdapterPosition(invoice).itemView.performClick();
        waitFor(() -> Screens.started() != null);
        Intent page = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        ShopServer.Req asked = new ShopServer.Req();
        asked.params.put("ut", Uri.parse(page.getStringExtra("url")).getQueryParameter("u"));
        assertEquals("5001", server.userOf(asked).get("id").getAsString());
    }
}
