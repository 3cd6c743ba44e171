/*
 * Binds recommended products into rows of a RecyclerView built on BaseRecyclerViewAdapter, which
 * supplies the data list, context and item click listener used here. Each bind reads the
 * ShopRecommendBean.ProductBean at the row's position and collects its promotion icon URLs into a
 * horizontal nested list. It then fills the name, sales count, price and picture, and wires the
 * row click to the inherited listener. createViewHold inflates the row layout and
 * LoveGuessViewHolder caches its views, so showViewHolder only fills views that already exist.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseRecyclerViewAdapter {

    public RecommendAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The cast holds because createViewHold only ever returns a LoveGuessViewHolder.
        final RecommendAdapter.LoveGuessViewHolder loveHolder = (RecommendAdapter.LoveGuessViewHolder) holder;
        final ShopRecommendBean.ProductBean bean = (ShopRecommendBean.ProductBean) getDatas().get(position);
        if (bean.promotionIconList != null) {
            bean.promotionIconList =null;
        }
        // The icon list is replaced with a fresh one on every bind, so binding the same bean again
        // does not append its icons a second time.
        bean.promotionIconList = new ArrayList();
        if (bean.promotionIconUrls != null && bean.promotionIconUrls.size() > 0) {
            for (int i = 0; i < bean.promotionIconUrls.size(); i++) {
                bean.promotionIconList.add(bean.promotionIconUrls.get(i));
            }
        }

        // Only the first promotionInfo entry is read, and its promotion icons follow the URL
        // icons: two URLs plus three promotions give a five-entry list with the URLs first.
        if (bean.promotionInfo != null && bean.promotionInfo.size() > 0 && bean.promotionInfo.get(0).promotions != null && bean.promotionInfo.get(0).promotions.size() > 0) {
            for (int i = 0; i < bean.promotionInfo.get(0).promotions.size(); i++) {
                bean.promotionIconList.add(bean.promotionInfo.get(0).promotions.get(i).iconUrl);
            }
        }
        // A new horizontal layout manager is set on each bind, because the nested list may belong
        // to a recycled row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        loveHolder.recycler_promotion.setLayoutManager(manager);
        if (bean.promotionIconList != null && bean.promotionIconList.size() > 0) {
            PromotionAdapter adapter = new PromotionAdapter(mContext, bean.promotionIconList);
            loveHolder.recycler_promotion.setAdapter(adapter);
        } else {
            // An empty adapter is still set so that a recycled row does not keep showing the icons
            // of the product it held before.
            List<String> t = new ArrayList<>();
            PromotionAdapter adapter = new PromotionAdapter(mContext, t);
            loveHolder.recycler_promotion.setAdapter(adapter);
        }
        loveHolder.tv_product_name.setText(bean.name);
        loveHolder.tv_product_sold.setText("已售：" + bean.mpSalesVolume);
        // A null or zero-length promotion price falls back to the regular price.
        if (bean.promotionPrice != null && bean.promotionPrice.length() > 0) {
            loveHolder.tv_product_cost.setText(UiUtils.getMoney(mContext, bean.promotionPrice));
        } else {
            loveHolder.tv_product_cost.setText(UiUtils.getMoney(mContext, bean.price));
        }
        GlideUtil.display(mContext, bean.picUrl).into(loveHolder.iv_product_pic);
        loveHolder.iv_addtocart.setVisibility(View.GONE);
        loveHolder.iv_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ToastUtils.showShort("添加成功");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loveHolder.rl_search_item.setOnClickListener(new View.OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the row view, the position captured at bind time and the bound bean
                    // to the inherited listener, which may be unset.
                    mOnItemClickListener.onItemClick(loveHolder.itemView, position, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take its layout params from
        // the RecyclerView, which attaches the row itself.
        return new RecommendAdapter.LoveGuessViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_loveguess, parent, false));
    }

    /**
     * Looks up each row view once, so a rebind only sets content.
     */
    public static class LoveGuessViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_product_name, tv_product_cost, tv_product_sold;
        public ImageView iv_product_pic, iv_addtocart;
        public RecyclerView recycler_promotion;

        public RelativeLayout rl_search_item;

        public LoveGuessViewHolder(View itemView) {
            super(itemView);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_cost = (TextView) itemView.findViewById(R.id.tv_product_cost);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
            iv_addtocart = (ImageView) itemView.findViewById(R.id.iv_addtocart);
            recycler_promotion = (RecyclerView) itemView.findViewById(R.id.recycler_promotion);
            rl_search_item = (RelativeLayout) itemView.findViewById(R.id.rl_search_item);
            tv_product_sold = (TextView) itemView.findViewById(R.id.tv_product_sold);
        }
    }
}
