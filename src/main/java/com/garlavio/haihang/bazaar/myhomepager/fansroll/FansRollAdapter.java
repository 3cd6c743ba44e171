/*
 * Feeds an ExpandableListView with string group titles. Each group's string children come from
 * item_list at the same index. Group rows use fansroll_grou_item, with a title and an arrow that
 * is ic_arrowup when the group is expanded and ic_arrowdown when it is collapsed. Child rows use
 * fansroll_item and only set the name text. Both row types reuse inflated views through
 * GroupHolder and ItemHolder objects kept in the view tag.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;

import java.util.List;

public class FansRollAdapter extends BaseExpandableListAdapter {
    Context mContext;
    List<String> group_list;
    /**
     * Must hold one child list for each entry of group_list; item_list.get(i) gives the children
     * of group i.
     */
    List<List<String>> item_list;

    public FansRollAdapter(Context mContext, List<String> group_list, List<List<String>> item_list) {
        this.mContext = mContext;
        this.group_list = group_list;
        this.item_list = item_list;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group index with no matching entry in item_list throws IndexOutOfBoundsException here.
        return item_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return item_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so group 2 has id 2.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fansroll_grou_item, null);
            groupHolder = new GroupHolder();
            groupHolder.tv_fansroll_itme_title = (TextView) convertView.findViewById(R.id.tv_fansroll_itme_title);
            groupHolder.img_fansroll_item = (ImageView) convertView.findViewById(R.id.img_fansroll_item);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.tv_fansroll_itme_title.setText(group_list.get(groupPosition));
        // The arrow is set on every bind because a recycled group row may come from a group in the
        // other state.
        if (isExpanded) {
            groupHolder.img_fansroll_item.setBackgroundResource(R.drawable.ic_arrowup);
        } else {
            groupHolder.img_fansroll_item.setBackgroundResource(R.drawable.ic_arrowdown);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fansroll_item, null);
            itemHolder = new ItemHolder();
            itemHolder.tv_fansroll_name = (TextView) convertView.findViewById(R.id.tv_fansroll_name);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        itemHolder.tv_fansroll_name.setText(item_list.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }
}
