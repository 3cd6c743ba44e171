/*
 * Generic RecyclerView adapter that binds rows by position from mDatas and routes row clicks and
 * long clicks to one shared listener. Every change method either replaces or mutates the list and
 * then calls notifyDataSetChanged, so all rows are redrawn rather than single changes being
 * animated.
 */
package com.garlavio.p2p.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mDatas: subclasses make the holder in createViewHold and fill it in
 * showViewHolder. A click on a row goes to the OnItemClickListener unless the subclass sets its
 * own listener on the row.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected List<T> mDatas;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected OnItemClickListener<T> mOnItemClickListener;

    /** The list is kept as given (not copied); null starts an empty one. */
    public BaseRecyclerViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    protected abstract BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType);

    protected abstract void showViewHolder(BaseRecyclerViewHolder holder, int position);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHold(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // Set before showViewHolder, so a subclass that sets its own listener on itemView replaces
        // this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound; the size check skips a click
                // that arrives after the list has shrunk.
                if (mOnItemClickListener != null && position < mDatas.size()) {
                    mOnItemClickListener.onItemClick(v, position, mDatas.get(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when there is no listener, so the long press is not consumed.
                if (mOnItemClickListener == null || position >= mDatas.size()) return false;
                mOnItemClickListener.onItemLongClick(v, position, mDatas.get(position));
                return true;
            }
        });
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Shows the given list instead of the current one. */
    public void setDatas(List<T> datas) {
        // Null becomes a new empty list, so mDatas is never null and getItemCount always works.
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setData(List<T> datas) {
        setDatas(datas);
    }

    /** Appends a further page. */
    public void addItemLast(List<T> datas) {
        if (datas != null) {
            // Appends to the current list in place; that list may be the one the caller passed to
            // the constructor or to setDatas.
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The position must lie in 0..size-1; otherwise the List throws IndexOutOfBoundsException.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** View types: ITEM2 is a plain row's (RecyclerView's default type 0). */
    protected enum ITEM_TYPE {
        ITEM2
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T data);

        void onItemLongClick(View v, int position, T data);
    }
}
