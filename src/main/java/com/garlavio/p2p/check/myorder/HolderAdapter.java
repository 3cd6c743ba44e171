/*
 * Base for the list adapters of this package. Subclasses give a row layout, build a holder from a
 * fresh row view and fill that holder for a position, while this class keeps the data list and
 * recycles the row views.
 */
package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout over mData: the holder is made once per row view (newHolder), showItem binds it.
 */
abstract class HolderAdapter<T, H> extends BaseAdapter {
    protected Context context;
    protected List<T> mData = new ArrayList<>();
    private final int layout;

    HolderAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getCount never fails; a non-null list is kept as
        // given, not copied.
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            convertView.setTag(newHolder(convertView));
        }
        // The tag always holds the holder that newHolder made when this view was inflated here,
        // which is what makes the unchecked cast hold.
        showItem((H) convertView.getTag(), position);
        return convertView;
    }

    protected abstract H newHolder(View view);

    protected abstract void showItem(H holder, int position);
}
