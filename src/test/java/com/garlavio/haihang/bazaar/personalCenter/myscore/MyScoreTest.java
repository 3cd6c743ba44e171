/*
 * Checks the points screen reached through the router: its totals, its record tabs and the
 * recharge page it links to. The first test waits for both the summary answer and the all-records
 * answer before reading anything. It then switches to the income tab and reads the first row as
 * the list of its texts.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.personalCenter.myscore.rechargescore.DSRechargeScoreActivity;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** My points (route "dsmyscore"): the balance and what of it is usable, the income records; recharging (route "rechargescore"). */
@RunWith(RobolectricTestRunner.class)
public class MyScoreTest extends ShopTest {

    @Test
    public void balanceUsablePointsAndIncomeRecords() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("dsmyscore");
        DSMyScoreActivity page = next(DSMyScoreActivity.class);
        RecyclerView records = (RecyclerView) page.findViewById(R.id.rv_my_score_list);
        // the records of the first tab (all 3) come with their own answer, which must not land after the income tab's
        waitFor(() -> "900".equals(Screens.text(page, R.id.tv_losed_score))
                && records.getAdapter() != null && records.getAdapter().getItemCount() == 3);
        // Total, frozen and expiring points arrive in the same answer as the 900 waited for above.
        assertEquals("1200", Screens.text(page, R.id.tv_total_score));
        assertEquals("200", Screens.text(page, R.id.tv_freezed_score));
        assertEquals("100", Screens.text(page, R.id.tv_expiring_score));

        // The income tab replaces the list with its own 2 records.
        page.findViewById(R.id.rl_income).performClick();
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
        // Screens.rows gives each row as its texts in view order: time, source and signed amount.
        assertEquals("[2020-05-25 17:46:40, 签到, +10]", Screens.rows(records).get(0).toString());
    }

    @Test
    public void rechargeIsConfirmed() {
        // Opens without setting a session first; the confirm on the recharge page is answered with
        // a 充值成功 toast.
        JumpUtils.ToActivity("dsmyscore");
        next(DSMyScoreActivity.class).findViewById(R.id.tv_instant_recharge).performClick();
        DSRechargeScoreActivity recharge = next(DSRechargeScoreActivity.class);
        recharge.findViewById(R.id.tv_confirm).performClick();
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }
}
