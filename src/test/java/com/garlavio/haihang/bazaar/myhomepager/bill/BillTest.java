/*
 * Opens the bills screen and checks its first fragment. That fragment holds one month group, whose
 * nested list gives each paid order's day and signed amount, newest first. Tapping a row starts
 * the order detail with its id. The filter screen then takes a start and end date from its pickers
 * and must return only the days between them. The amounts helper reduces each row's texts to the
 * day and the amount so the lists can be compared as strings.
 */
package com.garlavio.haihang.bazaar.myhomepager.bill;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.myhomepager.bill.BillesSearch.BillesToSearchActivity;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** Bills (route "ds_Billes"): the paid orders by month, one opening its order; the filter narrows them to a date range. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends ShopTest {

    @Test
    public void paidOrdersByMonthAndWithinADateRange() {
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("ds_Billes");
        BillesActivity page = next(BillesActivity.class);
        // The first fragment of the pager holds the bills list.
        View bills = page.mfragment.get(0).getView();
        RecyclerView months = (RecyclerView) bills.findViewById(R.id.recy_billlist);
        waitFor(() -> months.getAdapter() != null);
        Screens.layOut(months);
        // All the fixture's bills fall in a single month, so there is one group.
        assertEquals(1, months.getAdapter().getItemCount());
        // Each month group holds its own RecyclerView of days.
        RecyclerView may = (RecyclerView) months.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy_bill_itmedata);
        assertEquals("[[05/29, -44.90], [05/28, -105.00], [05/27, -24.50], [05/26, -57.70], [05/24, -13.00]]", amounts(may).toString());
        // Position 1 is the second-newest bill; its click target starts the order detail.
        may.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itme_onclik).performClick();
        Intent order = Screens.nextStarted();
        assertEquals("201000000003", order.getStringExtra("order_id"));

        page.findViewById(R.id.img_screen).performClick();
        BillesToSearchActivity search = next(BillesToSearchActivity.class);
        // Each date field is clicked first to open its picker, then the picker result is supplied
        // through selectedToString.
        search.findViewById(R.id.edit_startdata).performClick();
        search.selectedToString("2020", "05", "27");
        search.findViewById(R.id.edit_enddata).performClick();
        search.selectedToString("2020", "05", "28");
        // Confirms the range and runs the filtered query.
        search.findViewById(R.id.end_startdata).performClick();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recy_billlist);
        waitFor(() -> found.getAdapter() != null);
        Screens.layOut(found);
        // Both ends of the range are included: the bills on the start day and on the end day both
        // remain.
        assertEquals("[[05/28, -105.00], [05/27, -24.50]]",
                amounts((RecyclerView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy_bill_itmedata)).toString());
    }

    /** Each bill row's day and amount. */
    private static List<List<String>> amounts(RecyclerView rows) {
        // Each row's texts as one list, which is then filtered in place.
        List<List<String>> out = Screens.rows(rows);
        for (List<String> row : out) {
            // Keeps a "dd/dd" day or a signed decimal amount, such as -44.90, and drops labels and
            // other texts.
            row.removeIf(t -> !t.matches("\\d\\d/\\d\\d|[-+][0-9.]+"));
        }
        return out;
    }
}
