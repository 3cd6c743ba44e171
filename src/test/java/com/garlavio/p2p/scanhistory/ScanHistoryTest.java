/*
 * Opens the browsing history for a logged-in user and switches it to edit mode. It checks the
 * first product of the older day and deletes it. It then waits until both the server and the
 * screen show the removal.
 */
package com.garlavio.p2p.scanhistory;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.myhomepager.collect.HistoryBean;
import com.garlavio.p2p.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** Browsing history (route "scanhistory"): days newest first; checked products are deleted. */
@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest extends ShopTest {

    @Test
    public void checkedProductsLeaveTheHistory() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        JumpUtils.ToActivity("scanhistory");
        ScanHistoryActivity page = next(ScanHistoryActivity.class);
        // The list id comes from the bazaar module's R, while the row ids come from the p2p R.
        RecyclerView days = (RecyclerView) page.findViewById(com.garlavio.haihang.bazaar.R.id.recycler_history);
        // One row per day; the seeded history has two days.
        waitFor(() -> days.getChildCount() == 2);
        assertEquals("2020-06-25", ((TextView) days.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());

        // The title bar's right text is tapped first, before any product is checked.
        page.findViewById(R.id.tv_right_text).performClick();
        ListView older = (ListView) days.getChildAt(1).findViewById(R.id.lv_history);
        ((HistoryBean.FootStepVO) older.getAdapter().getItem(0)).choose = true;
        page.findViewById(R.id.tv_history_delete).performClick();
        // The user's history on the server drops to 2 entries.
        waitFor(() -> server.list("users").get(0).getAsJsonObject().getAsJsonArray("history").size() == 2);
        // The older day stays on screen with one product left.
        waitFor(() -> days.getChildCount() == 2 && ((ListView) days.getChildAt(1).findViewById(R.id.lv_history)).getAdapter().getCount() == 1);
    }
}
