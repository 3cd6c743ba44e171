/*
 * Adapter for list-style views that shows strings as tags, one TextView per item. It keeps its own
 * list of the strings it was given.
 */
package com.garlavio.haihang.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FlowAdapter extends BaseAdapter {

    private final List<String> mDataList = new ArrayList<>();
    /**
     * Appends to the current tags rather than replacing them; a null or empty list adds nothing
     * but still triggers a refresh.
     */
    public void setDatas(List<String> datas){
        if (datas != null && datas.size() > 0) {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces all tags; passing null or an empty list leaves the adapter empty.
     */
    public void clearAndAddAll(List<String> list){
        mDataList.clear();
        setDatas(list);
    }


    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();

    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so only new views are inflated
        // and searched.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null root drops the layout's own root layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_tag, null);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.tv_tag.setText(mDataList.get(position).toString());

        return convertView;
    }

    public class ViewHolder {
        private TextView tv_tag;

    }

}
