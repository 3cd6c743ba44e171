/*
 * Shows a merchant's products as small tiles of image and price for store cards on the home page.
 * The list is untyped, and each element is cast to StoreBean.DataBean.DataListBean.ProductListBean
 * when it is bound. Tapping any tile opens the "activity_goods" screen through JumpUtils with the
 * merchantId given to the constructor, not one taken from the product.
 */
package com.garlavio.haihang.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.home.R;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页商品列表商品图片适配器
 */

public class HomeShopMerchantAdapter extends RecyclerView.Adapter<HomeShopMerchantAdapter.ChannelHolder> {

    private Context mContext;
    /**
     * Raw list. Every element must be a ProductListBean or binding throws ClassCastException, and
     * a null list fails in getItemCount.
     */
    private List mMerchantList;
    public ItemClick click;
    /**
     * Null when the two-argument constructor is used, in which case the goods screen receives a
     * null merchantId.
     */
    private String merchantId;

    public HomeShopMerchantAdapter(Context context, List list) {
        mContext = context;
        mMerchantList = list;
    }

    public HomeShopMerchantAdapter(Context context, List list, String merchantId) {
        mContext = context;
        mMerchantList = list;
        this.merchantId = merchantId;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_shop_merchant, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, final int position) {

        StoreBean.DataBean.DataListBean.ProductListBean merchantInfoBean = (StoreBean.DataBean.DataListBean.ProductListBean) mMerchantList.get(position);


        // The price is shown as stored with a yen sign in front, e.g. salePrice 12.5 displays as
        // "¥12.5".
        holder.mTextViewMerchant.setText("¥" + merchantInfoBean.salePrice);
        // If the image fails to load, icon_empty is shown instead.
        Picasso.with(mContext).load(merchantInfoBean.srcImgUrl).error(R.drawable.icon_empty).into(holder.mImageViewMerchant);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Every tile passes the same merchant id, so all products of one store lead to the
                // same screen.
                bundle.putString("merchantId", merchantId);
                JumpUtils.ToActivity("activity_goods", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMerchantList.size();
    }

    class ChannelHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLinearLayoutMerchant;
        public ImageView mImageViewMerchant;
        public TextView mTextViewMerchant;

        public ChannelHolder(View itemView) {
            super(itemView);
            mLinearLayoutMerchant = (LinearLayout) itemView.findViewById(R.id.adapter_home_shop_merchant_linearlayout);
            mImageViewMerchant = (ImageView) itemView.findViewById(R.id.adapter_home_shop_merchant_imageview);
            mTextViewMerchant = (TextView) itemView.findViewById(R.id.adapter_home_shop_merchant_textview);
        }
    }

    public interface ItemClick {
        void click(int position);
    }

    public void setItemClick(ItemClick click) {
        this.click = click;
    }
}
