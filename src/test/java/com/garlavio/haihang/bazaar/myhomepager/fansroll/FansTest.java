/*
 * Opens the fans screen, waits for its counts of customers and fans, then opens the customer list.
 * The list must contain the customers and leave out the fan who is not one.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fans and customers (route "fansrolle"): the two counts, and behind one of them its people. */
@RunWith(RobolectricTestRunner.class)
public class FansTest extends ShopTest {

    @Test
    public void countsLeadToTheCustomers() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("fansrolle");
        FansRollActivity page = next(FansRollActivity.class);
        TextView customers = (TextView) page.findViewById(R.id.tv_fans_mycustomerCount);
        // The counts arrive asynchronously and are shown with the total in brackets.
        waitFor(() -> customers.getText().toString().equals("我的顾客(2)"));
        assertEquals("我的粉丝(3)", ((TextView) page.findViewById(R.id.tv_fans_myfansnumber)).getText().toString());

        page.findViewById(R.id.relative_my_customer).performClick();
        FansListActivity list = next(FansListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_fans_list);
        waitFor(() -> rows.getAdapter() != null);
        // Every text on the whole window, headings included.
        java.util.List<String> texts = Screens.screenTexts(list.getWindow().getDecorView());
        // Passing the texts as the message shows what was on screen when the check fails.
        assertTrue(texts.toString(), texts.contains("我的顾客") && texts.contains("王女士") && texts.contains("陈先生") && !texts.contains("小林"));
    }
}
