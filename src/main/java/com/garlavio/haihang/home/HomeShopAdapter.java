/*
 * Binds a RecyclerView of shops, with an optional single header and footer view around the data
 * rows. Adapter positions are shifted by the header count when mapped to data indexes. Each data
 * row shows a shop's logo, name, distance and sales text, plus a nested four-column product grid,
 * freight text and promotion icons. Tapping a row opens the goods screen for that merchant. Header
 * and footer must be added before setChangeGridLayoutManager is called, because that call reports
 * the current last position and flags straight away.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.home.adapter.HomeShopMerchantAdapter;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.recycleviewutils.FullyGridLayoutManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeShopAdapter extends BaseRecyclerViewAdapter {

    /**
     * Receives the index of the last position and whether a header or footer is present.
     */
    private ChangeGridLayoutManagerSpance changeGridLayoutManager;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;

    private View headView;
    private View footView;
    /**
     * Either 0 or 1. With a header, adapter position 3 maps to data index 2.
     */
    private int headViewSize = 0;
    private int footViewSize = 0;

    /**
     * Passed to the layout callback so it can treat the first or last position specially.
     */
    private boolean isAddFoot = false;
    private boolean isAddHead = false;

    public HomeShopAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {

        // The guard skips binding for header, footer and positions beyond the data list.
        if (getItemViewType(position) == TYPE_ITEM && mDatas.size() > position - headViewSize) {
            StoreViewHolder viewHolder = (StoreViewHolder) holder;
            // Subtracts the header count, so position 1 with a header reads data index 0.
            final StoreBean.DataBean.DataListBean bean = (StoreBean.DataBean.DataListBean) getDatas().get(position - headViewSize);
            if (!TextUtils.isEmpty(bean.logo)) {
                // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap
                // memory. The logo resource is shown while loading and on error.
                Picasso.with(mContext).load(bean.logo).config(Bitmap.Config.RGB_565).placeholder(R.drawable.logo).error(R.drawable.logo).into(viewHolder.mImageViewStoreCover);
            }
            if (!TextUtils.isEmpty(bean.merchantShopName)) {
                viewHolder.mTextViewStoreName.setText(bean.merchantShopName);
            }
            if (!TextUtils.isEmpty(bean.awayFrom + "")) {
                viewHolder.mTextViewStoreDistance.setText(bean.awayFrom + "");
            }
            if (bean.productList != null && bean.productList.size() > 0) {
                viewHolder.mViewLine.setVisibility(View.VISIBLE);
                viewHolder.mRecyclerViewMerchandise.setVisibility(View.VISIBLE);
                // A new nested adapter is built on every bind. It receives the merchant id as text
                // and lays products out four per row.
                HomeShopMerchantAdapter shopMerchantAdapter = new HomeShopMerchantAdapter(mContext, bean.productList, bean.merchantId + "");
                viewHolder.mRecyclerViewMerchandise.setLayoutManager(new FullyGridLayoutManager(mContext, 4));
                viewHolder.mRecyclerViewMerchandise.setAdapter(shopMerchantAdapter);
            } else {
                viewHolder.mViewLine.setVisibility(View.GONE);
                viewHolder.mRecyclerViewMerchandise.setVisibility(View.GONE);
            }

            // The sales text is shown only when it is present and non-empty; otherwise the view is
            // hidden.
            if (bean.orderVolume != null && !bean.orderVolume.isEmpty()) {
                viewHolder.mTextViewSellSize.setText(bean.orderVolume);
                viewHolder.mTextViewSellSize.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTextViewSellSize.setVisibility(View.GONE);
            }
            if (bean.postageList != null && bean.postageList.size() > 0) {
                // The text is cleared first so a recycled row does not keep the previous shop's
                // freight. Each matching entry overwrites the text, so the last one wins: for
                // entries with isTakeTheir 1, 0 "A", 0 "B", the row shows "B".
                viewHolder.mTextViewFreight.setText("");
                for (int i = 0; i < bean.postageList.size(); i++) {
                    if (bean.postageList.get(i).isTakeTheir == 0) {
                        viewHolder.mTextViewFreight.setText(bean.postageList.get(i).postageDesc);
                        viewHolder.mLinearLayoutFreight.setVisibility(View.VISIBLE);
                    }
                }
                // Visibility is decided from the text set above, which is empty when no entry
                // matches.
                if (viewHolder.mTextViewFreight.getText().toString().isEmpty()) {
                    viewHolder.mLinearLayoutFreight.setVisibility(View.GONE);
                } else {
                    viewHolder.mLinearLayoutFreight.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.mLinearLayoutFreight.setVisibility(View.GONE);
            }
            // Clears icons added by an earlier bind of this recycled row, then adds one padded
            // ImageView per promotion.
            viewHolder.mLinearLayoutPromotion.removeAllViews();
            if (bean.promotionList != null && bean.promotionList.size() > 0) {
                for (int i = 0; i < bean.promotionList.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setPadding(3, 3, 3, 3);
                    viewHolder.mLinearLayoutPromotion.addView(imageView);
                }
            }
            // Sends the merchant id as a string in the bundle to the "activity_goods" route, then
            // records the click for analytics.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("merchantId", bean.merchantId + "");
                    JumpUtils.ToActivity("activity_goods", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int type) {
        // Header and footer types reuse the single stored views, while data rows inflate a fresh
        // layout. All three are wrapped in StoreViewHolder, whose lookups find nothing in a header
        // or footer that lacks those ids.
        View view = null;
        switch (type) {
            case TYPE_HEADER:
                view = headView;
                break;
            case TYPE_ITEM:
                view = View.inflate(parent.getContext(), R.layout.item_home_shop_full, null);
                break;
            case TYPE_FOOT:
                view = footView;
                break;
        }
        return new StoreViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and 5 data rows, the count is 7. Position 0 is the header,
        // position 6 the footer, and positions 1 to 5 are data.
        int type = TYPE_ITEM;

        // The header is at position 0 and the footer at the last position.
        if (headViewSize == 1 && position == 0) {
            type = TYPE_HEADER;
        } else if (footViewSize == 1 && position == getItemCount() - 1) {
            type = TYPE_FOOT;
        }

        return type;
    }

    public void setChangeGridLayoutManager(ChangeGridLayoutManagerSpance changeGridLayoutManager) {
        this.changeGridLayoutManager = changeGridLayoutManager;
        // Fires at once with the current last index. With 5 data rows and both extras, it reports
        // 6, true, true.
        changeGridLayoutManager.change(getItemCount() - 1, isAddHead, isAddFoot);
    }

    @Override
    public int getItemCount() {
        // Data items are counted together with any header and footer.
        return mDatas.size() + headViewSize + footViewSize;
    }

    public interface ChangeGridLayoutManagerSpance {
        void change(int poi, boolean isHead, boolean isFoot);
    }

    /**
     * Only one header is supported: a second call replaces the view and leaves the size at 1.
     */
    public void addHeadView(View view) {
        headView = view;
        headViewSize = 1;
        isAddHead = true;
    }

    /**
     * Only one footer is supported: a second call replaces the view and leaves the size at 1.
     */
    public void addFootView(View view) {
        footView = view;
        footViewSize = 1;
        isAddFoot = true;
    }

    public static class StoreViewHolder extends BaseRecyclerViewHolder {

        public ImageView mImageViewStoreCover;
        public TextView mTextViewStoreName;
        public TextView mTextViewStoreDistance;
        public TextView mTextViewSellSize;
        public RecyclerView mRecyclerViewMerchandise;
        public View mViewLine;
        public ImageView mImageViewStar01;
        public ImageView mImageViewStar02;
        public ImageView mImageViewStar03;
        public ImageView mImageViewStar04;
        public ImageView mImageViewStar05;
        public TextView mTextViewTime;
        public LinearLayout mItemStore;
        private TextView mTextViewFreight;
        private LinearLayout mLinearLayoutFreight;
        private LinearLayout mLinearLayoutPromotion;


        /**
         * Looks up the children of the shop row layout. The freight and promotion containers stay
         * private to this adapter.
         */
        public StoreViewHolder(View itemView) {
            super(itemView);

            mItemStore = (LinearLayout) itemView.findViewById(R.id.ll_item_full);
            mImageViewStoreCover = (ImageView) itemView.findViewById(R.id.item_home_shop_cover_full);
            mTextViewStoreName = (TextView) itemView.findViewById(R.id.item_home_shop_name_full);
            mTextViewStoreDistance = (TextView) itemView.findViewById(R.id.item_home_shop_distance_full);
            mTextViewSellSize = (TextView) itemView.findViewById(R.id.item_home_shop_sell_size);
            mRecyclerViewMerchandise = (RecyclerView) itemView.findViewById(R.id.item_home_shop_recyclerview_merchandise_full);
            mViewLine = itemView.findViewById(R.id.item_view_line_full);
            mTextViewFreight = (TextView) itemView.findViewById(R.id.item_home_shop_freight);
            mLinearLayoutFreight = (LinearLayout) itemView.findViewById(R.id.item_home_shop_ll_freight);
            mLinearLayoutPromotion = (LinearLayout) itemView.findViewById(R.id.item_home_shop_promotion);

        }

    }
}
