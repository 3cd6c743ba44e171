/*
 * Covers the seller side: the shop's order list with its status tabs, the shop's view of one
 * order, and the order search used by both shop and buyer. The list lives in fragments, one per
 * tab. shownList picks the fragment whose user-visible hint is set and reads its RecyclerView, and
 * row lays that list out before reading a row. Results are compared with the server's seeded
 * orders, among which …008 is one the shop sold.
 */
package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.order.ordersearch.DSOrderSearchActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

/** The shop's orders (route "shoporder"), their detail ("shoporderdetail") and order search ("ordersearch", isFromShop for the shop). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class DesShopOrderActivityTest extends ShopTest {

    @Before
    public void login() {
        // Both the shop screens and the buyer search run as user 5001.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    /**
     * A RecyclerView makes view holders only in a layout pass, and nothing triggers one here. So
     * the list is measured and laid out at 480 by 3000 pixels first; otherwise the holder lookup
     * returns null and reading itemView throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns null until a tab fragment is both visible and has its view. Callers therefore check
     * for null before reading the adapter.
     */
    private static RecyclerView shownList(DesShopOrderActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.rv_order);
            }
        }
        return null;
    }

    @Test
    public void shopListsTheOrdersItSoldByStatusAndShowsOne() {
        final DesShopOrderActivity page = Robolectric.buildActivity(DesShopOrderActivity.class).setup().get();
        // The first tab lists two orders, the newer first, and each row header shows its order
        // code.
        waitFor(() -> shownList(page) != null && shownList(page).getAdapter().getItemCount() == 2);
        View newest = row(shownList(page), 0);
        assertEquals("订单号:201000000008", text(newest, R.id.tv_date));
        assertEquals("待发货", text(newest, R.id.tv_status));
        View delivered = row(shownList(page), 1);
        assertEquals("待收货", text(delivered, R.id.tv_status));
        assertEquals("查看物流", text(delivered, R.id.tv_two));

        // Switching to tab 1 leaves the single order that waits for shipment.
        page.onItemClicklistener(1, null);
        waitFor(() -> shownList(page) != null && shownList(page).getAdapter().getItemCount() == 1
                && text(row(shownList(page), 0), R.id.tv_status).equals("待发货"));

        // The shop's detail of …008 shows the prompt to review and ship, and no bottom bar.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), DSShopOrderDetailActivity.class).putExtra("order_id", "201000000008");
        final DSShopOrderDetailActivity info = Robolectric.buildActivity(DSShopOrderDetailActivity.class, detail).setup().get();
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_order_message).equals("请尽快审核，为买家打包发货"));
        assertEquals(View.GONE, info.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void searchFindsTheShopsOrTheBuyersOrdersByProductName() {
        // With isFromShop set, the search runs over the shop's sold orders. Without it, the same
        // word finds a different order, and the two are told apart by the store name each row
        // shows.
        Intent shop = new Intent(RuntimeEnvironment.getApplication(), DSOrderSearchActivity.class).putExtra("isFromShop", true);
        final DSOrderSearchActivity shopSearch = Robolectric.buildActivity(DSOrderSearchActivity.class, shop).setup().get();
        ((EditText) shopSearch.findViewById(R.id.et_search)).setText("花生油");
        shopSearch.findViewById(R.id.tv_search).performClick();
        final RecyclerView found = (RecyclerView) shopSearch.findViewById(R.id.rv_order);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("海淀门店", text(row(found, 0), R.id.tv_date));

        final DSOrderSearchActivity mine = Robolectric.buildActivity(DSOrderSearchActivity.class).setup().get();
        ((EditText) mine.findViewById(R.id.et_search)).setText("花生油");
        mine.findViewById(R.id.tv_search).performClick();
        final RecyclerView own = (RecyclerView) mine.findViewById(R.id.rv_order);
        waitFor(() -> own.getAdapter().getItemCount() == 1);
        assertEquals("朝阳门店", text(row(own, 0), R.id.tv_date));

        ((EditText) mine.findViewById(R.id.et_search)).setText("没有这种商品");
        mine.findViewById(R.id.tv_search).performClick();
        waitFor(() -> mine.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, own.getAdapter().getItemCount());
    }
}
