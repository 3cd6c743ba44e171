/*
 * Lists the sub-orders of an order, one row per store. Each row holds a ListView of that store's
 * packages, whose adapter comes from getPackageAdapter. Rows are recycled, so the nested adapter
 * is created once per row view and given the current sub-order's packages on every bind.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-orders of an order (one per store), each with its packages (the PackageListAdapter
 * getPackageAdapter makes).
 */
public class OrderListAdapter extends BaseAdapter {
    /**
     * Holds the list it is given by reference; it is not copied.
     */
    private List<OrderInfoBean.DataBean.ChildOrderListBean> mData = new ArrayList<>();

    public void setData(List<OrderInfoBean.DataBean.ChildOrderListBean> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mData = data != null ? data : new ArrayList<OrderInfoBean.DataBean.ChildOrderListBean>();
        notifyDataSetChanged();
    }

    /**
     * Overridable, so a subclass can supply its own package adapter.
     */
    public PackageListAdapter getPackageAdapter() {
        return new PackageListAdapter();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OrderInfoBean.DataBean.ChildOrderListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The nested adapter is attached only when a row is inflated. A recycled row keeps its
            // adapter and only gets new data below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_child, parent, false);
            ((ListView) convertView.findViewById(R.id.lv_package)).setAdapter(getPackageAdapter());
        }
        OrderInfoBean.DataBean.ChildOrderListBean child = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_merchant_name)).setText(child.merchantName);
        ListView packages = (ListView) convertView.findViewById(R.id.lv_package);
        ((PackageListAdapter) packages.getAdapter()).setData(child.packageList);
        return convertView;
    }
}
