/*
 * Tests the partner screens for user 5001. Each test opens route partner and reads the first
 * fragment's shop list, which must show 2 first-level shops. The first test opens one shop's
 * sub-shops through its more button and checks the shown shop id. Another narrows the list by a
 * search word. The paging test checks that both the first-level and the sub-shop lists ask for a
 * failed page again.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Partners (route "partner"): the first-level shops with their count; one shop's "more" shows the shops under it; a search narrows them. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest extends ShopTest {

    @Test
    public void firstLevelShopsAndTheShopsUnderOne() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("partner");
        PartnerActivity page = next(PartnerActivity.class);
        View first = page.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView shops = (RecyclerView) first.findViewById(R.id.partner_list);
        // Waits for both the two rows and the count text at R.id.all reading 2, which arrive
        // separately.
        waitFor(() -> shops.getAdapter().getItemCount() == 2 && "2".equals(((TextView) first.findViewById(R.id.all)).getText().toString()));
        // The first row is 朝阳小店.
        assertTrue(Screens.rows(shops).get(0).contains("朝阳小店"));

        // more on the first shop opens SubShopActivity with the shops under it.
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        SubShopActivity sub = next(SubShopActivity.class);
        RecyclerView under = (RecyclerView) sub.findViewById(R.id.list);
        waitFor(() -> under.getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(under).get(0).contains("三里屯店"));
        // The sub-shop screen shows the parent shop's id, 6001.
        assertEquals("6001", ((TextView) sub.findViewById(R.id.did)).getText().toString());
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("partner");
        View first = next(PartnerActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView shops = (RecyclerView) first.findViewById(R.id.partner_list);
        waitFor(() -> shops.getAdapter().getItemCount() == 2);
        // Opens the sub-shop screen first, so that both lists exist for the paging checks.
        Screens.row(shops, 0).findViewById(R.id.more).performClick();
        SubShopActivity sub = next(SubShopActivity.class);
        waitFor(() -> ((RecyclerView) sub.findViewById(R.id.list)).getAdapter().getItemCount() == 1);
        // [2, 2]: each failed push asks for page 2 again, on the first-level list and on the
        // sub-shop list alike.
        assertEquals("[2, 2]", pagesAskedOnFailedPushes("DISTRIBUTOR_LIST", first.findViewById(R.id.refresh)).toString());
        assertEquals("[2, 2]", pagesAskedOnFailedPushes("QUERY_SUB_LIST", sub.findViewById(R.id.refresh)).toString());
    }

    @Test
    public void firstLevelShopsAreSearched() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("partner");
        View first = next(PartnerActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView shops = (RecyclerView) first.findViewById(R.id.partner_list);
        waitFor(() -> shops.getAdapter().getItemCount() == 2);
        ((EditText) first.findViewById(R.id.queryWord)).setText("望京");
        first.findViewById(R.id.search).performClick();
        // The search leaves exactly one row.
        waitFor(() -> shops.getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(shops).get(0).contains("望京便利"));
    }
}
