/*
 * Shows a sub-shop's commission detail as a recycler list with two fixed rows before the orders.
 * Row 0 shows the summary held in mFirst, row 1 is a header, and each later row shows one order
 * from mDatas, shifted by two. getItemViewType picks the row kind from its position,
 * createViewHold inflates and adjusts a holder for that kind, and onBindViewHolder fills the
 * summary and order rows. mState is fixed at construction and is read when a summary holder is
 * built, where a non-zero value replaces the four title texts. setFirst swaps the summary and
 * refreshes only row 0.
 */
package com.garlavio.haihang.bazaar.myhomepager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionDetailBean;
import com.garlavio.haihang.bazaar.bean.SubShopCommissionOrderListBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.PxUtils;

import java.util.List;

public class SubShopCommissionDetailAdapter extends BaseRecyclerViewAdapter<SubShopCommissionOrderListBean.SubCommissionList> {
    /**
     * View types: FIRST for position 0, SECOND for position 1, THIRD for every later position. The
     * values are only compared with each other, never used as indexes.
     */
    public static final int FIRST = 0x10;
    public static final int SECOND = 0x11;
    public static final int THIRD = 0x110;
    /**
     * Summary bound into row 0. It must be non-null by the time row 0 binds, because its getters
     * are called without a check.
     */
    private SubShopCommissionDetailBean.SubShopCommissionDetailData mFirst;
    /**
     * Read only in SubShopCommissionFirst's constructor, so it affects summary holders as they are
     * created.
     */
    private int mState;
    public SubShopCommissionDetailAdapter(Context context, List<SubShopCommissionOrderListBean.SubCommissionList> datas,SubShopCommissionDetailBean.SubShopCommissionDetailData first,int state) {
        super(context, datas);
        this.mFirst = first;
        this.mState = state;
    }

