/*
 * NameAdapter is a minimal BaseRecyclerViewAdapter in which each row is a bare TextView showing
 * one string from mDatas. The test starts the adapter with null data, replaces the data with
 * setDatas, appends a page with addItemLast, lays the list out by hand and checks the rows. It
 * then confirms that a tap reports the row's position and string to the click listener, and that
 * removeAll leaves no rows.
 */
package com.garlavio.p2p.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The adapter shows the rows it is given, appends pages, and hands a tapped row to its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerViewAdapterTest {

    /**
     * These two hooks are all a subclass supplies here: one builds a holder, the other fills it by
     * position.
     */
    static class NameAdapter extends BaseRecyclerViewAdapter<String> {
        NameAdapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            // The row view is a plain TextView, so showViewHolder can cast itemView directly.
            return new BaseRecyclerViewHolder(new TextView(mContext));
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mDatas.get(position));
        }
    }

    @Test
    public void bindsItsRowsAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Starting with null data checks that the adapter can be attached before setDatas gives it
        // a list.
        NameAdapter adapter = new NameAdapter(activity, null);
        list.setAdapter(adapter);
        final List<String> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, int position, String data) {
                tapped.add(position + ":" + data);
            }

            @Override
            public void onItemLongClick(View v, int position, String data) {
            }
        });

        // tea and rice, followed by the appended salt, give three rows in order at positions 0, 1
        // and 2.
        adapter.setDatas(new ArrayList<>(Arrays.asList("tea", "rice")));
        adapter.addItemLast(Arrays.asList("salt"));
        // A RecyclerView that is not attached to a window builds no children until it is measured
        // and laid out, and the layout helper does both.
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals("tea", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("salt", ((TextView) list.getChildAt(2)).getText().toString());

        list.getChildAt(1).performClick();
        // Tapping position 1 delivers "1:rice": the position together with that row's data.
        assertEquals(Arrays.asList("1:rice"), tapped);

        adapter.removeAll();
        layout(list);
        assertEquals(0, list.getChildCount());
    }

    /**
     * Measures the list at exactly 480x800 and lays it out at that size, which is enough room for
     * every row used here.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
