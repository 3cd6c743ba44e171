/*
 * Drives the order confirmation screen against the server from ShopTest, with user 5001 logged in
 * and given a three-line cart and one store coupon before each case. Each case opens the screen
 * one of two ways: from the cart (oldFlag 2 with a merchantId) or as a single purchase (oldFlag 1
 * with mpId and num). It then steps into a child screen for coupons, delivery way, invoice or
 * address. It checks both the page text and the server's stored checkout, order, cart and coupon
 * records. Child screens are closed by hand, and the confirm page is then paused and resumed or
 * handed a new intent, because the checks expect it to reload its checkout at that point.
 */
package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.order.address.OrderAddressHandleActivity;
import com.garlavio.haihang.bazaar.order.delivery.DeliveryActivity;
import com.garlavio.haihang.bazaar.order.invoice.SelectInvoiceListActivity;
import com.garlavio.haihang.bazaar.pay.JKLCashierStandActivity;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.bill.BillActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.OrderClassOneAdapter;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** Confirming an order (route "orderConfirm") from the cart's checked goods of a store, with a coupon, and submitting it. */
@RunWith(RobolectricTestRunner.class)
public class DSConfirmOrderActivityTest extends ShopTest {

    /**
     * Runs before every case, so each one starts from the same session, cart and coupon.
     */
    @Before
    public void loginWithCartAndCoupon() {
        // Ties the app's stored token to a new server session for user 5001, so the screens'
        // requests act as that user.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Two lines are checked (30001 x2 and 30006 x1), and these are what the cart route orders.
        // 30004 is unchecked and must still be in the cart after submitting.
        server.obj("carts").add("u:5001", JsonParser.parseString("{\"gifts\": {}, \"items\": ["
                + "{\"mpId\": \"30001\", \"merchantId\": \"1001\", \"num\": 2, \"checked\": 1},"
                + "{\"mpId\": \"30006\", \"merchantId\": \"1001\", \"num\": 1, \"checked\": 1},"
                + "{\"mpId\": \"30004\", \"merchantId\": \"1001\", \"num\": 1, \"checked\": 0}]}"));
        // One coupon for store 1001, taking 5 off at 30. The first case expects it to count as
        // usable, because the checked goods total 36.10, which is above 30.
        server.obj("userCoupons").add("5001", JsonParser.parseString("[{\"couponThemeId\": \"c2\", \"themeTitle\": \"朝阳门店满30减5\","
                + " \"couponAmount\": 5, \"useLimit\": 30, \"themeType\": 11, \"merchantIds\": [\"1001\"], \"startTime\": \"2024-01-01\","
                + " \"endTime\": \"2030-12-31\", \"couponId\": 61, \"receiveTime\": 0}]"));
    }

