/*
 * A RecyclerView that shows either itself or an optional empty view, depending on whether the
 * adapter has any items. setAdapter moves one internal data observer from the old adapter to the
 * new one. Data changes, a new adapter and a new empty view all re-run checkIfEmpty, which makes
 * exactly one of the two views visible.
 */
package com.garlavio.p2p.views.recyclerviewlayoutmanager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class
OdyRecyclerView extends RecyclerView {

    private static final String TAG="OdyRecyclerView";
    private View emptyView;
    public OdyRecyclerView(Context context) {
        super(context);
    }
    public OdyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OdyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registered on one adapter at a time. Only full changes, inserts and removals trigger a
     * recheck.
     */
    final private AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.i(TAG,"onItemRangeInserted"+itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    /**
     * Does nothing until both an empty view and an adapter exist. With zero items the list is GONE
     * and the empty view VISIBLE; otherwise the reverse.
     */
    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Without this, later changes in a replaced adapter would still toggle visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }}
