/*
 * Shows a list of bank names and reports a tap on a name to an optional listener, by adapter
 * position. The base adapter calls createViewHold to inflate each row and showViewHolder to fill
 * it from mDatas. Callers register the listener through setOnBankListListener. They may do so
 * before or after rows are bound, because the click handler reads mListener only when a click
 * happens.
 */
package com.garlavio.haihang.bazaar.myhomepager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BankListAdapter extends BaseRecyclerViewAdapter<BankListBean.BankList> {

    private onBankListListener mListener;

    public BankListAdapter(Context context, List<BankListBean.BankList> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        if(holder instanceof BankListViewHolder){
            BankListViewHolder bankHolder = (BankListViewHolder) holder;
            bankHolder.tv_name.setText(mDatas.get(position).getBankName());
            // The handler captures the position at bind time, so a click reports the row index
            // from that row's latest bind. The caller maps this index back to its own list.
            bankHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if(mListener != null){
                        mListener.onItemClick(position);
                    }
                    // The click is passed to the analytics tracker after the listener runs,
                    // whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bank_list, parent, false);
        return new BankListViewHolder(view);
    }

    public void setOnBankListListener(onBankListListener mListener){
        this.mListener = mListener;
    }

    public interface onBankListListener{
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class BankListViewHolder extends BaseRecyclerViewHolder{

        TextView tv_name;

        public BankListViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
