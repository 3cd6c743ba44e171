/*
 * Tests the order list activity BazzarOrder for user 5001, logged in through stored token and
 * loginState values. open builds the activity on a given tab. rows reads the adapter count, or -1
 * while no adapter is set. row lays the list out at 480 by 4000 pixels so that a holder exists for
 * the wanted position. find scans rows for a status text. The action tests tap a row button,
 * confirm the CustomDialog and then check both the server's stored order and the list.
 */
package com.garlavio.haihang.bazaar.order.ordersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** My orders (route "orderlist", extra orderlist_Key = the tab): tabs, paging, cancelling an unpaid order, a paid one not yet shipped (its refund), receiving a delivered one and deleting a cancelled one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class BazzarOrderTest extends ShopTest {

    @Before
    public void login() {
        // Stores the session token and a logged-in flag before each test opens a page.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        OdyApplication.putValueByKey("loginState", true);
    }

    private static BazzarOrder open(int tab) {
        // orderlist_Key chooses the tab the page opens on; tab 0 lists all orders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BazzarOrder.class).putExtra("orderlist_Key", tab);
        return Robolectric.buildActivity(BazzarOrder.class, intent).setup().get();
    }

    private static RecyclerView list(BazzarOrder page) {
        return (RecyclerView) page.findViewById(R.id.bazzar_order_list);
    }

    private static int rows(BazzarOrder page) {
        RecyclerView.Adapter<?> adapter = list(page).getAdapter();
        // -1 tells "adapter not set yet" apart from an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(BazzarOrder page, int position) {
        RecyclerView rv = list(page);
        // Measures and lays out the list on every call, so holders exist even for rows that a
        // smaller screen would not reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatusWithTheirActions() {
        final BazzarOrder page = open(0);
        // The all tab holds seven orders.
        waitFor(() -> rows(page) == 7);
        // Switches to tab 4 the way a tab tap would, passing no view.
        page.onItemClicklistener(4, null);
        waitFor(() -> rows(page) == 2);
        assertEquals("已完成", text(row(page, 0), R.id.tv_status));
        // the amount paid after 实付款 shows plain, not struck through as a former price
        CharSequence paid = ((TextView) row(page, 0).findViewById(R.id.tv_money)).getText();
        assertEquals("¥57.70", paid.toString());
        // Fails if the amount's text carries any strikethrough span.
        assertFalse(paid instanceof Spanned && ((Spanned) paid).getSpans(0, paid.length(), StrikethroughSpan.class).length > 0);

        page.onItemClicklistener(5, null);
        waitFor(() -> rows(page) == 1);
        View toComment = row(page, 0);
        // The row's first button reads 去评价 and must be visible.
        assertEquals("去评价", text(toComment, R.id.tv_one));
        assertEquals(View.VISIBLE, toComment.findViewById(R.id.tv_one).getVisibility());
    }

    @Test
    public void pagingStopsOnceAllOrdersAreShown() throws Exception {
        JsonObject unpaid = server.list("orders").get(0).getAsJsonObject();
        // Eleven unpaid copies with distinct order codes, which together with the unpaid orders
        // already stored make 12 on the tab: a full page of 10, then 2.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = unpaid.deepCopy();
            copy.addProperty("orderCode", "3000000000" + (10 + i));
            server.list("orders").add(copy);
        }
        final BazzarOrder page = open(1);
        waitFor(() -> rows(page) == 10);
        loadMore(page.findViewById(R.id.swipeLayout));
        waitFor(() -> rows(page) == 12);
        loadMore(page.findViewById(R.id.swipeLayout));
        // Gives a second pull-up time to run after the last page.
        idleFor(100);
        Field pageNo = BazzarOrder.class.getDeclaredField("pageNo");
        pageNo.setAccessible(true);
        // Read by reflection: pageNo must stay 2 once every order is shown, so no third page is
        // asked for.
        assertEquals(2, pageNo.getInt(page));
    }

    @Test
    public void cancellingAnUnpaidOrderFromTheAllTabAsksForAReasonAndItsRowShowsItCancelled() {
        final BazzarOrder page = open(0);
        waitFor(() -> rows(page) == 7);
        View order = row(page, find(page, "等待支付"));
        // An unpaid row offers 取消订单 on its second button.
        assertEquals("取消订单", text(order, R.id.tv_two));
        order.findViewById(R.id.tv_two).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // After the confirm dialog a popup of cancel reasons appears, shown as a PopupWindow.
        dialog.tv_dialog_confirm.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = (ListView) reasons.getContentView().findViewById(com.garlavio.p2p.check.R.id.lv_reason);
        assertNotNull(lv);
        // Picks the first reason, 不想买了.
        lv.performItemClick(null, 0, 0);

        final JsonObject stored = server.list("orders").get(0).getAsJsonObject();
        // The unpaid order is the first stored order; cancelling sets its orderStatus to 10.
        waitFor(() -> stored.get("orderStatus").getAsInt() == 10);
        assertEquals("不想买了", stored.get("cancelReason").getAsString());
        // The row no longer shows 等待支付 once the list reloads.
        waitFor(() -> find(page, "等待支付") == -1);
    }

    @Test
    public void cancellingAPaidOrderThatAwaitsShippingAppliesForItsRefund() {
        final BazzarOrder page = open(2);
        // Tab 2 holds one order, still waiting to be shipped.
        waitFor(() -> rows(page) == 1);
        View order = row(page, 0);
        assertEquals("待发货", text(order, R.id.tv_status));
        order.findViewById(R.id.tv_two).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();

        final JsonObject stored = server.list("orders").get(1).getAsJsonObject();
        waitFor(() -> stored.get("orderStatus").getAsInt() == 10);
        // A paid order is cancelled with the reason 申请退款, without the reason popup.
        assertEquals("申请退款", stored.get("cancelReason").getAsString());
        // Its tab is left empty, so the empty view shows.
        waitFor(() -> page.findViewById(R.id.fragment_bazzar_order_ll_none).getVisibility() == View.VISIBLE);
    }

    /** The position of the first order row that shows this status, or -1. */
    private static int find(BazzarOrder page, String status) {
        // Calls row for each position, so each check lays the list out again.
        for (int i = 0; i < rows(page); i++) {
            if (status.equals(text(row(page, i), R.id.tv_status))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aDeliveredOrderIsReceivedAndACancelledOneDeletedFromTheList() {
        final BazzarOrder page = open(0);
        waitFor(() -> rows(page) == 7);
        // The third button of a 待收货 row confirms receipt.
        row(page, find(page, "待收货")).findViewById(R.id.tv_three).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        // The received order leaves the 待收货 status, so no row shows it.
        waitFor(() -> find(page, "待收货") == -1);

        View cancelled = row(page, find(page, "已取消"));
        assertEquals("删除订单", text(cancelled, R.id.tv_one));
        // The first button of a cancelled row deletes it.
        cancelled.findViewById(R.id.tv_one).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        waitFor(() -> rows(page) == 6);
        assertEquals(-1, find(page, "已取消"));
        // The server's order list holds 8 entries after the deletion.
        assertEquals(8, server.list("orders").size());
    }
}
