/*
 * Drives the bank card list against the test server. Each test logs in user 5001, opens route
 * bankcardlist and waits until the adapter holds the server's cards. It then taps a row's delete
 * button and checks both the screen and the server's stored bankCards array. cardList bundles the
 * opening steps, and a handler installed with server.on makes the delete call fail.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bank card list (route "bankcardlist"): a card's delete button removes it from the server and the list. */
@RunWith(RobolectricTestRunner.class)
public class BankCardListTest extends ShopTest {

    @Test
    public void deletedCardLeavesTheList() {
        // Logs in with a fresh server session for user 5001, whose stored data holds one card at
        // the start of this test.
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("bankcardlist");
        BankCardActivity page = next(BankCardActivity.class);
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.rv_bank_card);
        // The adapter is set asynchronously, so the wait checks for null before counting.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        // Lays the list out so that a view holder exists for position 0.
        Screens.layOut(cards);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_delete).performClick();
        // Success means both the toast and the list being hidden, which happens once the list
        // comes back empty.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !cards.isShown());
        assertTrue(page.findViewById(R.id.lay_null).isShown());
        // The card must also be gone from the server's data, not just from the screen.
        assertEquals(0, server.obj("my").getAsJsonArray("bankCards").size());
    }

    /**
     * Opens the list as the first test does and returns it once it holds exactly the given number
     * of cards.
     */
    private RecyclerView cardList(int cards) {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("bankcardlist");
        RecyclerView list = (RecyclerView) next(BankCardActivity.class).findViewById(R.id.rv_bank_card);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cards);
        return list;
    }

    @Test
    public void theRowBelowADeletedCardDeletesItsOwnCard() {
        // The second card is a copy of the first that differs only in bankCardId.
        JsonObject second = server.obj("my").getAsJsonArray("bankCards").get(0).getAsJsonObject().deepCopy();
        second.addProperty("bankCardId", "b2");
        server.obj("my").getAsJsonArray("bankCards").add(second);
        RecyclerView cards = cardList(2);
        // Both taps hit row 0, the second one before the list reloads, so the second must delete
        // the card that remains rather than the first card again.
        Screens.row(cards, 0).findViewById(R.id.tv_bank_delete).performClick();
        // before the first delete is answered and the list reloaded
        Screens.row(cards, 0).findViewById(R.id.tv_bank_delete).performClick();
        // Passes only once the server holds no cards at all.
        waitFor(() -> server.obj("my").getAsJsonArray("bankCards").size() == 0);
    }

    @Test
    public void aFailedDeleteSaysSoAndKeepsTheCard() {
        // Every delete call throws, so the screen takes its failure path.
        server.on("DELETE_BANKCARDINFO", req -> {
            throw new IllegalStateException("server down");
        });
        RecyclerView cards = cardList(1);
        Screens.row(cards, 0).findViewById(R.id.tv_bank_delete).performClick();
        // The failure toast must show, and the one card must stay in the list.
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()) && cards.getAdapter().getItemCount() == 1);
        assertTrue(cards.isShown());
    }
}
