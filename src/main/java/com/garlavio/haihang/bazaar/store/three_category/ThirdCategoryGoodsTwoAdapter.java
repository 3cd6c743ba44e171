/*
 * Binds one product row: name, image, price, a struck-through original price when that price is
 * higher, promotion icons and a sold-out overlay. Tapping the row opens the detail page for its
 * mpId. Tapping the add button hands the mpId as a string to the registered OnAddCartListener.
 * Both taps are then reported to the Sensors click tracker.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.store.bean.ThreeCategoryGoodsBean;
import com.garlavio.p2p.commonaalitybean.Promotion;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ThirdCategoryGoodsTwoAdapter extends BaseQuickAdapter<ThreeCategoryGoodsBean.DataBean.ProductListBean, BaseViewHolder> {
    private boolean mShopIsRest;
    /**
     * Set by the outer adapter after construction; while it is null, add-button taps are only
     * tracked.
     */
    private OnAddCartListener onAddCartListener;

    public ThirdCategoryGoodsTwoAdapter(@Nullable List<ThreeCategoryGoodsBean.DataBean.ProductListBean> data) {
        super(R.layout.item_third_goods_category, data);
        mShopIsRest = false;
    }

    @Override
    protected void convert(BaseViewHolder helper,final ThreeCategoryGoodsBean.DataBean.ProductListBean bean) {
        //商品标题
        helper.setText(R.id.item_good_shop_name, bean.getName());
        GlideUtil.display(mContext,bean.getPicUrl()).into((ImageView) helper.getView(R.id.item_three_goods_img));
        //商品价格
        double availablePrice= bean.getAvailablePrice();
        helper.setText(R.id.item_three_goods_price,"¥"+UiUtils.getDoubleForDouble(availablePrice));

        // The listener captures this bind's bean, which is why the parameter is final; rebinding a
        // recycled row replaces the listener.
        helper.setOnClickListener(R.id.linear_item_three_goods, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                JumpUtils.toProductDetailPage(bean.getMpId() + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //原价
        double originalPrice = bean.getOriginalPrice();
        TextView textView = helper.getView(R.id.item_three_goods_source);
        // Example: available 59.0 against original 79.0 shows the original price struck through;
        // equal prices, or a lower original, hide that block.
        if (availablePrice<originalPrice){
            helper.setVisible(R.id.rl_three_goods_source, true);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText("¥"+UiUtils.getDoubleForDouble(originalPrice));
        }else {
            helper.setVisible(R.id.rl_three_goods_source, false);
        }
        //加入购物车
        helper.setOnClickListener(R.id.linear_add_three_goods, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) {
                    onAddCartListener.onAddCart(String.valueOf(bean.getMpId()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        LinearLayout mLinearPromotion = helper.getView(R.id.linear_three_goods_promotion);
        if (bean.promotionIcon != null && bean.promotionIcon.size() > 0) {
            mLinearPromotion.setVisibility(View.VISIBLE);
            // Rows are recycled, so icons from the last product bound here are cleared before the
            // new ones are added.
            mLinearPromotion.removeAllViews();
            for (int i = 0; i < bean.promotionIcon.size(); i++) {
                Promotion promotion = bean.promotionIcon.get(i);
                ImageView imageView = new ImageView(mContext);
                // The view is added before its layout params are read, because a new view has none
                // until a parent assigns them; the 160 by 80 pixel size is applied afterwards.
                mLinearPromotion.addView(imageView);
                imageView.setPadding(20, 10, 0, 10);
                ViewGroup.LayoutParams para = imageView.getLayoutParams();
                para.height = 80;
                para.width = 160;
                Picasso.with(mContext).load(promotion.getIconUrl()).into(imageView);
                imageView.setLayoutParams(para);
            }
        } else {
            helper.setVisible(R.id.linear_three_goods_promotion, false);
            // The strip ends up INVISIBLE rather than gone, so it keeps its space in the layout.
            mLinearPromotion.setVisibility(View.INVISIBLE);
        }

        // A stock of -1 is left out of the sold-out case: 0 or -3 shows the overlay, while -1 or
        // 12 hides it.
        if (bean.getStockNum() != -1 && bean.getStockNum() <= 0) {//商品售罄
            helper.setVisible(R.id.fl_goods_sell_out, true);
        } else {//库存充足
            helper.setVisible(R.id.fl_goods_sell_out, false);
        }
    }




    /**
     * Package-private; the outer adapter calls it right after building each nested adapter.
     */
    void setOnAddCartListener(OnAddCartListener listener) {
        this.onAddCartListener = listener;
    }

    /**
     * ThirdCategoryGoodsAdapter implements this and forwards the id to the presenter's addToCart.
     */
    public interface OnAddCartListener {
        /**
         * 添加到购物车
         */
        void onAddCart(String mpId);
    }
}
