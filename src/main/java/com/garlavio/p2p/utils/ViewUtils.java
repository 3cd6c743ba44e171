/*
 * Sets a ListView's height to the total of its measured rows and dividers, so an enclosing scroll
 * view can scroll it as one block.
 */
package com.garlavio.p2p.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {

    /** Makes a ListView (inside a scroll view) as tall as all its rows, so none is cut off. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the height stays as it was.
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is built fresh, with no recycling, so the cost grows with the row count.
            View item = adapter.getView(i, null, listView);
            // Both specs of 0 mean UNSPECIFIED, so each row reports its natural size.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows: 3 rows of 50px with 2px dividers give 154.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        // getLayoutParams must not be null, so the list needs params from XML or its parent first.
        listView.setLayoutParams(params);
    }
}
