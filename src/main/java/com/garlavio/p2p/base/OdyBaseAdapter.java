package com.garlavio.p2p.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic list adapter base: holds the data list and a context, reports the item count and
 * index-based IDs, and returns no row view, so subclasses must override getView.
 */
public class OdyBaseAdapter<T> extends android.widget.BaseAdapter {
    protected List<T> allDatas=new ArrayList<>();
    protected Context ctx;


    public OdyBaseAdapter(Context ctx){
        this.ctx=ctx;
    }


    public OdyBaseAdapter(List<T> allDatas, Context ctx) {
        this.allDatas = allDatas;
        this.ctx = ctx;
    }

    public LayoutInflater getLayoutInflater(){
       return  LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem would still throw on a null list or an
        // out-of-range position.
        return allDatas==null?0:allDatas.size();
    }

    @Override
    public T getItem(int position) {
        return allDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it changes whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }



}
