/*
 * Opens the function grid through its route and checks its two entries. It then taps 积分 and checks
 * that this starts SchoolActivity with the score page's address and title as extras.
 */
package com.garlavio.haihang.home.func;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.school.SchoolActivity;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The "more" function grid (route "func"): the channel entries, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class FuncTest extends ShopTest {

    @Test
    public void entriesOpenTheirPages() {
        JumpUtils.ToActivity("func");
        FuncActivity page = next(FuncActivity.class);
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.recycle_view_func);
        // The adapter is set only once the grid's data has arrived, so its presence marks the grid
        // as ready.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("[[领券], [积分]]", Screens.rows(grid).toString());

        // Position 1 is 积分, and its ll_item view is the one that takes the click.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        Intent web = Screens.nextStarted();
        assertEquals(SchoolActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.shop.example/score/index.html", web.getStringExtra("url"));
        assertEquals("积分", web.getStringExtra("title"));
    }
}
