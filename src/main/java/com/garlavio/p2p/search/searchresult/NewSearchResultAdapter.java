/*
 * Binds search-result products into recycler rows, using a vertical or horizontal item layout
 * chosen once at construction. Each bind sets the image, an optional corner badge, a sold-out
 * overlay, the price with a struck-through original price, promotion icons, the comment count and
 * the cart quantity controls. It also installs fresh click listeners that pass the row's product
 * to callbacks registered through the chainable setters. Row views are recycled, so most checks
 * set visibility in both branches to clear state left over from an earlier product.
 */
package com.garlavio.p2p.search.searchresult;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.PreventDoubleClickListener;
import com.garlavio.p2p.commonaalitybean.Promotion;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.garlavio.p2p.utils.BitmapUtil;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSearchResultAdapter extends BaseRecyclerViewAdapter<ResultBean.ProductBean> {
    private OnItemClickListener mOnItemClickListener;
    private OnBtnAddClickListener mOnBtnAddClickListener;
    private OnBtnSubtractClickListener mOnBtnSubtractClickListener;
    /**
     * True selects item_list_product_vertical and false item_list_product_horizontal. It is set
     * only in the constructor.
     */
    private boolean isGirdItem;

    public NewSearchResultAdapter(Context context, List<ResultBean.ProductBean> data, boolean isGirdItem) {
        super(context, data);
        this.isGirdItem = isGirdItem;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The cast holds because createViewHold returns only OrientationProductViewHolder
        // instances.
        OrientationProductViewHolder viewHolder = (OrientationProductViewHolder) holder;
        // The final item is captured by the listeners below, so a click reports the product bound
        // here rather than re-reading a position that may have shifted.
        final ResultBean.ProductBean item = mDatas.get(position);

        // A new listener replaces whatever an earlier product left on this recycled row.
        viewHolder.mLlItem.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(item);
            }
        });
        GlideUtil.displaySource(mContext,item.picUrl).into(viewHolder.mIvProductIcon);
        // A null or empty scripts list hides the corner badge.
        if (item.scripts!=null && item.scripts.size()>0){
                // 只显示最后一个角标
                ResultBean.Scripts data = item.scripts.get(item.scripts.size()-1);
                // The badge shows only when the last entry is non-null and its URL passes
                // BitmapUtil.isImage; otherwise it is hidden.
                if (data!= null && BitmapUtil.isImage(data.scriptIconUrl)){
                    GlideUtil.display(mContext,data.scriptIconUrl).into(viewHolder.img_scripts);
                    viewHolder.img_scripts.setVisibility(View.VISIBLE);
                    // Margins and gravity are rewritten on every bind because layout params stay
                    // attached to the recycled ImageView.
                    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)viewHolder.img_scripts.getLayoutParams();
                    p.setMargins(0,0,0,0);
                    // displayType 0 is top-left, 1 top-right, 2 bottom-right, and any other value
                    // bottom-left; for example, 3 places the badge bottom-left.
                    if (data.getDisplayType()==0){
                        p.gravity = Gravity.TOP | Gravity.LEFT;
                    }else if (data.getDisplayType()==1){
                        p.gravity = Gravity.TOP | Gravity.RIGHT;
                    }else if (data.getDisplayType()==2){
                        p.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        p.setMargins(0,0,0,0);
                    }else {
                        p.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    }
                    viewHolder.img_scripts.setLayoutParams(p);
                }else {
                    viewHolder.img_scripts.setVisibility(View.GONE);
                }
        } else {
            viewHolder.img_scripts.setVisibility(View.GONE);
        }

        if (item.isPreSellProduct()) {
            // A totalLimitNum of -1 is treated as no cap, so the overlay never shows. Otherwise it
            // shows once bookings reach the limit; for example, limit 50 with 50 booked shows it
            // and 49 booked hides it.
            if (item.totalLimitNum != -1 && item.presellBookedNum >= item.totalLimitNum) {
                viewHolder.mFlSellOut.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mFlSellOut.setVisibility(View.GONE);
            }
        } else {
            // A stockNum of -1 takes the same branch as positive stock and hides the overlay; only
            // a stock of exactly 0 shows it.
            if (item.stockNum <= 0 && item.stockNum != -1) {
                if (item.stockNum == 0) {
                    viewHolder.mFlSellOut.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.mFlSellOut.setVisibility(View.GONE);
            }
        }
        viewHolder.mTvProductName.setText(item.name);
        viewHolder.mTvProductPrice.setText(NumberUtils.getMoneyDecimals(item.availablePrice));
        // The original price appears only when the available price is lower, for example 8.5
        // against 10. INVISIBLE rather than GONE keeps its layout space.
        if (item.availablePrice < item.originalPrice) {
            viewHolder.mTvProductMarketPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvProductMarketPrice.setVisibility(View.INVISIBLE);
        }
        viewHolder.mTvProductMarketPrice.setText(NumberUtils.getMoneyDecimals(item.originalPrice));
        viewHolder.mTvProductMarketPrice.getPaint().setAntiAlias(true);
        viewHolder.mTvProductMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //（商品的优惠信息）
        if ((item.promotionList != null && item.promotionList.size() > 0)) {
            // A new PromotionIconAdapterNew over the product's whole promotionList is set on the
            // horizontal icon strip.
            viewHolder.mLlPromotion.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.promotionList.size(); i++) {
                Promotion p = item.promotionList.get(i);
                PromotionIconAdapterNew promotionIconAdapterNew = new PromotionIconAdapterNew(mContext, item.promotionList);
                viewHolder.rc_prom.setAdapter(promotionIconAdapterNew);
            }

        }else {
            // An empty adapter is set so a recycled row drops the previous product's promotion
            // icons, and the strip stays INVISIBLE to keep its space.
            List<Promotion> promotionList = new ArrayList<>();
            PromotionIconAdapterNew promotionIconAdapterNew = new PromotionIconAdapterNew(mContext, promotionList);
            viewHolder.rc_prom.setAdapter(promotionIconAdapterNew);
            viewHolder.mLlPromotion.setVisibility(View.INVISIBLE);
        }
        //（商品的评论信息）
        if (item.commentInfo != null) {
            // A count above zero fills the format_comment string. A zero or negative count, or
            // missing commentInfo, sets the no_comment text and leaves the view invisible.
            if (item.commentInfo.commentNum > 0) {
                viewHolder.mTvProductComment.setVisibility(View.VISIBLE);
                viewHolder.mTvProductComment.setText(String.format(mContext.getString(R.string.format_comment), item.commentInfo.commentNum));
            } else {
                viewHolder.mTvProductComment.setVisibility(View.INVISIBLE);
                viewHolder.mTvProductComment.setText(R.string.no_comment);
            }
        } else {
            viewHolder.mTvProductComment.setVisibility(View.INVISIBLE);
            viewHolder.mTvProductComment.setText(R.string.no_comment);
        }
        //购物车购买数量
        viewHolder.mIvAddCart.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {
                if (mOnBtnAddClickListener != null)
                    mOnBtnAddClickListener.onClick(item);
            }
        });
        // A cartNumber of zero or less hides both the count and the subtract button, leaving only
        // add; with 2, "2" and the subtract button both show.
        if (item.cartNumber <= 0) {
            viewHolder.mTvProductNumber.setVisibility(View.GONE);
        } else {
            viewHolder.mTvProductNumber.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvProductNumber.setText(String.valueOf(item.cartNumber));
        if (item.cartNumber <= 0) {
            viewHolder.mIvSubtractCart.setVisibility(View.GONE);
        } else {
            viewHolder.mIvSubtractCart.setVisibility(View.VISIBLE);
        }
        viewHolder.mIvSubtractCart.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {
                if (mOnBtnSubtractClickListener != null)
                    mOnBtnSubtractClickListener.onClick(item);
            }
        });
    }

    /**
     * 设置item点击监听器
     */
    public NewSearchResultAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Returns the adapter so the three setters can be chained. The click handlers read the
        // listener field when clicked, so a listener set after binding still takes effect, and a
        // null one makes the click do nothing.
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 设置订单上按钮的监听器
     */
    public NewSearchResultAdapter setOnBtnAddClickListener(OnBtnAddClickListener onBtnAddClickListener) {
        mOnBtnAddClickListener = onBtnAddClickListener;
        return this;
    }

    /**
     * 设置订单下按钮的监听器
     */
    public NewSearchResultAdapter setOnBtnSubtractClickListener(OnBtnSubtractClickListener onBtnSubtractClickListener) {
        mOnBtnSubtractClickListener = onBtnSubtractClickListener;
        return this;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // One holder class serves both layouts, so each layout must contain every id that
        // OrientationProductViewHolder looks up.
        return isGirdItem ? new OrientationProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_product_vertical, parent, false)) :
                new OrientationProductViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_product_horizontal, parent, false));
    }

    /**
     * Non-static so it can read the adapter's mContext when building the promotion strip's layout
     * manager.
     */
    class OrientationProductViewHolder extends BaseRecyclerViewHolder {

        LinearLayout mLlItem;
        ImageView mIvProductIcon;
        FrameLayout mFlSellOut;
        TextView mTvProductName;
        LinearLayout mLlPromotion;
        TextView mTvProductPrice;
        TextView mTvProductMarketPrice;
        TextView mTvProductComment;
        ImageView mIvSubtractCart;
        TextView mTvProductNumber;
        ImageView mIvAddCart;
        ImageView img_scripts;
        RecyclerView rc_prom;

        public OrientationProductViewHolder(View itemView) {
            super(itemView);
            mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mIvProductIcon = (ImageView) itemView.findViewById(R.id.iv_product_icon);
            mFlSellOut = (FrameLayout) itemView.findViewById(R.id.fl_sell_out);
            mTvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            mLlPromotion = (LinearLayout) itemView.findViewById(R.id.ll_promotion);
            mTvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            mTvProductMarketPrice = (TextView) itemView.findViewById(R.id.tv_product_market_price);
            mTvProductComment = (TextView) itemView.findViewById(R.id.tv_product_comment);
            mIvSubtractCart = (ImageView) itemView.findViewById(R.id.iv_subtract_cart);
            mTvProductNumber = (TextView) itemView.findViewById(R.id.tv_product_number);
            mIvAddCart = (ImageView) itemView.findViewById(R.id.iv_add_cart);
            img_scripts = (ImageView) itemView.findViewById(R.id.img_scripts);
            rc_prom = (RecyclerView) itemView.findViewById(R.id.rc_prom);
            // The promotion strip scrolls horizontally. Its layout manager is set once per holder,
            // while showViewHolder swaps in a new adapter on each bind.
            LinearLayoutManager  layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_prom.setLayoutManager(layoutManager);
        }

    }

    /**
     * Each of the three callbacks receives the product captured when its row was bound.
     */
    public interface OnItemClickListener {
        void onClick(ResultBean.ProductBean item);
    }

    public interface OnBtnAddClickListener {
        void onClick(ResultBean.ProductBean item);
    }

    public interface OnBtnSubtractClickListener {
        void onClick(ResultBean.ProductBean item);
    }
}
