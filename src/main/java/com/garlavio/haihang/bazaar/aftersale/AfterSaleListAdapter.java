/*
 * Fills one RecyclerView with one of three row kinds, chosen by a mode number. Mode 1 shows orders
 * that can still get after-sale service. Mode 2 shows after-sale records, each with a nested
 * product list. Any other mode shows after-sale records in the order layout. Data arrives through
 * setOrderList for mode 1 or setAfterSaleList for the others; both append rather than replace, so
 * callers clear first to reload. getItemViewType, onCreateViewHolder, onBindViewHolder and
 * getItemCount all read the same mode, so every row in a pass is of one kind. Taps open other
 * screens through JumpUtils routes or, outside mode 1, go to the registered
 * OnAfterSaleListItemClick.
 */
package com.garlavio.haihang.bazaar.aftersale;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.RefoundList.AfterSaleBean;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.utils.DateTimeUtils;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListAdapter extends RecyclerView.Adapter {

    /**
     * Row mode read by every adapter callback: 1 binds orderList rows, 2 binds after-sale record
     * rows, and any other value binds aftersaleList in the order layout. Starts at 1.
     */
    private int itemType = 1;
    private List<OrderListBean.DataBean.OrderListItemBean> orderList;//售后－可售后数据
    /**
     * Shared by mode 2 and the fallback mode, so switching between those two keeps the same
     * records.
     */
    private List<AfterSaleBean.OrderRefundVOs> aftersaleList;//售后列表数据
    private Context context;
    /**
     * When true, mode 2 rows hide their detail link and bottom bar.
     */
    private boolean isShopAfterSale = false;
    /**
     * Null until setItemClickListener runs; rows bound while it is null get no record tap outside
     * mode 1.
     */
    private OnAfterSaleListItemClick onAfterSaleListItemClick;

    /**
     * Only affects later binds and does not call notifyDataSetChanged, so set it before data
     * arrives or refresh afterwards.
     */
    public void settype(boolean isShopAfterSale) {
        this.isShopAfterSale = isShopAfterSale;
    }

    /**
     * Both lists start empty, so getItemCount is 0 until data is added.
     */
    public AfterSaleListAdapter(Context context) {
        this.context = context;
        orderList = new ArrayList<>();
        aftersaleList = new ArrayList<>();
    }


    /**
     * Appends to the held list instead of replacing it, which suits page-by-page loading; a null
     * argument makes ArrayList.addAll throw NullPointerException.
     */
    public void setOrderList(List<OrderListBean.DataBean.OrderListItemBean> orderList) {
        this.orderList.addAll(orderList);
        notifyDataSetChanged();
    }

    public void setAfterSaleList(List<AfterSaleBean.OrderRefundVOs> aftersaleList) {
        this.aftersaleList.addAll(aftersaleList);
        notifyDataSetChanged();
    }

    /**
     * The setters only append, so this is needed before reloading from the first page.
     */
    public void clearOrderList() {
        orderList.clear();
        notifyDataSetChanged();
    }

    /**
     * The setters only append, so this is needed before reloading from the first page.
     */
    public void clearAftersaleList() {
        aftersaleList.clear();
        notifyDataSetChanged();
    }

    /**
     * Refreshes every row because the mode decides both the layout and which list is counted; e.g.
     * switching from 1 to 2 with 3 orders and 5 records changes the count from 3 to 5.
     */
    public void setItemType(int type) {
        this.itemType = type;
        notifyDataSetChanged();
    }

    /**
     * Ignores position, so all rows share one view type: 1, 2, or 3 for any other mode.
     * RecyclerView therefore keeps a separate holder pool per mode.
     */
    public int getItemViewType(int position) {
        if (itemType == 1) {
            return 1;
        } else if (itemType == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Types 1 and 3 inflate the same order layout but stay separate view types, so a holder
        // bound in one mode is not reused by the other.
        if (type == 1) {
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
        } else if (type == 2) {
            return new AftersaleOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myhomepager_item_refound_list_layout, parent, false));
        } else {
            return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
        }
    }

    /**
     * Branches on itemType rather than on the holder; the casts hold because getItemViewType
     * derives the holder type from the same field.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (itemType == 1) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            orderViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.cart_price));
            orderViewHolder.tv_status.setText(orderList.get(position).orderStatusName);
            orderViewHolder.tv_date.setText("订单号:" + orderList.get(position).orderCode);
            orderViewHolder.tv_product_num.setText("共" + orderList.get(position).totalCount + "件商品");
            orderViewHolder.tv_money.setText("¥" + UiUtils.getDoubleForDouble(orderList.get(position).amount));
            // Drops pictures left by an earlier bind of a recycled holder before adding one per
            // product.
            orderViewHolder.ll_pic.removeAllViews();
            // A null productList yields no pictures; the null check is repeated on every pass.
            for (int i = 0; orderList.get(position).productList != null && i < orderList.get(position).productList.size(); i++) {
                ImageView iv = new ImageView(context);
                // Each thumbnail is a 100 dp square converted to pixels, with a 5-pixel left gap,
                // since setMargins takes raw pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PxUtils.dipTopx(100), PxUtils.dipTopx(100));
                params.setMargins(5, 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                iv.setLayoutParams(params);
                GlideUtil.display(context, orderList.get(position).productList.get(i).picUrl).into(iv);
                orderViewHolder.ll_pic.addView(iv);
            }
            // This list offers only the after-sale action, so the other two buttons are hidden and
            // the first one is relabelled and restyled.
            orderViewHolder.tv_two.setVisibility(View.GONE);
            orderViewHolder.tv_three.setVisibility(View.GONE);
            orderViewHolder.tv_one.setText("申请售后");
            orderViewHolder.tv_one.setBackgroundResource(R.drawable.radus_red_btn);
            orderViewHolder.tv_one.setTextColor(context.getResources().getColor(R.color.cart_price));
            // Sends the order code at the position captured at bind time, under key OrderCode, to
            // the aftersale route.
            orderViewHolder.tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("OrderCode", orderList.get(position).orderCode);
                    JumpUtils.ToActivity("aftersale", data);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Tapping anywhere else on the row opens the orderdetail route with the same code
            // under order_id.
            orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderList.get(position).orderCode);
                    JumpUtils.ToActivity("orderdetail", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (itemType == 2) {
            AftersaleOrderHolder aftersaleOrderHolder = (AftersaleOrderHolder) holder;
            // A new layout manager and nested adapter are built on every bind, so the inner list
            // always shows the products of this record.
            aftersaleOrderHolder.recy_salefround.setLayoutManager(new LinearLayoutManager(context));
            RefoundItmeListAdapter recyadapter = new RefoundItmeListAdapter(aftersaleList.get(position).getAfterSalesProductVOs());
            aftersaleOrderHolder.recy_salefround.setAdapter(recyadapter);

            // The heading prefix depends on the record type, followed by the apply time formatted
            // as yyyy-MM-dd. Types 1 and 5 share a prefix, and any other type sets no heading
            // here.
            if (aftersaleList.get(position).type == 2) {
                aftersaleOrderHolder.text_refoundList_name.setText("退货\t" + DateTimeUtils.formatDateTime(aftersaleList.get(position).getApplyTime(), "yyyy-MM-dd"));
            } else if (aftersaleList.get(position).type == 4) {
                aftersaleOrderHolder.text_refoundList_name.setText("换货\t" + DateTimeUtils.formatDateTime(aftersaleList.get(position).getApplyTime(), "yyyy-MM-dd"));
            } else if (aftersaleList.get(position).type == 1 || aftersaleList.get(position).type == 5) {
                aftersaleOrderHolder.text_refoundList_name.setText("退款\t" + DateTimeUtils.formatDateTime(aftersaleList.get(position).getApplyTime(), "yyyy-MM-dd"));
            }
            // Colour and price line are reset first, so that only the branches below turn the
            // label grey or show the price.
            aftersaleOrderHolder.order_status.setTextColor(context.getResources().getColor(R.color.cart_price));
            aftersaleOrderHolder.tv_deal_price.setVisibility(View.GONE);
            // Types 2 and 4 take their label from getReturnStatus. Statuses 5 and 8 show the
            // actual amount when it is above 0, and 8 also greys the label. E.g. type 4, status 8,
            // amount 30 gives a grey label and a visible price line built from the
            // transaction_amount string plus UiUtils.getMoney of 30.
            if (aftersaleList.get(position).type == 2 || aftersaleList.get(position).type == 4) {
                if (aftersaleList.get(position).getReturnStatus() == 8 || aftersaleList.get(position).getReturnStatus() == 5) {
                    if (aftersaleList.get(position).getReturnStatus() == 8) {
                        aftersaleOrderHolder.order_status.setTextColor(context.getResources().getColor(R.color.light_black));
                    }
                    if (aftersaleList.get(position).getActualReturnAmount() > 0) {
                        aftersaleOrderHolder.tv_deal_price.setVisibility(View.VISIBLE);
                        aftersaleOrderHolder.tv_deal_price.setText(context.getString(R.string.transaction_amount) + UiUtils.getMoney(context, aftersaleList.get(position).getActualReturnAmount()));
                    }
                }
                // Status codes without a branch here, such as 7, set no label text.
                if (aftersaleList.get(position).getReturnStatus() == 1) {
                    aftersaleOrderHolder.order_status.setText("等待审核");
                } else if (aftersaleList.get(position).getReturnStatus() == 2) {
                    aftersaleOrderHolder.order_status.setText("审核通过");
                } else if (aftersaleList.get(position).getReturnStatus() == 3) {
                    aftersaleOrderHolder.order_status.setText("审核不通过");
                } else if (aftersaleList.get(position).getReturnStatus() == 4) {
                    aftersaleOrderHolder.order_status.setText("待收件");
                } else if (aftersaleList.get(position).getReturnStatus() == 5) {
                    aftersaleOrderHolder.order_status.setText("验货通过");
                } else if (aftersaleList.get(position).getReturnStatus() == 6) {
                    aftersaleOrderHolder.order_status.setText("验货不通过");
                } else if (aftersaleList.get(position).getReturnStatus() == 8) {
                    aftersaleOrderHolder.order_status.setText("已完成");
                } else if (aftersaleList.get(position).getReturnStatus() == 9) {
                    aftersaleOrderHolder.order_status.setText("已撤销");
                }
            } else if (aftersaleList.get(position).type == 1) {
                if (aftersaleList.get(position).getCancelStatus() == 1) {
                    aftersaleOrderHolder.order_status.setText("待审核");
                } else if (aftersaleList.get(position).getCancelStatus() == 2) {
                    aftersaleOrderHolder.order_status.setText("待退款");
                } else if (aftersaleList.get(position).getCancelStatus() == 3) {
                    aftersaleOrderHolder.order_status.setText("已退款");
                    aftersaleOrderHolder.order_status.setTextColor(context.getResources().getColor(R.color.light_black));
                    if (aftersaleList.get(position).getActualReturnAmount() > 0) {
                        aftersaleOrderHolder.tv_deal_price.setVisibility(View.VISIBLE);
                        aftersaleOrderHolder.tv_deal_price.setText(context.getString(R.string.transaction_amount) + UiUtils.getMoney(context, aftersaleList.get(position).getActualReturnAmount()));
                    }
                } else if (aftersaleList.get(position).getCancelStatus() == 4) {
                    aftersaleOrderHolder.order_status.setText("审核不通过");
                }
            } else if (aftersaleList.get(position).type == 5) {
                aftersaleOrderHolder.order_status.setText(aftersaleList.get(position).getStatusDescribe());
            }
            // Shop after-sale lists hide both the detail link and the bottom bar, and set no
            // detail click.
            if (isShopAfterSale) {
                aftersaleOrderHolder.ll_detail.setVisibility(View.GONE);
                aftersaleOrderHolder.ll_bottom.setVisibility(View.GONE);
            } else {
                aftersaleOrderHolder.ll_detail.setVisibility(View.VISIBLE);
                aftersaleOrderHolder.tv_seedetails.setTextColor(context.getResources().getColor(R.color.cart_price));
                // Opens the aftersaleInfo route with the type, record id and order code of the
                // bound record.
                aftersaleOrderHolder.tv_seedetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putInt("afterSaleType", aftersaleList.get(position).type);
                        data.putString("orderAfterSalesId", aftersaleList.get(position).getId());
                        data.putString("orderCode", aftersaleList.get(position).getOrderCode());
                        JumpUtils.ToActivity("aftersaleInfo", data);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            // Any mode other than 1 and 2 shows after-sale records in the order layout with a
            // fixed status label.
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            orderViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.cart_price));
            orderViewHolder.tv_status.setText("取消订单");

            // pics stays null when the record has no products, and the loop below then adds no
            // pictures; null products and empty picture paths are skipped.
            List<String> pics = null;
            if (aftersaleList.get(position).getAfterSalesProductVOs() != null && aftersaleList.get(position).getAfterSalesProductVOs().size() > 0) {
                pics = new ArrayList();
                for (int i = 0; i < aftersaleList.get(position).getAfterSalesProductVOs().size(); i++) {
                    if (aftersaleList.get(position).getAfterSalesProductVOs().get(i) != null && !TextUtils.isEmpty(aftersaleList.get(position).getAfterSalesProductVOs().get(i).getProductPicPath())) {
                        pics.add(aftersaleList.get(position).getAfterSalesProductVOs().get(i).getProductPicPath());
                    }
                }
            }
            orderViewHolder.tv_date.setText("订单号:" + aftersaleList.get(position).getOrderCode());
            orderViewHolder.tv_product_num.setText("共" + aftersaleList.get(position).getProductAmount() + "件商品");
            // Shows the actual returned amount rather than an order total.
            orderViewHolder.tv_money.setText("¥" + UiUtils.getDoubleForDouble((aftersaleList.get(position).getActualReturnAmount())));
            orderViewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.cart_price));
            orderViewHolder.ll_pic.removeAllViews();

            for (int i = 0; pics != null && i < pics.size(); i++) {
                ImageView iv = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PxUtils.dipTopx(100), PxUtils.dipTopx(100));
                params.setMargins(5, 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                iv.setLayoutParams(params);
                GlideUtil.display(context, pics.get(i)).into(iv);
                orderViewHolder.ll_pic.addView(iv);
            }
            orderViewHolder.ll_bottom.setVisibility(View.GONE);
        }
        // Outside mode 1, row taps pass the record at the bind-time position to the listener; mode
        // 1 already set its own row click above.
        if (itemType != 1 && onAfterSaleListItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAfterSaleListItemClick.onAftersaleListClickListener(aftersaleList.get(position));
                }
            });
        }
    }

    /**
     * Counts orderList in mode 1 and aftersaleList in every other mode, matching the list each
     * bind branch reads.
     */
    @Override
    public int getItemCount() {
        if (itemType == 1) {
            return orderList.size();
        } else {
            return aftersaleList.size();
        }
    }

    /**
     * Holds the views of an after-sale record row, looked up once for each inflated layout.
     */
    class AftersaleOrderHolder extends RecyclerView.ViewHolder {
        TextView text_refoundList_name;
        TextView tv_seedetails;
        TextView tv_deal_price;
        RecyclerView recy_salefround;
        TextView order_status;
        public LinearLayout ll_bottom, ll_detail;
        public TextView tv_one;
        public TextView tv_two;
        public LinearLayout ll_root;

        public AftersaleOrderHolder(View v) {
            super(v);
            text_refoundList_name = (TextView) v.findViewById(R.id.text_refoundList_name);
            tv_seedetails = (TextView) v.findViewById(R.id.tv_seedetails);
            tv_deal_price = (TextView) v.findViewById(R.id.tv_deal_price);
            recy_salefround = (RecyclerView) v.findViewById(R.id.recy_salefround);
            order_status = (TextView) v.findViewById(R.id.order_status);
            ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
            tv_two = (TextView) v.findViewById(R.id.tv_two);
            tv_one = (TextView) v.findViewById(R.id.tv_one);
            ll_detail = (LinearLayout) v.findViewById(R.id.ll_detail);
            ll_root = (LinearLayout) v.findViewById(R.id.ll_root);
        }

    }

    /**
     * Holds the order-row views used by mode 1 and by the fallback mode.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_date;
        public TextView tv_status;
        public TextView tv_money;
        public TextView tv_product_num;
        public TextView tv_three, tv_two, tv_one;
        public LinearLayout ll_pic;
        public LinearLayout ll_bottom;

        public OrderViewHolder(View v) {
            super(v);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_status = (TextView) v.findViewById(R.id.tv_status);
            tv_money = (TextView) v.findViewById(R.id.tv_money);
            tv_three = (TextView) v.findViewById(R.id.tv_three);
            tv_two = (TextView) v.findViewById(R.id.tv_two);
            tv_one = (TextView) v.findViewById(R.id.tv_one);
            ll_pic = (LinearLayout) v.findViewById(R.id.ll_pic);
            ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
            tv_product_num = (TextView) v.findViewById(R.id.tv_product_num);
        }

    }


    /**
     * Holds one product row of the nested list inside an after-sale record.
     */
    class ItemViewholder extends RecyclerView.ViewHolder {
        TextView tv_refound_list_item_name, tv_refound_list_item_stock, tv_price;
        ImageView img_refound_list_item_pic;

        public ItemViewholder(View v) {
            super(v);
            img_refound_list_item_pic = (ImageView) v.findViewById(R.id.img_refound_list_item_pic);
            tv_refound_list_item_name = (TextView) v.findViewById(R.id.tv_refound_list_item_name);
            tv_refound_list_item_stock = (TextView) v.findViewById(R.id.tv_refound_list_item_stock);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
        }
    }

    /**
     * Non-static inner adapter, so it inflates and loads images with the outer adapter's context;
     * it keeps the list it is given rather than a copy.
     */
    public class RefoundItmeListAdapter extends RecyclerView.Adapter {
        List<AfterSaleBean.AfterSalesProductVOs> mItemData;

        public RefoundItmeListAdapter(List<AfterSaleBean.AfterSalesProductVOs> mItemData) {
            this.mItemData = mItemData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewholder(LayoutInflater.from(context).inflate(R.layout.myhomepager_refoundlist_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewholder itemViewholder = (ItemViewholder) holder;
            AfterSaleBean.AfterSalesProductVOs afterSalesProductVOs = mItemData.get(position);
            // The picture is loaded only for a non-empty path, sized to 200 by 200.
            if (!TextUtils.isEmpty(afterSalesProductVOs.getProductPicPath())) {
                GlideUtil.display(context, afterSalesProductVOs.getProductPicPath()).override(200, 200).into(itemViewholder.img_refound_list_item_pic);
            }
            itemViewholder.tv_refound_list_item_name.setText(afterSalesProductVOs.getChineseName());
            // Quantity is shown with an x prefix, e.g. 2 shows x2.
            itemViewholder.tv_refound_list_item_stock.setText("x" + afterSalesProductVOs.getReturnProductItemNum());
            itemViewholder.tv_price.setText("¥" + UiUtils.getDoubleForDouble(afterSalesProductVOs.productPayPrice));
            itemViewholder.tv_price.setTextColor(context.getResources().getColor(R.color.cart_price));
        }

        @Override
        public int getItemCount() {
            return mItemData.size();
        }
    }

    /**
     * Receives taps on the after-sale records (modes 2 and 3).
     */
    public void setItemClickListener(AfterSaleListAdapter.OnAfterSaleListItemClick onAfterSaleListItemClick) {
        this.onAfterSaleListItemClick = onAfterSaleListItemClick;
    }

    /**
     * Callback for row taps outside mode 1; it receives the tapped after-sale record itself.
     */
    public interface OnAfterSaleListItemClick {
        public void onAftersaleListClickListener(AfterSaleBean.OrderRefundVOs mDatas);
    }
}
