/*
 * Supplies string tags to an AdapterView, inflating one tag layout per visible item from an
 * internal list. The list grows through setDatas or is replaced by clearAndAddAll. Both of these
 * end in notifyDataSetChanged, so the attached view rebinds.
 */
package com.garlavio.p2p.search.searchresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlavio.p2p.search.R;

import java.util.ArrayList;
import java.util.List;

public class FlowAdapter extends BaseAdapter {
    private final List<String> mDataList = new ArrayList<>();//数据源
    /**
     * Appends rather than replaces. A null or empty list adds nothing but still triggers a
     * refresh.
     */
    public void setDatas(List<String> datas) {
        if (datas != null && datas.size() > 0) {
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }
    /**
     * Clearing first turns this into a replace; with null or empty input the list ends up empty.
     */
    public void clearAndAddAll(List<String> datas){
        mDataList.clear();
        setDatas(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled view carries its ViewHolder in its tag, so the inflate and lookup run only
        // for new views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_history_tag, null);
            viewHolder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_tag.setText(mDataList.get(position).toString());
        return convertView;
    }

    public class ViewHolder {
        private TextView tv_tag;
    }

    @Override
    public int getCount() {
        if (mDataList==null)
            return 0;
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
