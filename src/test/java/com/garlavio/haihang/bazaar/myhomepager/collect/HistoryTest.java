/*
 * Tests the history tab of the favourites screen for user 5001. The history helper logs in, opens
 * route descollect, switches to the history tab and waits for the fragment's view and adapter. The
 * tests then read the day groups from recycler_history or from fragment.loadHistory. They choose
 * products either by tapping a check box or by setting choose directly, press delete and check
 * what the server keeps. The paging tests first set canLoadMore so that a pull-up is allowed.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The favourites screen's history tab: the products seen, by day; a checked one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ShopTest {

    @Test
    public void checkedProductLeavesTheHistory() {
        DsCollectionActivity page = history();
        RecyclerView days = page.fragment.recycler_history;
        // The regex cuts each row's text down to its leading date, so a row reading [2020-06-25,
        // …] becomes [2020-06-25]; days must come newest first.
        assertEquals("[[2020-06-25], [2020-06-24]]", Screens.rows(days).toString().replaceAll("\\[([-0-9]+)[^\\]]*\\]", "[$1]"));

        // Tapped before any product is chosen, here and in the paging test.
        page.findViewById(R.id.tv_like_right).performClick();
        Screens.layOut(days);
        // Takes the product list of the second day, 2020-06-24, after layout has created its
        // holder.
        ListView day = (ListView) days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lv_history);
        // Builds the first product's row straight from the ListView's adapter instead of from
        // laid-out children.
        View banana = day.getAdapter().getView(0, null, day);
        assertEquals("[进口香蕉 500g]", Screens.texts(banana.findViewById(R.id.tv_product_name)).toString());
        banana.findViewById(R.id.iv_history_choose).performClick();
        page.findViewById(R.id.tv_like_delete).performClick();
        JsonArray seen = server.list("users").get(0).getAsJsonObject().getAsJsonArray("history");
        // The server's history array for the first user is read live, so the wait ends once the
        // deletion has reached it.
        waitFor(() -> seen.size() == 2);
        // The remaining entries keep their stored order.
        assertEquals("30001", seen.get(0).getAsJsonObject().get("mpId").getAsString());
        assertEquals("30003", seen.get(1).getAsJsonObject().get("mpId").getAsString());
    }

    /** The favourites screen on its history tab, loaded. */
    private DsCollectionActivity history() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("descollect");
        DsCollectionActivity page = next(DsCollectionActivity.class);
        page.findViewById(R.id.txt_history).performClick();
        waitFor(() -> page.fragment.getView() != null && page.fragment.adapter != null);
        return page;
    }

    /** The history tab as a user with more than a page of history (10 a page) has it. */
    private DsCollectionActivity historyWithMorePages() {
        DsCollectionActivity page = history();
        // Set by hand so that a pull-up asks for the next page.
        page.fragment.canLoadMore = true;
        return page;
    }

    @Test
    public void aDeleteAfterALaterPageShowsTheFirstPageAgain() throws Exception {
        DsCollectionActivity page = historyWithMorePages();
        loadMore(page.fragment.swipe_refresh);
        // The later page ends paging, which clears canLoadMore.
        waitFor(() -> !page.fragment.canLoadMore);
        page.findViewById(R.id.tv_like_right).performClick();
        // Chooses the first product of the second day group directly in the fragment's data.
        page.fragment.loadHistory.get(1).values.get(0).choose = true;
        page.findViewById(R.id.tv_like_delete).performClick();
        // After the delete the list must be rebuilt from the first page: two days, with the second
        // day left holding only 30001.
        waitFor(() -> page.fragment.loadHistory.size() == 2 && page.fragment.loadHistory.get(1).values.size() == 1);
        assertEquals("30001", page.fragment.loadHistory.get(1).values.get(0).mpId);
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        DsCollectionActivity page = historyWithMorePages();
        // Each element is the page number sent on one failing pull-up; [2, 2] means page 2 is
        // asked for again rather than skipped.
        assertEquals("[2, 2]", pagesAskedOnFailedPushes("HISTORY_LIST", page.fragment.swipe_refresh).toString());
    }
}
