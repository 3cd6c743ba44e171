/*
 * Supplies the hooks that a sectioned RecyclerView adapter base class calls: the number of
 * sections, item counts per section, whether a section has a footer, and the creation and binding
 * of header, footer and item view holders. As written, every hook reports zero sections and zero
 * items, says no section has a footer, returns null for each holder, and binds nothing.
 */
package com.garlavio.haihang.bazaar.search.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * All state and layout decisions live in these overrides; the base class decides when each one is
 * called.
 */
public class DoorAndShopAdapter extends SectionedRecyclerViewAdapter {
    @Override
    protected int getSectionCount() {
        return 0;
    }

    @Override
    protected int getItemCountForSection(int section) {
        return 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {

    }
}
