/*
 * Walks the withdrawal screen opened by its route. It first waits for the first bank card and the
 * usable amount of 32.00, then checks the fee line computed for an entered amount and the toasts
 * for an empty amount and an excessive one. It fixes the order of two fee answers by holding the
 * server's monitor, so that a stale answer is dropped. It then applies a 30.00 withdrawal and
 * reopens the screen to see the usable amount fall to 2.00.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing income (route "cashactivity") to the first bank card: not above the usable amount. */
@RunWith(RobolectricTestRunner.class)
public class CashTest extends ShopTest {

    @Test
    public void withdrawalWithinTheUsableAmountIsApplied() throws Exception {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        JumpUtils.ToActivity("cashactivity");
        CashActivity page = next(CashActivity.class);
        TextView bank = (TextView) page.findViewById(R.id.tv_cash_bank);
        waitFor(() -> bank.getText().toString().equals("工商银行 **** **** **** 1234")
                && text(page, R.id.tv_cash_usable).equals("可提现金额¥32.00"));
        EditText amount = (EditText) page.findViewById(R.id.et_cash_amount);
        amount.setText("1000");
        // For 1000 the line shows a fee of 5.00 and a tax of 40.00, leaving 1000 − 5 − 40 = 955.00
        // to arrive.
        waitFor(() -> text(page, R.id.tv_cash_fee).equals("手续费¥5.00 偶然所得税¥40.00 实际到账¥955.00"));

        // "." gives no amount, so applying only raises the enter-an-amount toast.
        amount.setText(".");
        page.findViewById(R.id.tv_cash_apply).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // 40 exceeds the usable 32.00, so the over-limit toast is expected.
        amount.setText("40");
        page.findViewById(R.id.tv_cash_apply).performClick();
        assertEquals("提现金额不能超过可提现金额", ShadowToast.getTextOfLatestToast());

        // The fee of 40 comes back while the amount becomes 30 (so it is dropped), and the fee of 30 waits at the server till then.
        answersQueued();
        synchronized (server) {
            amount.setText("30");
            shadowOf(Looper.getMainLooper()).idle();
            // The line still shows the figures for 1000, which proves that the answer for 40 was
            // not applied.
            assertEquals("手续费¥5.00 偶然所得税¥40.00 实际到账¥955.00", text(page, R.id.tv_cash_fee));
        }
        // Once the lock is released, the answer for 30 arrives: fee 1.00, tax 0.00, so 30 − 1 − 0
        // = 29.00 reaches the card.
        waitFor(() -> text(page, R.id.tv_cash_fee).equals("手续费¥1.00 偶然所得税¥0.00 实际到账¥29.00"));
        page.findViewById(R.id.tv_cash_apply).performClick();
        waitFor(page::isFinishing);
        // After this one apply, user 5001's withdrawals list on the server holds two entries.
        assertEquals(2, server.obj("my").getAsJsonArray("withdrawals").size());
        JumpUtils.ToActivity("cashactivity");
        CashActivity again = next(CashActivity.class);
        // A fresh screen shows 32.00 − 30.00 = 2.00 as usable.
        waitFor(() -> text(again, R.id.tv_cash_usable).equals("可提现金额¥2.00"));
    }

    /**
     * Reads a TextView's current text as a String so it can be compared with equals.
     */
    private static String text(CashActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
