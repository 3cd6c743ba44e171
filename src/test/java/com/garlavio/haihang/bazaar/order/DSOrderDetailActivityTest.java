/*
 * Opens the buyer's order detail for seeded orders and checks the status text, amounts, receiver,
 * packages and bottom buttons. It also drives the two actions that change an order: confirming
 * receipt, and cancelling with a reason. Each case builds the page from an intent carrying
 * order_id and waits for the status text, since the detail loads asynchronously. Changes are
 * checked on the page and in the server's stored orders, where index 0 holds order …001 and index
 * 2 holds order …003.
 */
package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** The buyer's order detail (route "orderdetail", extra order_id). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class DSOrderDetailActivityTest extends ShopTest {

    @Before
    public void login() {
        // Every request of the page is made as user 5001.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    /**
     * setup() runs create, start and resume, so the page asks for the order as soon as it is
     * returned.
     */
    private static DSOrderDetailActivity open(String orderCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSOrderDetailActivity.class).putExtra("order_id", orderCode);
        return Robolectric.buildActivity(DSOrderDetailActivity.class, intent).setup().get();
    }

    private static String text(DSOrderDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void deliveredOrderShowsItsPackagesAndAmountsAndConfirmingReceiptLetsItBeEvaluated() {
        // Order …003 awaits receipt. Its first child order has two packages, and its second button
        // offers tracking.
        final DSOrderDetailActivity page = open("201000000003");
        waitFor(() -> text(page, R.id.tv_order_status).equals("待收货"));
        assertEquals("¥105.00", text(page, R.id.pay_amount));
        assertEquals("¥5.00", text(page, R.id.tv_orderDeliveryFeeAccounting));
        assertEquals("示例用户  13800000000", text(page, R.id.tv_receiver));
        ListView children = (ListView) page.findViewById(R.id.lv_order);
        View child = children.getAdapter().getView(0, null, children);
        assertEquals(2, ((ListView) child.findViewById(R.id.lv_package)).getAdapter().getCount());
        assertEquals("查看物流", text(page, R.id.tv_two));

        assertEquals("确认收货", text(page, R.id.tv_one));
        // Confirming receipt goes through a CustomDialog whose confirm view is clicked directly.
        // The stored status becomes 4, and the reloaded page offers evaluation and shows tv_more.
        page.findViewById(R.id.tv_one).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        final JsonObject stored = server.list("orders").get(2).getAsJsonObject();
        waitFor(() -> stored.get("orderStatus").getAsInt() == 4);
        waitFor(() -> text(page, R.id.tv_order_status).equals("待评价"));
        assertEquals("去评价", text(page, R.id.tv_one));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_more).getVisibility());
    }

    @Test
    public void cancelledOrderShowsItsReasonAndNoActions() {
        // A cancelled order shows its reason line and hides the whole bottom bar, so no action can
        // be taken.
        final DSOrderDetailActivity page = open("201000000006");
        waitFor(() -> text(page, R.id.tv_order_status).equals("已取消"));
        assertEquals("取消原因:不想买了", text(page, R.id.tv_order_message));
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void cancellingTheUnpaidOrderAsksForAReasonThenShowsItCancelled() {
        final DSOrderDetailActivity page = open("201000000001");
        waitFor(() -> text(page, R.id.tv_order_status).equals("待付款"));
        assertEquals("去支付", text(page, R.id.tv_one));
        // For the unpaid order the second button cancels. It opens a popup of reasons and the
        // first is picked; the stored status becomes 10 and the reason line matches the seeded
        // cancelled order.
        page.findViewById(R.id.tv_two).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_reason)).performItemClick(null, 0, 0);
        waitFor(() -> text(page, R.id.tv_order_status).equals("已取消"));
        assertEquals("取消原因:不想买了", text(page, R.id.tv_order_message));
        assertEquals(10, server.list("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());
    }
}
