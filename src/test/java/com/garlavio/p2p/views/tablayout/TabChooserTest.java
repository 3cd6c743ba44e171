/*
 * Builds a TabChooser of five tabs and checks, in one ordered run, that taps and setCurrentItem
 * move the selection and report the position, that the tab put at index 2 is reported without
 * moving the selection, and how tab 3's badge shows a count.
 */
package com.garlavio.p2p.views.tablayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's bottom bar: a tap selects the tab and tells the screen; the cart tab shows its count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabChooserTest {

    @Test
    public void selectsTabsTellsTheListenerAndShowsTheBadge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabChooser bar = new TabChooser(activity, null);
        activity.setContentView(bar);
        List<TabChooserBean> tabs = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tabs.add(new TabChooserBean("tab" + i, android.R.drawable.star_on, true));
        }
        final List<Integer> selected = new ArrayList<>();
        bar.setTabList(tabs);
        bar.setTabSelectListener(new TabSelectListener() {
            @Override
            public void select(int position) {
                selected.add(position);
            }
        });
        // One child per tab, and tab 0 starts selected.
        assertEquals(5, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
        assertEquals("tab3", ((TabLayout) bar.getChildAt(3)).tv_tab.getText().toString());

        bar.getChildAt(3).performClick();
        assertEquals(3, (int) selected.get(0));
        assertTrue(bar.getChildAt(3).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());

        // setCurrentItem also reports to the listener, so it adds the second entry.
        bar.setCurrentItem(1);
        assertEquals(1, (int) selected.get(1));
        assertTrue(bar.getChildAt(1).isSelected());

        // The list is edited in place and the bar is told with notifyDataSetChanged; tab 1 is
        // still the selection set by setCurrentItem.
        tabs.remove(2);
        tabs.add(2, new TabChooserBean("scan", android.R.drawable.star_on, false, true));
        bar.notifyDataSetChanged();
        bar.getChildAt(2).performClick();
        assertEquals("a tab that is not a direct jump is still reported", 2, (int) selected.get(2));
        assertTrue("but the selection stays", bar.getChildAt(1).isSelected());

        TabLayout cart = (TabLayout) bar.getChildAt(3);
        // Counts above 99 show as 99+, smaller ones as the number, and 0 hides the badge: 120
        // gives 99+, 7 gives 7.
        bar.showDot(3, true, 120);
        assertEquals(View.VISIBLE, cart.tv_msg.getVisibility());
        assertEquals("99+", cart.tv_msg.getText().toString());
        bar.showDot(3, true, 7);
        assertEquals("7", cart.tv_msg.getText().toString());
        bar.showDot(3, true, 0);
        assertEquals(View.GONE, cart.tv_msg.getVisibility());
    }
}
