/*
 * Drives the seller's goods management screen as seller 5001. The tests read and change the shop
 * server's state directly. Each test starts from the screen that open() leaves, with the whole
 * range listed. It then clicks tabs, rows and popups, and checks both the rows on screen and the
 * server's recommended list for 5001. Rows are read through Screens.rows as lists of their texts,
 * so a product is found by its name rather than by a fixed position. A wait sits between each
 * click and its check, because the lists fill in only after their answers come.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonArray;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods management (route "goodsmanage"): a product of the whole range is recommended and then shows on the recommended tab, also when the tab was left before its answer came; a cancelled one leaves it; a push on an empty recommended tab asks for nothing; the range sorted by price, narrowed to a category or to a price range. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest extends ShopTest {
    /**
     * Opened by route in open() and shared by every test in this class.
     */
    private DSGoodsManageActivity page;
    /**
     * The whole-range list; tests that switch tab or filter still check against this list.
     */
    private RecyclerView all;

    /**
     * The login must come before the jump, since the screen is opened by route as seller 5001. The
     * wait for six rows means every test starts with the whole range loaded.
     */
    @Before
    public void open() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("goodsmanage");
        page = next(DSGoodsManageActivity.class);
        all = (RecyclerView) page.findViewById(R.id.rv_goods_manage_list);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 6);
    }

    @Test
    public void recommendedProductJoinsTheRecommendedTab() {
        List<List<String>> rows = Screens.rows(all);
        // Scans for the banana row by name. If no row has it, rows.get runs past the end and the
        // test fails with an index error.
        int banana = 0;
        while (!rows.get(banana).contains("进口香蕉 500g")) {
            banana++;
        }
        // findViewHolderForAdapterPosition returns only rows that are laid out, so the banana row
        // has to be on screen.
        all.findViewHolderForAdapterPosition(banana).itemView.findViewById(R.id.ll_recommend).performClick();
        // The wait below reads this same array object, so it sees the new entry only if the
        // recommendation is added to this array in place.
        JsonArray recommended = server.obj("my").getAsJsonObject("recommended").getAsJsonArray("5001");
        // One product was already recommended, so the new one makes two and sits at index 1.
        waitFor(() -> recommended.size() == 2);
        assertEquals("30002", recommended.get(1).getAsString());

        page.findViewById(R.id.rl_is_recommend_goods).performClick();
        RecyclerView mine = (RecyclerView) page.findViewById(R.id.rv_goods_remmendmanage_list);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 2);
        assertTrue(Screens.rows(mine).get(1).contains("进口香蕉 500g"));
    }

    @Test
    public void cancelledRecommendationLeavesTheRecommendedTab() {
        // The tab starts with one product for 5001, so cancelling its only row empties both the
        // tab and the server list.
        page.findViewById(R.id.rl_is_recommend_goods).performClick();
        RecyclerView mine = (RecyclerView) page.findViewById(R.id.rv_goods_remmendmanage_list);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        Screens.row(mine, 0).findViewById(R.id.ll_recommend).performClick();
        // The toast marks that the cancel answer came back, so the checks after it run on the
        // updated state.
        waitFor(() -> "取消推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.obj("my").getAsJsonObject("recommended").getAsJsonArray("5001").size());
        assertEquals(0, mine.getAdapter().getItemCount());
        // With nothing recommended, every row of the whole range shows the recommend text again.
        // The row's texts serve as the failure message.
        for (List<String> row : Screens.rows(all)) {
            assertTrue(row.toString(), row.contains("推荐"));
        }
    }

    @Test
    public void theRecommendedTabLeftBeforeItsAnswerLoadsWhenShownAgain() throws Exception {
        // Clicking the other tab at once leaves the recommended tab before its answer comes. The
        // queued answers and the main looper's idle then deliver that answer while the other tab
        // is shown.
        page.findViewById(R.id.rl_is_recommend_goods).performClick();
        page.findViewById(R.id.rl_can_recommend_goods).performClick();
        answersQueued();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.rl_is_recommend_goods).performClick();
        RecyclerView mine = (RecyclerView) page.findViewById(R.id.rv_goods_remmendmanage_list);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pushOnAnEmptyRecommendedTabAsksForNoPage() throws Exception {
        // Puts an empty array in place of the seller's list before the tab opens, so the tab loads
        // with no rows.
        server.obj("my").getAsJsonObject("recommended").add("5001", new JsonArray());
        page.findViewById(R.id.rl_is_recommend_goods).performClick();
        answersQueued();
        // The test makes no assertion of its own; it ends when loadMore returns.
        loadMore(page.findViewById(R.id.swip_refreshright));
    }

    @Test
    public void rangeIsSortedByPrice() {
        page.findViewById(R.id.ll_sort).performClick();
        RecyclerView sorts = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort);
        int byPrice = 0;
        // The price option is found by its text, so the order of the options does not matter.
        while (!Screens.rows(sorts).get(byPrice).contains("价格从低到高")) {
            byPrice++;
        }
        Screens.row(sorts, byPrice).findViewById(R.id.rl_whole).performClick();
        // Spinach on top marks that the sorted answer has replaced the rows. The checks then pin
        // the second row and the last of the six.
        waitFor(() -> Screens.rows(all).get(0).contains("有机菠菜 300g"));
        List<List<String>> rows = Screens.rows(all);
        assertTrue(rows.get(1).contains("进口香蕉 500g") && rows.get(5).contains("压榨花生油 5L"));
        assertEquals("价格从低到高", Screens.text(page, R.id.tv_sort));
    }

    @Test
    public void rangeIsNarrowedToAPickedCategory() {
        page.findViewById(R.id.ll_all_goods).performClick();
        RecyclerView seconds = (RecyclerView) page.findViewById(R.id.sList);
        waitFor(() -> seconds.getAdapter() != null && Screens.rows(seconds).get(0).contains("苹果"));
        // Each second-level row holds its own grid of third-level categories; the first cell of
        // the apple row is clicked.
        RecyclerView fruits = (RecyclerView) Screens.row(seconds, 0).findViewById(R.id.thrGv);
        Screens.row(fruits, 0).findViewById(R.id.three_type).performClick();
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        assertTrue(Screens.rows(all).toString(), Screens.rows(all).get(0).contains("红富士苹果 1kg") && Screens.rows(all).get(1).contains("青苹果 1kg"));
        assertEquals("苹果", Screens.text(page, R.id.tv_all_goods));
    }

    @Test
    public void rangeIsFilteredByPrice() {
        page.findViewById(R.id.ll_filter).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) filter.findViewById(R.id.et_price_low)).setText("5");
        ((EditText) filter.findViewById(R.id.et_price_high)).setText("11");
        filter.findViewById(R.id.tv_filter_sure).performClick();
        // Of the six products, only banana and green apple fall within 5 to 11, in that order.
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        assertTrue(Screens.rows(all).toString(), Screens.rows(all).get(0).contains("进口香蕉 500g") && Screens.rows(all).get(1).contains("青苹果 1kg"));
    }
}
