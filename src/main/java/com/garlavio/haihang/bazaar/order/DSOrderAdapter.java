/*
 * Order-list row adapter that lets the base adapter fill each row and then restyles it by order
 * status. The base showViewHolder runs first, so each style set here overrides it. Rows are read
 * from mDatas by position, and the cast to OrderViewHolder relies on the base adapter having
 * created that holder type.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Context;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.orderlist.OrderListPresenter;
import com.garlavio.p2p.check.orderlist.OrderRecycleViewNewAdapter;

import java.util.List;

public class DSOrderAdapter extends OrderRecycleViewNewAdapter {

    public DSOrderAdapter(List<OrderListBean.DataBean.OrderListItemBean> mDatas, Context mContext, OrderListPresenter presenter) {
        super(mDatas, mContext, presenter);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseHolder, final int position) {
        super.showViewHolder(baseHolder, position);
        OrderRecycleViewNewAdapter.OrderViewHolder holder = (OrderRecycleViewNewAdapter.OrderViewHolder) baseHolder;
        holder.iv_label.setVisibility(View.GONE);//隐藏标签
        // Applied to every row regardless of status: the label is hidden, the amount gets the cart
        // price color, and the amount caption is set to the total_amount string.
        holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.cart_price));
        holder.tv_actual_amount.setText(R.string.total_amount);
        // Status 1 highlights the status text and tv_one, status 3 the status text and tv_three,
        // and status 2 only the status text.
        if (mDatas.get(position).orderStatus == 1) {//待付款
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.cart_price));
            holder.tv_one.setBackgroundResource(R.drawable.radus_red_btn);
            holder.tv_one.setTextColor(mContext.getResources().getColor(R.color.cart_price));
        } else if (mDatas.get(position).orderStatus == 2) {//待发货
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.cart_price));
        } else if (mDatas.get(position).orderStatus == 3) {//待收货
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.cart_price));
            holder.tv_three.setBackgroundResource(R.drawable.radus_red_btn);
            holder.tv_three.setTextColor(mContext.getResources().getColor(R.color.cart_price));
        } else if (mDatas.get(position).orderStatus == 8 || mDatas.get(position).orderStatus == 4) {//待评价
            if (mDatas.get(position).commentStatus == 1) {//待评价
                holder.tv_one.setBackgroundResource(R.drawable.radus_red_btn);//设置一个按钮为红色
                holder.tv_one.setTextColor(mContext.getResources().getColor(R.color.cart_price));
            } else if (mDatas.get(position).commentStatus == 2) {//已评价，将评价按钮隐藏
                holder.tv_one.setVisibility(View.GONE);//隐藏一个按钮
                holder.tv_one.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                holder.tv_one.setTextColor(mContext.getResources().getColor(R.color.textColor6));//字体颜色置灰
            }

        }
    }
}
