/*
 * Lists sub-shops with their commission in a plain RecyclerView, one row per entry with no header,
 * so each position is the data index. Each row opens a sub-shop commission detail screen. The
 * state given to the constructor travels with that request and, when non-zero, switches the row
 * labels to predicted wording.
 */
package com.garlavio.haihang.bazaar.myhomepager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

public class SubShopCommissionAdapter extends BaseRecyclerViewAdapter<SubShopCommissionBean.SubCommissionList> {

    /**
     * Passed on to the detail screen; any value other than 0 also switches the row labels.
     */
    private int state = 0;

    public SubShopCommissionAdapter(Context context, List<SubShopCommissionBean.SubCommissionList> list, int state) {
        super(context, list);
        this.state = state;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {

        if (holder instanceof SubShopCommissionViewHolder) {
            SubShopCommissionViewHolder viewHolder = (SubShopCommissionViewHolder) holder;
            // There are no header rows, so position indexes the list directly.
            final SubShopCommissionBean.SubCommissionList bean = mDatas.get(position);
            // Set on each bind so a recycled row opens the sub-shop it currently shows, sending
            // state, distributor id and level.
            viewHolder.lay_subshop_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", state);
                    bundle.putString("subDistributorId", bean.getDistributorId());
                    bundle.putInt("level", bean.getLevel());
                    JumpUtils.ToActivity("subshopcommissiondetail", bundle);
                }
            });

            viewHolder.tv_shopID.setText(bean.getDistributorId());
            // Level is shown with a shop-tier suffix, e.g. level 2 reads as "2级店".
            viewHolder.tv_level.setText(bean.getLevel() + "级店");
            viewHolder.tv_name.setText(bean.getDistributorName());
            viewHolder.tv_num.setText(bean.getDistributorMobile());
            // Amount text goes through UiUtils.getString before parsing and money formatting; text
            // Double.valueOf cannot parse throws NumberFormatException.
            viewHolder.tv_amount.setText(UiUtils.getMoneyDouble(Double.valueOf(UiUtils.getString(bean.getCommission()))));
            viewHolder.tv_order_count.setText(bean.getOrderCount());
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // The same layout and holder are used for any view type.
        View view = mInflater.inflate(R.layout.item_subshop_commission, parent, false);
        return new SubShopCommissionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class SubShopCommissionViewHolder extends BaseRecyclerViewHolder {

        TextView tv_contact, tv_commission, tv_order;
        LinearLayout lay_subshop_item;
        TextView tv_shopID, tv_name, tv_num, tv_amount, tv_order_count, tv_level;

        public SubShopCommissionViewHolder(View view) {
            super(view);
            tv_contact = (TextView) view.findViewById(R.id.tv_subshop_contact);
            tv_commission = (TextView) view.findViewById(R.id.tv_subshop_commission);
            tv_order = (TextView) view.findViewById(R.id.tv_subshop_order);
            lay_subshop_item = (LinearLayout) view.findViewById(R.id.lay_subshop_item);
            tv_shopID = (TextView) view.findViewById(R.id.tv_subshop_id);
            tv_name = (TextView) view.findViewById(R.id.tv_subshop_contact_name);
            tv_num = (TextView) view.findViewById(R.id.tv_subshop_contact_num);
            tv_amount = (TextView) view.findViewById(R.id.tv_subshop_amount);
            tv_order_count = (TextView) view.findViewById(R.id.tv_subshop_order_count);
            tv_level = (TextView) view.findViewById(R.id.tv_subshop_stage);
            // Holders read the adapter's state when created; a non-zero state swaps the contact,
            // commission and order labels for contact person, estimated commission and estimated
            // completed orders.
            if (state != 0) {
                tv_contact.setText("联  系  人：");
                tv_commission.setText("预计佣金：");
                tv_order.setText("预计成交订单：");
            }
        }
    }
}
