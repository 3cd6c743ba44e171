/*
 * Feeds a ListView-style widget with a store's postage offers, each row showing one
 * PostageListBean's postageDesc. Rows reuse recycled views through a PrivilegeViewHolder kept in
 * the view's tag. Tapping a row's text opens the "activity_goods" screen with the merchantId given
 * to the constructor.
 */
package com.garlavio.haihang.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.home.R;
import com.garlavio.haihang.home.bean.StoreBean;
import android.widget.BaseAdapter;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PrivilegeListViewAdapter extends BaseAdapter {

    private List mPrivilegeList;
    private Context mContext;
    private String merchantId;

    public PrivilegeListViewAdapter(Context context, List list, String merchantId) {
        mPrivilegeList = list;
        mContext = context;
        this.merchantId = merchantId;
    }

    @Override
    public int getCount() {
        return mPrivilegeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrivilegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow position rather than the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PrivilegeViewHolder privilegeViewHolder;
        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // offered. Otherwise the holder is read back from the tag, so every view this adapter
        // returns must carry one.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_privilege, parent, false);
            privilegeViewHolder = new PrivilegeViewHolder();
            convertView.setTag(privilegeViewHolder);
            privilegeViewHolder.mTextView = (TextView) convertView.findViewById(R.id.item_listview_rivilege);

        } else {
            privilegeViewHolder = (PrivilegeViewHolder) convertView.getTag();
        }
        StoreBean.DataBean.DataListBean.PostageListBean postageListBean = (StoreBean.DataBean.DataListBean.PostageListBean) mPrivilegeList.get(position);
        // A null entry skips binding, so a recycled row keeps the text and click listener from its
        // previous position.
        if (postageListBean != null) {
            privilegeViewHolder.mTextView.setText(postageListBean.postageDesc);
            // The listener is replaced on each bind, and every row sends the same merchantId.
            privilegeViewHolder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", merchantId);
                    JumpUtils.ToActivity("activity_goods", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return convertView;
    }

    class PrivilegeViewHolder {
        private TextView mTextView;
    }
}