    /**
     * Rows are filled here directly, and showViewHolder below is left empty.
     * SubShopCommissionSecond rows get no data and keep their layout's texts.
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        if (viewHolder instanceof SubShopCommissionFirst){
            SubShopCommissionFirst holder = (SubShopCommissionFirst) viewHolder;
            holder.tv_shopId.setText(mFirst.getDistributorId());
            holder.tv_level.setText(mFirst.getLevel() +"级店");
            holder.tv_name.setText(mFirst.getDistributorName());
            holder.tv_tel_num.setText(mFirst.getDistributorMobile());
            holder.tv_amount.setText(mFirst.getOrderAmount());
            holder.tv_order_count.setText(mFirst.getOrderCount());
            holder.tv_com.setText(mFirst.getCommission());
        }else if (viewHolder instanceof SubShopCommissionThird){
            SubShopCommissionThird holder = (SubShopCommissionThird) viewHolder;
            // The stripe follows the adapter position, so the first order row (position 2) is
            // white, position 3 is light_white, and so on.
            if (position % 2 == 0){
                holder.lay_item.setBackgroundResource(R.color.white);
            }else {
                holder.lay_item.setBackgroundResource(R.color.light_white);
            }
            // Subtracts the two fixed rows: position 2 reads mDatas index 0, matching the +2 in
            // getItemCount.
            SubShopCommissionOrderListBean.SubCommissionList data = mDatas.get(position - 2);
            holder.tv_order_time.setText(data.getOrderCreateTimeStr());
            holder.tv_order_num.setText(data.getOrderCode());
            holder.tv_order_money.setText(data.getOrderAmount());
            holder.tv_get_money.setText(data.getOrderCommission());
        }
    }
    /**
     * Notifies only position 0, so the order rows are not rebound when the summary changes.
     */
    public void setFirst(SubShopCommissionDetailBean.SubShopCommissionDetailData first){
        this.mFirst = first;
        notifyItemChanged(0);
    }
    @Override
    public int getItemCount() {
        // Never below 2, so the summary and the header still show when there are no orders.
        return mDatas.size()+2;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        if (viewType == FIRST){
            View view = mInflater.inflate(R.layout.item_subshop_commission_detail_first,parent,false);
            return new SubShopCommissionFirst(view);
        }else if (viewType == SECOND){
            View view = mInflater.inflate(R.layout.item_subshop_com_detail_second,parent,false);
            return new SubShopCommissionSecond(view);
        }else if (viewType == THIRD){
            // Uses the same layout as SECOND. The two holder classes differ only in the changes
            // their constructors make: a visible divider and 35dp for the header, yellow
            // commission text and 44dp for order rows.
            View view = mInflater.inflate(R.layout.item_subshop_com_detail_second,parent,false);
            return new SubShopCommissionThird(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the position, so an empty mDatas still yields FIRST and SECOND.
        if (position == 0){
            return FIRST;
        }else if (position == 1){
            return SECOND;
        }
        return THIRD;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
    }

    //展示第一条
    class SubShopCommissionFirst extends BaseRecyclerViewHolder{
        TextView tv_shopId,tv_level;
        TextView tv_contact_title,tv_name,tv_tel_num;
        TextView tv_amount_title,tv_amount;
        TextView tv_order_title,tv_order_count;
        TextView tv_com_title,tv_com;
        public SubShopCommissionFirst(View itemView) {
            super(itemView);
            tv_shopId = (TextView) itemView.findViewById(R.id.tv_shop_id);
            tv_level = (TextView) itemView.findViewById(R.id.tv_shop_level);
            tv_contact_title = (TextView) itemView.findViewById(R.id.tv_contact_title);
            tv_name = (TextView) itemView.findViewById(R.id.tv_contact_name);
            tv_tel_num = (TextView) itemView.findViewById(R.id.tv_contact_num);
            tv_amount_title = (TextView) itemView.findViewById(R.id.tv_amount_title);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            tv_order_title = (TextView) itemView.findViewById(R.id.tv_order_title);
            tv_order_count = (TextView) itemView.findViewById(R.id.tv_order_count);
            tv_com_title = (TextView) itemView.findViewById(R.id.tv_commission_title);
            tv_com = (TextView) itemView.findViewById(R.id.tv_commission_num);
            // 非0状态下标题都显示为"预计"
            if (mState != 0){
                tv_contact_title.setText("联    系    人：");
                tv_amount_title.setText("预计销售额：");
                tv_order_title.setText("预计成交订单：");
                tv_com_title.setText("预 计 佣 金 ：");
            }
        }
    }
    //展示第二条
    class SubShopCommissionSecond extends BaseRecyclerViewHolder{
        TextView tv_order_time,tv_order_num,tv_order_money,tv_get_money;
        LinearLayout lay_item;
        View view_divider;
        public SubShopCommissionSecond(View itemView) {
            super(itemView);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_order_time);
            tv_order_num = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_order_num);
            tv_order_money = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_order_money);
            tv_get_money = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_get_money);
            lay_item = (LinearLayout) itemView.findViewById(R.id.lay_subshop_com_detail_item);
            view_divider = (View) itemView.findViewById(R.id.view_divider);
            view_divider.setVisibility(View.VISIBLE);
            // The height is written into the row's existing params object, so the cast requires
            // the row's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lay_item.getLayoutParams();
            params.height = PxUtils.dipTopx(35);
        }
    }
    class SubShopCommissionThird extends BaseRecyclerViewHolder{
        TextView tv_order_time,tv_order_num,tv_order_money,tv_get_money;
        LinearLayout lay_item;
        LinearLayout lay_divide;
        public SubShopCommissionThird(View itemView) {
            super(itemView);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_order_time);
            tv_order_num = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_order_num);
            tv_order_money = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_order_money);
            tv_get_money = (TextView) itemView.findViewById(R.id.tv_subshop_com_detail_get_money);
            lay_item = (LinearLayout) itemView.findViewById(R.id.lay_subshop_com_detail_item);
            // mContext comes from the enclosing adapter, which is why these holders are inner
            // classes rather than static ones.
            tv_get_money.setTextColor(mContext.getResources().getColor(R.color.des_theme_yellow));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lay_item.getLayoutParams();
            params.height = PxUtils.dipTopx(44);
        }
    }

}
