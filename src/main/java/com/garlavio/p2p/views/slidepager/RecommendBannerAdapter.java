/*
 * A pager adapter whose pages each hold a grid RecyclerView that displays one of the supplied
 * RecyclerView adapters. count sets the grid's column count. With infinite looping on, getCount
 * reports Integer.MAX_VALUE, and getView maps each page back onto the adapter list modulo its
 * size.
 */
package com.garlavio.p2p.views.slidepager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;

import java.util.List;

public class RecommendBannerAdapter<T extends BaseRecyclerViewAdapter> extends RecyclingPagerAdapter {

    private Context context;
    private boolean isInfiniteLoop;
    private List<T> adapters;
    /**
     * Taken once in the constructor. The modulo in getView uses this value, while getCount in
     * non-looping mode reads adapters.size() live.
     */
    private int size;
    private int count;

    public RecommendBannerAdapter(Context context, List<T> list, int count) {
        this.context = context;
        this.adapters = list;
        this.count = count;
        this.size = list.size();
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop

        return isInfiniteLoop ? Integer.MAX_VALUE : adapters.size();
    }

    /**
     * get really position

     */
    private int getPosition(int position) {
        // Reduces a looping position onto the list; for example, size 3 and position 7 give 1.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // A fresh layout is inflated on every call; the recycled view argument is not reused.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
        RecyclerView recyclerProduct=(RecyclerView)convertView.findViewById(R.id.recycler_product);
        recyclerProduct.setLayoutManager(new GridLayoutManager(context,count));
        // The modulo is applied whether or not looping is on; when looping is off, positions stay
        // below size, so it changes nothing.
        recyclerProduct.setAdapter(adapters.get(position%size));
        return convertView;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public void setInfiniteLoop(boolean isInfiniteLoop) {
        // notifyDataSetChanged makes the pager read getCount again after the mode switch.
        this.isInfiniteLoop = isInfiniteLoop;
        notifyDataSetChanged();
    }

    class ProductViewHolder{
        public TextView tv_productname;
        public TextView tv_productcost;
        public ImageView iv_product;
    }
}
