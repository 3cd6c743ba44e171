/*
 * Binds one row per bill group, with the group's name as a heading and a nested list of its
 * entries below it. Each bind builds a new BillItemDataAdapter over that group's values, so
 * BillItemDataAdapter draws every inner row.
 */
package com.garlavio.haihang.bazaar.myhomepager.bill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.recycleviewutils.FullyLinearLayoutManager;

import java.util.List;

public class BillDataAdapter extends BaseRecyclerViewAdapter {



    public BillDataAdapter(Context mContext, List datas) {
        super(mContext, datas);
    }

    class ViewHodler extends BaseRecyclerViewHolder {

        TextView txt_month;
        RecyclerView recy_bill_itmedata;
        public ViewHodler(View itemView) {
            super(itemView);
            txt_month= (TextView) itemView.findViewById(R.id.txt_month);
            recy_bill_itmedata= (RecyclerView) itemView.findViewById(R.id.recy_bill_itmedata);
        }
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHodler billBeanViewHodler= (ViewHodler) holder;
        // mDatas is an untyped list from the base adapter, so this unchecked assignment relies on
        // BillFragment passing a List of Dataes.
        List<BillBean.Data.Dataes> billDataesBeanList=mDatas;
        // Appending an empty string turns a null name into the text "null" instead of throwing.
        billBeanViewHodler.txt_month.setText(billDataesBeanList.get(position).name+"");
        BillItemDataAdapter adapter=new BillItemDataAdapter(mContext,billDataesBeanList.get(position).values);
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous group's entries.
        billBeanViewHodler.recy_bill_itmedata.setLayoutManager(new FullyLinearLayoutManager(mContext));
        billBeanViewHodler.recy_bill_itmedata.setAdapter(adapter);

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.ds_itme_bill,parent,false));
    }
}
