/*
 * Logs user 5001 in and opens the income overview by its route. Once the total shows 42.00, it
 * checks each commission figure and the withdraw button's label. Here 42.00 = 35.00 own commission
 * + 7.00 sub-shop commission, and the button carries the 32.00 that can be withdrawn.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The income overview (route "myprofit"): settled, paid and unpaid commissions and what can be withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest extends ShopTest {

    @Test
    public void overviewShowsTheCommissionsAndTheWithdrawableAmount() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        JumpUtils.ToActivity("myprofit");
        MyProfitActivity page = next(MyProfitActivity.class);
        // Only the total is awaited, and the other figures are read directly after it, so they
        // must be on screen by then.
        waitFor(() -> text(page, R.id.tv_myprofit_total_income).equals("42.00"));
        assertEquals("35.00", text(page, R.id.tv_myprofit_self_commission));
        assertEquals("7.00", text(page, R.id.tv_myprofit_subshop_commission));
        assertEquals("12.00", text(page, R.id.tv_myprofit_payed_self_commission));
        assertEquals("2.00", text(page, R.id.tv_myprofit_paying_subshop_commission));
        assertEquals("我要提现(\u00A532.00)", text(page, R.id.tv_profit_cash));
    }

    private static String text(MyProfitActivity page, int id) {
        // Reads a TextView's current text as a String so it can be compared with equals.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
