/*
 * Binds product cards for a recycler list that can carry one header view and one footer view
 * around the product data. getItemCount adds one slot for each added header or footer.
 * getItemViewType marks slot 0 as the header and the last slot as the footer. createViewHold wraps
 * either the stored header or footer view or a freshly inflated product card in the same holder
 * type, and showViewHolder fills product cards and nests a horizontal PromotionAdapter for their
 * icons. addHeadView and addFootView should run before setChangeGridLayoutManager, because that
 * method reports the header and footer flags to its callback only at the moment it is set.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class LoveGuessAdapter extends BaseRecyclerViewAdapter {
    /**
     * View-type codes returned by getItemViewType and switched on in createViewHold; TYPE_HEADER's
     * value 0 doubles as the header's position.
     */
    private static final int TYPE_FOOT = 2;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Callback that setChangeGridLayoutManager invokes once, with the last slot index and the
     * header and footer flags.
     */
    private ChangeGridLayoutManagerSpance changeGridLayoutManager;
    /**
     * Header and footer views passed in by the caller; createViewHold hands the same instance to
     * every holder of that type.
     */
    private View footView;
    private View headView;
    /**
     * Each is 0 or 1 and is added straight into getItemCount, so a second add call replaces the
     * view without adding another slot.
     */
    private int headViewSize = 0;
    private int footViewSize = 0;
    /**
     * Booleans set alongside the size counters; only setChangeGridLayoutManager reads them, to
     * pass to the callback.
     */
    private boolean isAddFoot = false;
    private boolean isAddHead = false;

    public LoveGuessAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Only positions below the data count are bound, so the trailing footer slot never receives
     * product data.
     */
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        if (position < mDatas.size()) {
            LoveGuessViewHolder holder = (LoveGuessViewHolder) viewHolder;
            final LoveBean.ProductBean bean = (LoveBean.ProductBean) getDatas().get(position);
            if (bean.promotionIconList != null) {
                bean.promotionIconList = null;
            }
            // The icon list is rebuilt on every bind: first the promotionIconUrls, then each
            // iconUrl from the first promotionInfo entry only. For example, 2 URLs plus 3
            // promotions gives 5 icons, and later promotionInfo entries are ignored.
            bean.promotionIconList = new ArrayList();
            if (bean.promotionIconUrls != null && bean.promotionIconUrls.size() > 0) {
                for (int i = 0; i < bean.promotionIconUrls.size(); i++) {
                    bean.promotionIconList.add(bean.promotionIconUrls.get(i));
                }
            }
            if (bean.promotionInfo != null && bean.promotionInfo.size() > 0 && bean.promotionInfo.get(0).promotions != null && bean.promotionInfo.get(0).promotions.size() > 0) {
                for (int i = 0; i < bean.promotionInfo.get(0).promotions.size(); i++) {
                    bean.promotionIconList.add(bean.promotionInfo.get(0).promotions.get(i).iconUrl);
                }
            }
            // Every bind builds a new horizontal layout manager and a new PromotionAdapter, so a
            // recycled holder never keeps the previous product's icons.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recycler_promotion.setLayoutManager(manager);
            PromotionAdapter promotionAdapter = null;
            if (bean.promotionIconList != null && bean.promotionIconList.size() > 0) {
                promotionAdapter = new PromotionAdapter(mContext, bean.promotionIconList);
                holder.recycler_promotion.setAdapter(promotionAdapter);
            } else {
                List list = new ArrayList();
                promotionAdapter = new PromotionAdapter(mContext, list);
                holder.recycler_promotion.setAdapter(promotionAdapter);
            }
            holder.tv_productcost_old.getPaint().setAntiAlias(true);
            holder.tv_productcost_old.getPaint().setFlags(16);
            holder.tv_product_name.setText(bean.name);
            // A non-empty promotionPrice becomes the main price and the regular price moves to the
            // old-price line. Otherwise the regular price is the main price, and marketPrice fills
            // the old-price line or, when null, the line is hidden.
            if (bean.promotionPrice != null && bean.promotionPrice.length() > 0) {
                holder.tv_product_cost.setText(UiUtils.getMoney(mContext, bean.promotionPrice));
                holder.tv_productcost_old.setVisibility(View.VISIBLE);
                holder.tv_productcost_old.setText("￥" + bean.price);
            } else {
                holder.tv_product_cost.setText(UiUtils.getMoney(mContext, bean.price));
                if (bean.marketPrice != null) {
                    holder.tv_productcost_old.setVisibility(View.VISIBLE);
                    holder.tv_productcost_old.setText("￥" + bean.marketPrice);
                } else {
                    holder.tv_productcost_old.setVisibility(View.GONE);
                }
            }
            holder.tv_product_sold.setText("已售：" + bean.mpSalesVolume);
            GlideUtil.display(mContext, bean.url300x300, 200).into(holder.iv_product_pic);
            // The add-to-cart icon is hidden, but it still gets a listener that only shows a
            // toast.
            holder.iv_addtocart.setVisibility(View.GONE);
            holder.iv_addtocart.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View view) {
                    ToastUtils.showShort("添加成功");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Clicking the row passes the position and bean captured at this bind to the base
            // adapter's item listener, if one is set.
            holder.rl_search_item.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (LoveGuessAdapter.this.mOnItemClickListener != null)
                        LoveGuessAdapter.this.mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * TYPE_ITEM inflates the product card with no parent, while header and footer reuse the stored
     * views. Any view lacking the card's ids leaves those holder fields null, because findViewById
     * returns null on a miss.
     */
    protected BaseRecyclerViewHolder createViewHold(ViewGroup group, int viewType) {
        View v = null;
        switch (viewType) {
            case TYPE_ITEM: {
                v = View.inflate(group.getContext(), R.layout.item_recycler_loveguess, null);
                break;
            }
            case TYPE_HEADER: {// HEADER

                v = headView;
                break;
            }
            case TYPE_FOOT: {// FOOT
                v = footView;
                break;
            }
            default: {

            }
        }
        return new LoveGuessViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM; // 默认显示  ITEM
        if (headViewSize == 1 && position == TYPE_HEADER) {// 需要addHeadView() 并且 position为0 显示 header
            type = TYPE_HEADER;
        } else if (footViewSize == 1 && position == (getItemCount() - 1)) {// 需要addFootView() 并且 显示最后一项 position=getItemCount()-1 显示 FOOTER
            type = TYPE_FOOT;
        }
        return type;
    }

    /**
     * Passes the last slot index, not the count. Ten products with a header and a footer call
     * change(11, true, true).
     */
    public void setChangeGridLayoutManager(ChangeGridLayoutManagerSpance changeGridLayoutManager) {
        this.changeGridLayoutManager = changeGridLayoutManager;
        this.changeGridLayoutManager.change(getItemCount() - 1, isAddHead, isAddFoot);

    }

    public int getItemCount() {
        return mDatas.size() + headViewSize + footViewSize;
    }


    /**
     * Replaces any earlier header, and the header takes slot 0 from the next layout pass.
     */
    public void addHeadView(View view) {
        headView = view;
        headViewSize = 1;
        isAddHead = true;
    }

    public void addFootView(View view) {
        footView = view;
        footViewSize = 1;
        isAddFoot = true;
    }

    /**
     * Looks up the card's child views once per holder so that binding does not search the view
     * tree again.
     */
    public static class LoveGuessViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_product_name;
        public TextView tv_product_cost;
        public ImageView iv_product_pic;
        public ImageView iv_addtocart;
        public TextView tv_product_sold;
        public RecyclerView recycler_promotion;
        public RelativeLayout rl_search_item;
        public TextView tv_productcost_old;

        public LoveGuessViewHolder(View view) {
            super(view);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_cost = view.findViewById(R.id.tv_product_cost);
            iv_product_pic = view.findViewById(R.id.iv_product_pic);
            iv_addtocart = view.findViewById(R.id.iv_addtocart);
            recycler_promotion = view.findViewById(R.id.recycler_promotion);
            rl_search_item = view.findViewById(R.id.rl_search_item);
            tv_product_sold = view.findViewById(R.id.tv_product_sold);
            tv_productcost_old = view.findViewById(R.id.tv_productcost_old);
        }
    }

    /**
     * 更新状态
     */
    public interface ChangeGridLayoutManagerSpance {
        /**
         * The value given as itemCount is getItemCount() - 1, computed in
         * setChangeGridLayoutManager.
         */
        void change(int itemCount, boolean isAddHead, boolean isAddFoot);
    }
}
