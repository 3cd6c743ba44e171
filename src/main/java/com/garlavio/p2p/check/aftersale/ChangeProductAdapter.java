/*
 * Shows each product with its price and a choose button. A tap is passed to the OnChooseListener,
 * which sets checked and returnNum on the product and then calls notifyDataSetChanged so the
 * button shows the new count. The list comes from setData and may be the same object that another
 * adapter holds.
 */
package com.garlavio.p2p.check.aftersale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.aftersale.Bean.InitApplyRefundBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's products to exchange: a tap on "选择数量" lets the user choose how many.
 */
public class ChangeProductAdapter extends RecyclerView.Adapter<ChangeProductAdapter.ViewHolder> {
    protected Context context;
    /**
     * Empty until setData runs, so getItemCount works before the answer arrives. setData keeps the
     * caller's list rather than a copy, and must not get null, since getItemCount calls size on
     * it.
     */
    private List<InitApplyRefundBean.AfterSalesProductVOs> mData = new ArrayList<>();
    private OnChooseListener mListener;

    public ChangeProductAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<InitApplyRefundBean.AfterSalesProductVOs> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnChooseListener(OnChooseListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        showItem(holder, position);
    }

    /**
     * Protected so a subclass can change how a row is drawn while onBindViewHolder stays the same.
     */
    protected void showItem(ViewHolder holder, int position) {
        final InitApplyRefundBean.AfterSalesProductVOs product = mData.get(position);
        holder.tv_name.setText(product.getChineseName());
        // The price text comes from the server string through UiUtils and is prefixed with ¥.
        holder.tv_price.setText("¥" + UiUtils.getDoubleForDouble(product.getProductPriceFinal()));
        // For example, a checked product with returnNum 2 reads "换 2 件"; unchecked rows read
        // "选择数量".
        holder.tv_choose.setText(product.checked ? "换 " + product.returnNum + " 件" : "选择数量");
        GlideUtil.display(context, holder.iv_product, product.getProductPicPath());
        // Each bind creates a new listener that captures this row's product, so a recycled view
        // never acts on an old product.
        holder.tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if (mListener != null) {
                    mListener.choose(product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_product;
        public TextView tv_name, tv_price, tv_choose;

        public ViewHolder(View view) {
            super(view);
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_choose = (TextView) view.findViewById(R.id.tv_choose);
        }
    }

    public interface OnChooseListener {
        void choose(InitApplyRefundBean.AfterSalesProductVOs product);
    }
}
