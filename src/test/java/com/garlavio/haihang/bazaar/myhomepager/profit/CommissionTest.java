/*
 * Tests the income screens for user 5001, who is logged in before each test. Most tests open
 * MyProfitActivity through route myprofit, tap one of its entries and read the opened screen's
 * texts through shown. shown waits until given texts appear, because figures and order rows arrive
 * in separate answers. Statements and bank choice are opened by their routes directly. The bank
 * test checks the result intent handed back to the caller.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.app.Activity;
import android.content.Intent;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The income overview's lists: own-sale commissions, sub-shop commissions and a sub-shop's orders, the statements
 * (route "profitdetail") with a level's orders (a failed later page is asked for again), the withdrawal records, and the bank choice (route "banklist").
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest extends ShopTest {

    @Before
    public void logIn() {
        Screens.loggedIn(server.newSession("5001"));
    }

    @Test
    public void ownSaleCommissionsWithTheirOrders() {
        overview().findViewById(R.id.lay_profit_self).performClick();
        SelfSaleCommissionActivity page = next(SelfSaleCommissionActivity.class);
        // Waits for an order code and the 35.00 total, then expects the second order and its two
        // amounts, ¥15.00 and ¥20.00, on screen too.
        List<String> texts = shown(page, "301000000001", "35.00");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("35.00", "301000000002", "¥15.00", "¥20.00")));
    }

    @Test
    public void subShopCommissionsAndOneShopsOrders() {
        overview().findViewById(R.id.lay_profit_subShop).performClick();
        SubShopCommissionActivity list = next(SubShopCommissionActivity.class);
        // The list shows both sub-shops, with their commissions ¥5.00 and ¥2.00.
        assertTrue(shown(list, "三里屯店").containsAll(java.util.Arrays.asList("朝阳小店", "¥5.00", "¥2.00")));
        android.support.v7.widget.RecyclerView shops = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.rv_sub_shop_commission);
        // Tapping the first sub-shop row opens that shop's commission orders.
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_subshop_item).performClick();
        SubShopCommissionDetailActivity detail = next(SubShopCommissionDetailActivity.class);
        List<String> orders = shown(detail, "301000000003", "5.00");
        // Only that shop's orders appear, so order 301000000008 must be absent.
        assertTrue(orders.toString(), orders.contains("5.00") && !orders.contains("301000000008"));
    }

    @Test
    public void statementsLeadToALevelsOrders() throws Exception {
        JumpUtils.ToActivity("profitdetail");
        ProfitDetailActivity page = next(ProfitDetailActivity.class);
        List<String> texts = shown(page, "R202005");
        int june = texts.indexOf("R202006");
        // The five texts from R202006 on are the month's total, ¥22.00, followed by its three
        // level amounts, ¥15.00, ¥5.00 and ¥2.00.
        assertEquals("[R202006, ¥22.00, ¥15.00, ¥5.00, ¥2.00]", texts.subList(june, june + 5).toString());
        // Tapping the ¥5.00 level opens that level's orders.
        Screens.withText(page.getWindow().getDecorView(), "¥5.00").performClick();
        FirstCommissionDetailActivity level = next(FirstCommissionDetailActivity.class);
        List<String> orders = shown(level, "301000000003");
        // Shows order 301000000003 at ¥100.00, but not 301000000004 of another level.
        assertTrue(orders.toString(), orders.contains("¥100.00") && !orders.contains("301000000004"));
        assertEquals("[2, 2]", pagesAskedOnFailedPushes("INCOMEDETAILLIST", page.findViewById(R.id.swipe_profit_detail)).toString());
        // The failed pages also leave the network error toast showing.
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalRecords() {
        overview().findViewById(R.id.linear_withdrawal_record).performClick();
        CashRecordActivity page = next(CashRecordActivity.class);
        // A withdrawal record shows its fee line, 手续费：¥1.00, next to the ¥9.00 amount.
        assertTrue(shown(page, "¥9.00").contains("手续费：¥1.00"));
    }

    @Test
    public void aChosenBankGoesBackToTheCaller() {
        JumpUtils.ToActivity("banklist");
        BankListActivity page = next(BankListActivity.class);
        shown(page, "建设银行");
        Screens.withText(page.getWindow().getDecorView(), "建设银行").performClick();
        // Choosing a bank finishes the screen at once.
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        // The result carries the bank's id and name as string extras.
        assertEquals("2", result.getStringExtra("bankId"));
        assertEquals("建设银行", result.getStringExtra("bankName"));
    }

    private static MyProfitActivity overview() {
        JumpUtils.ToActivity("myprofit");
        // Opens the income overview through its route and returns the activity that was started.
        return next(MyProfitActivity.class);
    }

    /** The screen's texts once it shows these (a commission's figures and its orders come with separate answers). */
    private static List<String> shown(Activity page, String... texts) {
        // Both lists are built from the decor view, so texts in any part of the window count.
        waitFor(() -> Screens.screenTexts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(texts)));
        return Screens.screenTexts(page.getWindow().getDecorView());
    }
}
