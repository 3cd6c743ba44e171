/*
 * Lists the packages of one sub-order. Each row holds a ListView of that package's products, with
 * an adapter created once per row view by setAdapter and refilled on every bind.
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
 * The packages of a sub-order, each with its products (the ProductAdapter setAdapter makes).
 */
public class PackageListAdapter extends BaseAdapter {
    private List<OrderInfoBean.DataBean.ChildOrderListBean.PackageListBean> mData = new ArrayList<>();

    public void setData(List<OrderInfoBean.DataBean.ChildOrderListBean.PackageListBean> data) {
        // A null list becomes an empty one, so the row count is 0.
        mData = data != null ? data : new ArrayList<OrderInfoBean.DataBean.ChildOrderListBean.PackageListBean>();
        notifyDataSetChanged();
    }

    /**
     * Overridable factory for the per-row product adapter; getView calls it only when a row view
     * is inflated.
     */
    protected ProductAdapter setAdapter() {
        return new ProductAdapter();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OrderInfoBean.DataBean.ChildOrderListBean.PackageListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_package, parent, false);
            ((ListView) convertView.findViewById(R.id.lv_product)).setAdapter(setAdapter());
        }
        OrderInfoBean.DataBean.ChildOrderListBean.PackageListBean pack = mData.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_package_name);
        name.setText(pack.packageName);
        // With only one package in the sub-order its name is hidden; with two or more, each
        // package row shows its name.
        name.setVisibility(mData.size() > 1 ? View.VISIBLE : View.GONE);
        ListView products = (ListView) convertView.findViewById(R.id.lv_product);
        ((ProductAdapter) products.getAdapter()).setData(pack.productList);
        return convertView;
    }
}
