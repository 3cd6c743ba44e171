/*
 * Renders each row of the shop order list from its order item bean: item count, order code,
 * amount, a strip of product thumbnails, and a status label chosen by orderStatus. A tap on the
 * row goes to the OrderListPresenter passed to the constructor. Rows with status 3, 4 or 8 also
 * show a logistics button. That button builds one tab per package that has a code and opens the
 * "logistics" route with those tabs.
 */
package com.garlavio.haihang.bazaar.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.orderlist.OrderListPresenter;
import com.garlavio.p2p.check.orderlist.OrderRecycleViewNewAdapter;
import com.garlavio.p2p.check.orderlist.OrderTabBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DSShopOrderAdapter extends OrderRecycleViewNewAdapter {

    public DSShopOrderAdapter(List<OrderListBean.DataBean.OrderListItemBean> mDatas, Context mContext, OrderListPresenter onOrderItemClick) {
        super(mDatas, mContext, onOrderItemClick);
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder viewHolder, int position) {
        // The bean is read once here and captured by both click listeners, so they act on this
        // row's order even after the holder is rebound.
        final OrderListBean.DataBean.OrderListItemBean orderListItemBean = mDatas.get(position);
        OrderRecycleViewNewAdapter.OrderViewHolder myHolder = (OrderRecycleViewNewAdapter.OrderViewHolder) viewHolder;
        myHolder.tv_product_num.setText("共" + orderListItemBean.totalCount + "件商品");
        myHolder.tv_date.setText("订单号:" + orderListItemBean.orderCode);
        myHolder.tv_money.setText("¥" + UiUtils.getDoubleForDouble(orderListItemBean.amount));
        // Holders are recycled, so thumbnails from the previous binding must be cleared before
        // adding new ones; without this, images would pile up across scrolls.
        myHolder.ll_pic.removeAllViews();
        // The null check sits in the loop condition, so a null productList adds no thumbnails and
        // throws nothing.
        for (int i = 0; orderListItemBean.productList != null && i < orderListItemBean.productList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            // Sizes passed to LinearLayout.LayoutParams are raw pixels, so each thumbnail is
            // 200x200 px with a 5 px left gap whatever the screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 200);
            params.setMargins(5, 0, 0, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(params);
            GlideUtil.display(mContext, orderListItemBean.productList.get(i).picUrl).into(imageView);
            myHolder.ll_pic.addView(imageView); //动态把我们生成的子container添加到线性布局container中
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onOrderItemClick.onOrderItemClickListener(orderListItemBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The amount color is set for every status, before the status branch, so each branch
        // changes only the status text and the bottom bar.
        myHolder.tv_money.setTextColor(mContext.getResources().getColor(R.color.des_theme_yellow));
        // Status 1 shows "待付款", 2 shows "待发货", 3 shows "待收货", 4 and 8 both show "交易完成", and 10
        // shows "已取消". Any other value only hides the bottom bar and leaves the status text
        // untouched.
        if (mDatas.get(position).orderStatus == 1) {
            myHolder.tv_status.setText("待付款");
            myHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.des_theme_yellow));
            myHolder.ll_bottom.setVisibility(View.GONE);

        } else if (mDatas.get(position).orderStatus == 2) {
            myHolder.tv_status.setText("待发货");
            myHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.des_theme_yellow));
            myHolder.ll_bottom.setVisibility(View.GONE);

        } else if (mDatas.get(position).orderStatus == 3 || mDatas.get(position).orderStatus == 8 || mDatas.get(position).orderStatus == 4) {
            myHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.des_theme_yellow));
            if (mDatas.get(position).orderStatus == 3) {
                myHolder.tv_status.setText("待收货");
            } else {
                myHolder.tv_status.setText("交易完成");
            }

            // The bottom bar is shown only in this branch; every other branch hides it, so a
            // recycled holder never keeps the logistics button from an earlier row.
            myHolder.ll_bottom.setVisibility(View.VISIBLE);

            //查看物流
            myHolder.tv_three.setVisibility(View.GONE);
            myHolder.tv_one.setVisibility(View.GONE);
            myHolder.tv_two.setVisibility(View.VISIBLE);
            myHolder.tv_two.setText("查看物流");
            myHolder.tv_two.setBackgroundResource(R.drawable.grey_stroke_white_solid);
            myHolder.tv_two.setTextColor(mContext.getResources().getColor(R.color.textColor6));
            myHolder.tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    List<OrderTabBean> dataBeans = new ArrayList<>();
                    // With a null or empty packageList, nothing is put in the bundle and no screen
                    // opens, but the click is still tracked below.
                    if (orderListItemBean.packageList != null && orderListItemBean.packageList.size() > 0) {
                        for (int i = 0; i < orderListItemBean.packageList.size(); i++) {
                            // Packages with an empty code are skipped, but the label still uses
                            // the loop index. For codes [A, "", B] the tabs are "包裹1" and "包裹3".
                            if (!TextUtils.isEmpty(orderListItemBean.packageList.get(i).packageCode)) {
                                OrderTabBean dataBean = new OrderTabBean();
                                dataBean.orderStatusName = "包裹" + (i + 1);
                                dataBean.orderCode = orderListItemBean.orderCode;
                                dataBean.packageCode = orderListItemBean.packageList.get(i).packageCode;
                                dataBeans.add(dataBean);
                            }
                        }
                        // The cast assumes the ArrayList built here is Serializable, which
                        // ArrayList is. Each OrderTabBean inside must also be serializable for the
                        // bundle to be written.
                        bundle.putSerializable("packageList", (Serializable) dataBeans);
                        bundle.putInt("Logisticstype", 2);
                        JumpUtils.ToActivity("logistics", bundle);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else if (mDatas.get(position).orderStatus == 10) {
            myHolder.tv_status.setText("已取消");
            myHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.des_theme_yellow));
            myHolder.ll_bottom.setVisibility(View.GONE);
        } else {
            myHolder.ll_bottom.setVisibility(View.GONE);
        }

    }


}
