package com.garlavio.haihang.bazaar.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.sharkeitoff.SharkeitOffActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.pay.payMode.payOnline.PayOnlineActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** After the cashier: the success page ("paySuccess"), the failure page ("payFail") and the old pay route ("pay") opened by a link. */
@RunWith(RobolectricTestRunner.class)
public class PayResultJobTest extends ShopTest {

    private JsonObject order;

    @Before
    public void loginWithAnUnpaidOrder() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Adds the same fresh unpaid copy as the cashier test, code 301000000099 with a creation
        // time of now, held here so the scan test can change it in place.
        order = server.list("orders").get(0).getAsJsonObject().deepCopy();
        order.addProperty("orderCode", "301000000099");
        order.addProperty("createTime", System.currentTimeMillis());
        server.list("orders").add(order);
    }

    /**
     * Takes any Activity so it serves both the cashier and PayOnlineActivity, which both show the
     * lv_payway list.
     */
    private static void waitForPayWays(final android.app.Activity cashier) {
        waitFor(() -> ((ListView) cashier.findViewById(R.id.lv_payway)).getAdapter().getCount() == 3);
    }

    @Test
    public void aScanOrderPaidAtTheCashierShowsItsPickUpCodesAndLeadsBackToScanAndGo() {
        // Set before the cashier opens, so every screen that loads the order sees it as a scan
        // order.
        order.addProperty("sysSource", "SCAN_QR_CODE");
        Bundle bundle = new Bundle();
        bundle.putString("order_id", "301000000099");
        bundle.putString("order_money", "37.10");
        JumpUtils.ToActivity("cashier", bundle);
        JKLCashierStandActivity cashier = next(JKLCashierStandActivity.class);
        waitForPayWays(cashier);
        waitFor(() -> Screens.text(cashier.getWindow().getDecorView(), R.id.tv_balance).equals("余额：100.00"));
        cashier.findViewById(R.id.rl_jkl_qianbao).performClick();
        // Reuses the cashier test's keypad helper; 123456 is the password the server accepts in
        // these tests.
        JKLCashierStandActivityTest.typePassword(cashier, "123456");
        waitFor(() -> Screens.showing(CustomDialog.class) != null);
        Screens.showing(CustomDialog.class).tv_dialog_confirm.performClick();
        waitFor(cashier::isFinishing);
        DSPaySucessActivity paid = next(DSPaySucessActivity.class);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.lin_code).getVisibility());
        // The 12-digit order code shows in groups of four, so 301000000099 reads 3010 0000 0099.
        assertEquals("3010 0000 0099", Screens.text(paid.getWindow().getDecorView(), R.id.tv_qrcode));
        paid.findViewById(R.id.tv_continue_shopping).performClick();
        next(SharkeitOffActivity.class);
    }

    @Test
    public void aFailedPaymentReopensTheCashierOfTheOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", "301000000099");
        bundle.putString("order_money", "37.10");
        JumpUtils.ToActivity("payFail", bundle);
        DSPayFailActivity failed = next(DSPayFailActivity.class);
        // Pay again finishes the failure page at once and opens the cashier with the order_id and
        // order_money the failure page was given.
        failed.findViewById(R.id.tv_pay_again).performClick();
        assertTrue(failed.isFinishing());
        JKLCashierStandActivity cashier = next(JKLCashierStandActivity.class);
        waitForPayWays(cashier);
        // The 37.10 from the bundle shows with a full-width yen sign.
        assertEquals("￥37.10", Screens.text(cashier.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void theOldPayRouteOpensTheCashierOfTheOrderInItsLink() {
        // The order code and amount come from the link's query parameters instead of a bundle.
        JumpUtils.ToActivity("jkl://pay?orderCode=301000000099&amount=37.10");
        PayOnlineActivity pay = next(PayOnlineActivity.class);
        waitForPayWays(pay);
        assertEquals("￥37.10", Screens.text(pay.getWindow().getDecorView(), R.id.tv_money));
    }
}
