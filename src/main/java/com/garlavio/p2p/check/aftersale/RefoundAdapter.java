/*
 * Shows each product with its price and returnable count, plus a checkbox tied to the product.
 * Ticking sets checked and sets returnNum to canReturnNum; unticking clears both. The picks live
 * on the product objects, which the screen reads back through getReturnProductlist.
 */
package com.garlavio.p2p.check.aftersale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.aftersale.Bean.InitApplyRefundBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The order's products to return: a tick returns all that can still be returned.
 */
public class RefoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    private List<InitApplyRefundBean.AfterSalesProductVOs> mData = new ArrayList<>();

    public RefoundAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, which the exchange adapter may share. Null must not be
     * passed, since getItemCount calls size on the list.
     */
    public void setData(List<InitApplyRefundBean.AfterSalesProductVOs> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, with the user's picks on it.
     */
    public List<InitApplyRefundBean.AfterSalesProductVOs> getReturnProductlist() {
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refound_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        final InitApplyRefundBean.AfterSalesProductVOs product = mData.get(position);
        h.tv_name.setText(product.getChineseName());
        h.tv_shopcart_price.setText("¥" + UiUtils.getDoubleForDouble(product.getProductPriceFinal()));
        // Shows the count that can still be returned, not the count picked.
        h.tv_num.setText("x" + product.getCanReturnNum());
        GlideUtil.display(mContext, h.iv_product, product.getProductPicPath());
        // The old listener is removed before setChecked; otherwise a recycled row would write this
        // row's state into the previous product.
        h.cb_choose.setOnCheckedChangeListener(null);
        h.cb_choose.setChecked(product.checked);
        // Attached after setChecked so that only the user's taps reach it.
        h.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                product.checked = checked;
                // For example, with canReturnNum 3, ticking gives returnNum 3 and unticking gives
                // 0, so no partial count is ever made here.
                product.returnNum = checked ? product.getCanReturnNum() : 0;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cb_choose;
        public ImageView iv_product;
        public TextView tv_name, tv_shopcart_price, tv_num;

        public ViewHolder(View view) {
            super(view);
            cb_choose = (CheckBox) view.findViewById(R.id.cb_choose);
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_shopcart_price = (TextView) view.findViewById(R.id.tv_shopcart_price);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