    /**
     * Reads a TextView's current text as a plain String; the cast fails if the id names another
     * kind of view.
     */
    private static String text(DSConfirmOrderActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void cartGoodsWithACouponBecomeAnOrderAndLeaveTheCart() {
        // oldFlag 2 with only a merchantId asks for that store's checked cart lines rather than a
        // single product.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSConfirmOrderActivity.class)
                .putExtra("oldFlag", 2).putExtra("merchantId", "1001");
        ActivityController<DSConfirmOrderActivity> controller = Robolectric.buildActivity(DSConfirmOrderActivity.class, intent).setup();
        DSConfirmOrderActivity page = controller.get();
        // The amounts fill in asynchronously, so the case waits for the total before reading any
        // field.
        waitFor(() -> !text(page, R.id.tv_total_amount).isEmpty());
        // 36.10 of goods, 5.00 off reaching the store's 30, 5.00 delivery below its free 59
        assertEquals("¥36.10", text(page, R.id.tv_product_amount));
        assertEquals("-¥5.00", text(page, R.id.tv_promotion_amount));
        assertEquals("+¥5.00", text(page, R.id.tv_delivery_fee));
        // Worked: 36.10 of goods − 5.00 promotion + 5.00 delivery = 36.10, before any coupon is
        // chosen.
        assertEquals("¥36.10", text(page, R.id.tv_total_amount));
        assertEquals("示例用户", text(page, R.id.tv_receiver_name));
        assertEquals("1张可用", text(page, R.id.tv_coupon));
        // Goods are grouped by store: one group for 1001 holding the two checked products, which
        // shows the unchecked 30004 was left out.
        OrderClassOneAdapter stores = (OrderClassOneAdapter) ((ListView) page.findViewById(R.id.lv_order)).getAdapter();
        assertEquals(1, stores.getCount());
        assertEquals(2, stores.getItem(0).productList.size());

        page.findViewById(R.id.rl_coupon).performClick();
        DSUseCouponActivity coupons = next(DSUseCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter because the ListView is not laid out here.
        // Clicking its checkbox selects the only coupon, and tv_ok closes the coupon screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_select).performClick();
        coupons.findViewById(R.id.tv_ok).performClick();
        waitFor(coupons::isFinishing);
        // Finishing the coupon screen does not resume the page on its own, so the lifecycle is
        // driven by hand. Worked: 36.10 − 5.00 promotion − 5.00 coupon + 5.00 delivery = 31.10.
        controller.pause().resume();
        waitFor(() -> text(page, R.id.tv_total_amount).equals("¥31.10"));
        assertEquals("朝阳门店满30减5", text(page, R.id.tv_coupon));
        assertEquals("-¥5.00", text(page, R.id.tv_coupon_amount));

        // Counting the orders first means the new one is found at index before, whatever orders
        // the server was seeded with.
        int before = server.list("orders").size();
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(page::isFinishing);
        assertEquals(before + 1, server.list("orders").size());
        JsonObject order = server.list("orders").get(before).getAsJsonObject();
        assertEquals(1, order.get("orderStatus").getAsInt());
        // The stored amount is a JSON number, so it is compared as a double with a 0.001
        // tolerance.
        assertEquals(31.1, order.get("amount").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("productList").size());
        assertEquals("示例用户", order.getAsJsonObject("address").get("name").getAsString());
        JsonArray cart = server.obj("carts").getAsJsonObject("u:5001").getAsJsonArray("items");
        assertEquals(1, cart.size());
        assertEquals("30004", cart.get(0).getAsJsonObject().get("mpId").getAsString());
        // The coupon used by the order is stored with status 2.
        assertEquals(2, server.obj("userCoupons").getAsJsonArray("5001").get(0).getAsJsonObject().get("status").getAsInt());
        // Submitting also starts the cashier. Its order_id must equal the stored orderCode, and
        // its order_money must be the same 31.10 as a two-decimal string.
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JKLCashierStandActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(order.get("orderCode").getAsString(), cashier.getStringExtra("order_id"));
        assertEquals("31.10", cashier.getStringExtra("order_money"));
    }

    /**
     * Opens the page to buy one unit of 30001 from store 1001 and waits for the totals. It returns
     * the controller so callers can pause and resume the page or hand it a new intent.
     */
    private static ActivityController<DSConfirmOrderActivity> buyNow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSConfirmOrderActivity.class)
                .putExtra("oldFlag", 1).putExtra("mpId", "30001").putExtra("num", 1).putExtra("merchantId", "1001");
        ActivityController<DSConfirmOrderActivity> controller = Robolectric.buildActivity(DSConfirmOrderActivity.class, intent).setup();
        waitFor(() -> !text(controller.get(), R.id.tv_total_amount).isEmpty());
        return controller;
    }

    @Test
    public void buyingNowAndPickingUpAtTheStoreCostsNoDelivery() {
        // Worked: the buy-now total of 17.80 drops to 12.80 once the second delivery way is
        // chosen, and the delivery fee then reads +¥0.00.
        ActivityController<DSConfirmOrderActivity> controller = buyNow();
        DSConfirmOrderActivity page = controller.get();
        assertEquals("¥17.80", text(page, R.id.tv_total_amount));
        assertEquals(View.GONE, page.findViewById(R.id.rl_order_delivery).getVisibility());

        page.findViewById(R.id.ll_dozen).performClick();
        DeliveryActivity delivery = next(DeliveryActivity.class);
        ListView ways = (ListView) delivery.findViewById(R.id.lv_delivery_way);
        waitFor(() -> ways.getAdapter().getCount() == 2);
        // Picks the second of the two ways. The choice reaches the server on the click, which is
        // why the checkout is polled for deliveryCode 50 before the screen is closed.
        ways.getAdapter().getView(1, null, ways).findViewById(R.id.ll_item).performClick();
        JsonObject checkout = server.obj("checkouts").getAsJsonObject("5001");
        waitFor(() -> checkout.get("deliveryCode").getAsString().equals("50"));
        delivery.finish();
        controller.pause().resume();
        waitFor(() -> text(page, R.id.tv_total_amount).equals("¥12.80"));
        assertEquals("+¥0.00", text(page, R.id.tv_delivery_fee));
    }

