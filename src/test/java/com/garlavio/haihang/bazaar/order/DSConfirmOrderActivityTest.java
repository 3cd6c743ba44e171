package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.pay.JKLCashierStandActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.OrderClassOneAdapter;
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

import testsupport.ShopTest;

/** Confirming an order (route "orderConfirm") from the cart's checked goods of a store, with a coupon, and submitting it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = OdyApplication.class) //DEV
public class DSConfirmOrderActivityTest extends ShopTest {
    @org.junit.Before //DEV
    public void routesDev() { //DEV
        cn.campusapp.router.Router.initActivityRouter(RuntimeEnvironment.getApplication(), "jkl", m -> { //DEV
            m.put(OdyApplication.getRouterUrl("usecoupon"), DSUseCouponActivity.class); //DEV
            m.put(OdyApplication.getRouterUrl("cashier"), JKLCashierStandActivity.class); //DEV
        }); //DEV
    } //DEV

    @Before
    public void loginWithCartAndCoupon() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        server.obj("carts").add("u:5001", JsonParser.parseString("{\"gifts\": {}, \"items\": ["
                + "{\"mpId\": \"30001\", \"merchantId\": \"1001\", \"num\": 2, \"checked\": 1},"
                + "{\"mpId\": \"30006\", \"merchantId\": \"1001\", \"num\": 1, \"checked\": 1},"
                + "{\"mpId\": \"30004\", \"merchantId\": \"1001\", \"num\": 1, \"checked\": 0}]}"));
        server.obj("userCoupons").add("5001", JsonParser.parseString("[{\"couponThemeId\": \"c2\", \"themeTitle\": \"朝阳门店满30减5\","
                + " \"couponAmount\": 5, \"useLimit\": 30, \"themeType\": 11, \"merchantIds\": [\"1001\"], \"startTime\": \"2024-01-01\","
                + " \"endTime\": \"2030-12-31\", \"couponId\": 61, \"receiveTime\": 0}]"));
    }

    private static String text(DSConfirmOrderActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void cartGoodsWithACouponBecomeAnOrderAndLeaveTheCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSConfirmOrderActivity.class)
                .putExtra("oldFlag", 2).putExtra("merchantId", "1001");
        ActivityController<DSConfirmOrderActivity> controller = Robolectric.buildActivity(DSConfirmOrderActivity.class, intent).setup();
        DSConfirmOrderActivity page = controller.get();
        waitFor(() -> !text(page, R.id.tv_total_amount).isEmpty());
        // 36.10 of goods, 5.00 off reaching the store's 30, 5.00 delivery below its free 59
        assertEquals("¥36.10", text(page, R.id.tv_product_amount));
        assertEquals("-¥5.00", text(page, R.id.tv_promotion_amount));
        assertEquals("+¥5.00", text(page, R.id.tv_delivery_fee));
        assertEquals("¥36.10", text(page, R.id.tv_total_amount));
        assertEquals("示例用户", text(page, R.id.tv_receiver_name));
        assertEquals("1张可用", text(page, R.id.tv_coupon));
        OrderClassOneAdapter stores = (OrderClassOneAdapter) ((ListView) page.findViewById(R.id.lv_order)).getAdapter();
        assertEquals(1, stores.getCount());
        assertEquals(2, stores.getItem(0).productList.size());

        page.findViewById(R.id.rl_coupon).performClick();
        DSUseCouponActivity coupons = next(DSUseCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_select).performClick();
        coupons.findViewById(R.id.tv_ok).performClick();
        waitFor(coupons::isFinishing);
        controller.pause().resume();
        waitFor(() -> text(page, R.id.tv_total_amount).equals("¥31.10"));
        assertEquals("朝阳门店满30减5", text(page, R.id.tv_coupon));
        assertEquals("-¥5.00", text(page, R.id.tv_coupon_amount));

        int before = server.list("orders").size();
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.list("orders").size() == before + 1);
        JsonObject order = server.list("orders").get(before).getAsJsonObject();
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(31.1, order.get("amount").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("productList").size());
        assertEquals("示例用户", order.getAsJsonObject("address").get("name").getAsString());
        JsonArray cart = server.obj("carts").getAsJsonObject("u:5001").getAsJsonArray("items");
        assertEquals(1, cart.size());
        assertEquals("30004", cart.get(0).getAsJsonObject().get("mpId").getAsString());
        assertEquals(2, server.obj("userCoupons").getAsJsonArray("5001").get(0).getAsJsonObject().get("status").getAsInt());
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JKLCashierStandActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(order.get("orderCode").getAsString(), cashier.getStringExtra("order_id"));
        assertEquals("31.10", cashier.getStringExtra("order_money"));
    }
}
