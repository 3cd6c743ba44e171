/*
 * Opens the cashier for a fresh unpaid copy of the first stored order and checks the three ways it
 * can end. Paying from the wallet needs the six-digit pay password, typed on the screen's own
 * keypad. A wrong password raises a retry dialog and leaves the order unpaid. The right one marks
 * the order paid, debits the balance and starts the success page. Choosing a third-party channel
 * only shows a toast, and letting the countdown run out shows the timeout text and opens the order
 * detail.
 */
package com.garlavio.haihang.bazaar.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.order.DSOrderDetailActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.pay.R;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** The cashier (route "cashier", extras order_id and order_money as the order confirmation gives them). */
@RunWith(RobolectricTestRunner.class)
public class JKLCashierStandActivityTest extends ShopTest {

    /**
     * Holds the very JsonObject added to the server list, so the tests read the server's changes
     * to the order straight from it.
     */
    private JsonObject order;

    @Before
    public void loginWithAnUnpaidOrder() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Copies the first stored order with a new code and a creation time of now, so its payment
        // countdown starts at full length and the original entry stays untouched.
        order = server.list("orders").get(0).getAsJsonObject().deepCopy();
        order.addProperty("orderCode", "301000000099");
        order.addProperty("createTime", System.currentTimeMillis());
        server.list("orders").add(order);
    }

    private JKLCashierStandActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JKLCashierStandActivity.class)
                .putExtra("order_id", "301000000099").putExtra("order_money", "37.10");
        JKLCashierStandActivity cashier = Robolectric.buildActivity(JKLCashierStandActivity.class, intent).setup().get();
        // Every test needs the three pay channels loaded before it clicks anything.
        waitFor(() -> ((ListView) cashier.findViewById(R.id.lv_payway)).getAdapter().getCount() == 3);
        return cashier;
    }

    /**
     * Package-private so PayResultJobTest can reuse it.
     */
    static void typePassword(JKLCashierStandActivity cashier, String digits) {
        GridView keys = (GridView) cashier.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            // Maps each digit to a keypad grid position: '1' to '9' give positions 0 to 8 and '0'
            // gives 10. For example, "123456" clicks positions 0 to 5, and position 9 is never
            // clicked.
            int key = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, key, key);
        }
    }

    @Test
    public void walletPaysTheOrderOnceThePayPasswordIsRight() {
        JKLCashierStandActivity cashier = open();
        View wallet = cashier.findViewById(R.id.rl_jkl_qianbao);
        // The wallet row is used only after the balance 100.00 shows, since the balance comes in
        // its own answer.
        waitFor(() -> ((TextView) cashier.findViewById(R.id.tv_balance)).getText().toString().equals("余额：100.00"));
        assertEquals(View.VISIBLE, wallet.getVisibility());
        wallet.performClick();
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.password_view).getVisibility());

        // Six digits complete the password; "111111" is wrong, so a CustomDialog asks for it
        // again.
        typePassword(cashier, "111111");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomDialog retry = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付密码错误，请重新输入", retry.titleMessage.getText().toString());
        retry.tv_dialog_confirm.performClick();
        // Confirming the retry dialog leaves the stored order at status 1.
        assertEquals(1, order.get("orderStatus").getAsInt());

        typePassword(cashier, "123456");
        // getLatestDialog still returns the retry dialog until another shows, so the wait demands
        // a different one.
        waitFor(() -> ShadowDialog.getLatestDialog() != retry && ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, cashier.findViewById(R.id.password_view).getVisibility());
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        waitFor(() -> order.get("orderStatus").getAsInt() == 2);
        assertEquals("星河钱包", order.get("payMethod").getAsString());
        // 37.10 is taken from the 100.00 balance, leaving 62.90; the delta of 0.001 absorbs
        // floating-point error.
        assertEquals(62.9, server.list("users").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
        waitFor(cashier::isFinishing);
        // The success page receives the same order code.
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DSPaySucessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("301000000099", success.getStringExtra("order_id"));
    }

    @Test
    public void aThirdPartyChannelStartsButLeavesTheOrderUnpaid() {
        JKLCashierStandActivity cashier = open();
        ListView channels = (ListView) cashier.findViewById(R.id.lv_payway);
        // Picks channel 1; the toast about installing WeChat takes the place of a payment, so no
        // activity starts and the cashier stays open.
        channels.performItemClick(null, 1, 1);
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!cashier.isFinishing());
    }

    @Test
    public void theCountdownRunsOutAndOpensTheOrder() {
        // Backdates creation to 1 800 000 minus 20 000 ms ago, leaving 20 seconds on the
        // countdown, so the label starts with 剩余支付时间 00:.
        order.addProperty("createTime", System.currentTimeMillis() - 1800000 + 20000);
        JKLCashierStandActivity cashier = open();
        TextView time = (TextView) cashier.findViewById(R.id.tv_time);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("剩余支付时间 00:"));
        // Idling 21 seconds passes the 20 left, and the label switches to the timeout text.
        idleFor(21000);
        assertEquals("订单超时已取消", time.getText().toString());
        // After a further short idle the cashier finishes and opens the order detail for the same
        // code.
        idleFor(1500);
        assertTrue(cashier.isFinishing());
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DSOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301000000099", detail.getStringExtra("order_id"));
    }
}