    @Test
    public void theOrderTakesTheInvoiceTitlePicked() {
        ActivityController<DSConfirmOrderActivity> controller = buyNow();
        DSConfirmOrderActivity page = controller.get();
        // With no invoice chosen, the invoice row shows the no-invoice text.
        assertEquals("不开发票", text(page, R.id.tv_invoice));
        page.findViewById(R.id.rl_invoice).performClick();
        BillActivity bill = next(BillActivity.class);
        // Switches invoicing on and picks a company title. ll_taitou then opens the saved titles,
        // of which this user has one.
        bill.findViewById(R.id.cb_switch).performClick();
        bill.findViewById(R.id.rb_company).performClick();
        bill.findViewById(R.id.ll_taitou).performClick();
        SelectInvoiceListActivity titles = next(SelectInvoiceListActivity.class);
        waitFor(() -> titles.adapter.getItemCount() == 1);
        // A holder of view type 0 is created and bound by hand because the list is not laid out.
        // Clicking its select image copies the title into the bill screen, which is still open
        // underneath.
        BaseRecyclerViewHolder row = titles.adapter.createViewHolder(titles.rv_receiver_address, 0);
        titles.adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.image_select).performClick();
        assertEquals("示例科技有限公司", ((TextView) bill.findViewById(R.id.et_company_name)).getText().toString());

        // Confirming closes the bill screen and stores the title as the checkout's
        // invoiceTitleContent before the page reloads.
        bill.findViewById(R.id.btn_yes).performClick();
        waitFor(bill::isFinishing);
        assertEquals("示例科技有限公司", server.obj("checkouts").getAsJsonObject("5001").getAsJsonObject("invoice").get("invoiceTitleContent").getAsString());
        controller.pause().resume();
        waitFor(() -> text(page, R.id.tv_invoice).equals("示例科技有限公司"));
    }

    @Test
    public void anotherAddressInTheStoresRangeBecomesTheReceiver() {
        // The copy keeps the first address's location, so it is also in the store's range. It gets
        // a new id and receiver name and is not the default.
        JsonObject near = server.list("addresses").get(0).getAsJsonObject().deepCopy();
        near.addProperty("id", "7003");
        near.addProperty("userName", "同事");
        near.addProperty("defaultIs", 0);
        server.list("addresses").add(near);
        ActivityController<DSConfirmOrderActivity> controller = buyNow();
        DSConfirmOrderActivity page = controller.get();
        page.findViewById(R.id.rl_address).performClick();
        OrderAddressHandleActivity picker = next(OrderAddressHandleActivity.class);
        // Worked: 4 rows are the order's address, the copy, a divider and the far address. The
        // delete case sees 3 rows because the copy does not exist there.
        waitFor(() -> picker.rv_receiver_address.getAdapter().getItemCount() == 4);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<BaseRecyclerViewHolder> rows = (RecyclerView.Adapter<BaseRecyclerViewHolder>) picker.rv_receiver_address.getAdapter();
        // in range first (the order's address first), then the divider, then the far one
        BaseRecyclerViewHolder far = rows.createViewHolder(picker.rv_receiver_address, rows.getItemViewType(3));
        // The far row at index 3 must not be clickable. The copy at index 1 is clickable, and
        // choosing it finishes the picker.
        rows.bindViewHolder(far, 3);
        assertEquals(false, far.itemView.isClickable());
        BaseRecyclerViewHolder colleague = rows.createViewHolder(picker.rv_receiver_address, rows.getItemViewType(1));
        rows.bindViewHolder(colleague, 1);
        colleague.itemView.performClick();
        assertTrue(picker.isFinishing());
        // The picker starts the confirm page again with its choice. Handing that intent to the
        // controller delivers it as a new intent to the same page, which stores addressId 7003.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> text(page, R.id.tv_receiver_name).equals("同事"));
        assertEquals("7003", server.obj("checkouts").getAsJsonObject("5001").get("addressId").getAsString());
    }

    @Test
    public void anAddressDeletedInThePickerLeavesItsList() {
        // Worked: there are 3 rows before the delete, and index 2 is the far address. Deleting it
        // and confirming leaves 1 row, so the divider goes too, and the server keeps only 7001.
        buyNow().get().findViewById(R.id.rl_address).performClick();
        OrderAddressHandleActivity picker = next(OrderAddressHandleActivity.class);
        waitFor(() -> picker.rv_receiver_address.getAdapter().getItemCount() == 3);
        Screens.row(picker.rv_receiver_address, 2).findViewById(R.id.order_tv_address_delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        waitFor(() -> picker.rv_receiver_address.getAdapter().getItemCount() == 1);
        assertEquals(1, server.list("addresses").size());
        assertEquals("7001", server.list("addresses").get(0).getAsJsonObject().get("id").getAsString());
    }
}
