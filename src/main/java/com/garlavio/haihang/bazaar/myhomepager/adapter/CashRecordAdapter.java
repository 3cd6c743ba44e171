/*
 * Shows withdrawal records, one row per entry in mDatas, with the actual amount, apply time, fee
 * and a tax amount. Each money value is prefixed with the money_flag string resource. The base
 * adapter inflates rows through createViewHold and fills them in showViewHolder.
 */
package com.garlavio.haihang.bazaar.myhomepager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.WithDrawRecordBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;

import java.util.List;

public class CashRecordAdapter extends BaseRecyclerViewAdapter<WithDrawRecordBean.WithdrawRecordList>{

    public CashRecordAdapter(Context context, List<WithDrawRecordBean.WithdrawRecordList> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        if(holder instanceof CashRecordHolder){
            CashRecordHolder cashHolder = (CashRecordHolder) holder;
            // Only the first row shows the top spacer. The else branch is needed because recycled
            // holders keep the visibility from their previous bind, so a holder moved away from
            // position 0 would otherwise keep its spacer.
            if(position ==0){
                cashHolder.view_top.setVisibility(View.VISIBLE);
            }else{
                cashHolder.view_top.setVisibility(View.GONE);
            }
            WithDrawRecordBean.WithdrawRecordList data = mDatas.get(position);
            // Values are joined as plain text with no number formatting. For example, with a flag
            // string F and an amount of 12.5, the view shows F12.5.
            cashHolder.tv_indeed.setText(mContext.getString(R.string.money_flag) + data.getActualWithdrawAmount());
            cashHolder.tv_date.setText(data.getApplyTimeStr());
            cashHolder.tv_fee.setText("手续费：" + mContext.getString(R.string.money_flag) + data.getWithdrawFee());
            cashHolder.tv_cash_tax.setText("偶然所得税：" + mContext.getString(R.string.money_flag) + data.getDonationTax());
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_cash_record, parent, false);
        return new CashRecordHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class CashRecordHolder extends BaseRecyclerViewHolder{

        TextView tv_indeed;
        TextView tv_date;
        TextView tv_fee;
        TextView tv_cash_tax;
        View view_top;

        public CashRecordHolder(View itemView) {
            super(itemView);
            view_top = itemView.findViewById(R.id.view_top);
            tv_cash_tax = (TextView) itemView.findViewById(R.id.tv_cash_tax);
            tv_indeed = (TextView) itemView.findViewById(R.id.tv_cash_record_indeed);
            tv_date = (TextView) itemView.findViewById(R.id.tv_cash_record_date);
            tv_fee = (TextView) itemView.findViewById(R.id.tv_cash_record_fee);
        }
    }
}
