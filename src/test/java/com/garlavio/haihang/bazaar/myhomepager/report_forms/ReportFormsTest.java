/*
 * Opens the report forms by their route and works with ReportFormsActivity's fragments by index: 0
 * for visits, 1 for the shop's sales and 2 for the sub-shops' totals. The last two are reached
 * through the pager tabs. The first test reads the visit figures and the top product list, then
 * opens a product and checks the started intent's mpId. The second test compares the sales figures
 * and the rows of the statistics list with the server's data.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop's report forms (route "reportforms"): the visit figures and the month's most visited products, one of which opens; the sales with and without reward, of the shop and of its sub-shops. */
@RunWith(RobolectricTestRunner.class)
public class ReportFormsTest extends ShopTest {

    @Test
    public void visitsAndTopProductsOfTheShop() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("reportforms");
        ReportFormsActivity page = next(ReportFormsActivity.class);
        FlowStatisticsFragment visits = (FlowStatisticsFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, visits.mType);
        View flow = visits.getView();
        ListView top = (ListView) flow.findViewById(R.id.recycle_report);
        // Waits for six products and for "1280" among the figures, so both parts have loaded
        // before reading.
        waitFor(() -> top.getAdapter().getCount() == 6 && Screens.screenTexts(flow).contains("1280"));
        List<String> texts = Screens.screenTexts(flow);
        int clicks = texts.indexOf("点击量");
        // The label 点击量 must be followed by these four values in this order.
        assertEquals("[点击量, 56, 48, 320, 1280]", texts.subList(clicks, clicks + 5).toString());

        // getView builds the first row straight from the adapter, so the test does not depend on
        // the ListView having laid it out.
        View first = top.getAdapter().getView(0, null, top);
        assertTrue(Screens.texts(first).contains("红富士苹果 1kg"));
        first.findViewById(R.id.linear_skiptodetile).performClick();
        // nextStarted gives the intent that the click started, and the product id travels in its
        // "mpId" extra.
        Intent detail = Screens.nextStarted();
        assertEquals("30001", detail.getStringExtra("mpId"));
    }

    @Test
    public void salesOfTheShopAndTotalsOfItsSubShops() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("reportforms");
        ReportFormsActivity page = next(ReportFormsActivity.class);
        // The first pager tab brings up the sales fragment, which is index 1 in the fragment
        // manager.
        page.findViewById(R.id.tv_statistics_pager1).performClick();
        View sales = page.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> "3000.00".equals(Screens.text(sales, R.id.tv_has)));
        assertEquals("1120.00", Screens.text(sales, R.id.tv_no));
        // Row 2 of the figures list holds the total-sales label followed by four values.
        assertEquals("[总销售额, 168.00, 96.50, 980.00, 4120.00]", Screens.rows(figures(sales)).get(2).toString());

        page.findViewById(R.id.tv_statistics_pager2).performClick();
        View subShops = page.getSupportFragmentManager().getFragments().get(2).getView();
        // Row 2 containing 1500.00 shows that the sub-shop figures have loaded; row 0 is checked
        // after that.
        waitFor(() -> Screens.rows(figures(subShops)).get(2).contains("1500.00"));
        assertEquals("[销售额(有奖励), 40.00, 50.00, 260.00, 1100.00]", Screens.rows(figures(subShops)).get(0).toString());
    }

    /**
     * Both tabs use the id recycle_statistics for their figures list, so one lookup serves both.
     */
    private static RecyclerView figures(View tab) {
        return (RecyclerView) tab.findViewById(R.id.recycle_statistics);
    }
}
