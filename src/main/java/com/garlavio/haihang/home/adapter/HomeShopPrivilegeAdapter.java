/*
 * Lists a store's postage offers as rows of text. Each element of the untyped list is cast to
 * StoreBean.DataBean.DataListBean.PostageListBean and its postageDesc is shown. Binding attaches
 * no click listener to the rows.
 */
package com.garlavio.haihang.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.home.R;
import com.garlavio.haihang.home.bean.StoreBean;

import java.util.List;

/**
 * 首页店铺优惠信息适配器
 */

public class HomeShopPrivilegeAdapter extends RecyclerView.Adapter<HomeShopPrivilegeAdapter.ChannelHolder> {

    private Context mContext;
    /**
     * Raw list that must be non-null and hold only PostageListBean elements, or binding throws
     * ClassCastException.
     */
    private List mPrivilegeList;
    public ItemClick click;

    public HomeShopPrivilegeAdapter(Context context, List list) {
        mContext = context;
        mPrivilegeList = list;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, which RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_shop_privilege, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, final int position) {
        StoreBean.DataBean.DataListBean.PostageListBean postageListBean = (StoreBean.DataBean.DataListBean.PostageListBean) mPrivilegeList.get(position);
        // postageDesc is shown as is; a null value leaves the TextView empty.
        holder.mTextViewPrivilege.setText(postageListBean.postageDesc);
    }

    @Override
    public int getItemCount() {
        return mPrivilegeList.size();
    }

    class ChannelHolder extends RecyclerView.ViewHolder {
        public TextView mTextViewPrivilege;

        public ChannelHolder(View itemView) {
            super(itemView);
            mTextViewPrivilege = (TextView) itemView.findViewById(R.id.item_home_shop_privilege);
        }
    }

    public interface ItemClick {
        void click(int position);
    }

    public void setItemClick(ItemClick click) {
        this.click = click;
    }
}
