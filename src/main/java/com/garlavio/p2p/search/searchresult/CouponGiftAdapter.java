/*
 * Binds a list of single-coupon promotion entries into recycler rows, each showing the coupon
 * amount, a theme title and a description built from the usage limit. The base adapter holds
 * mContext and mDatas. createViewHold inflates one row layout and wraps it in a
 * CouponGiftViewHolder. showViewHolder then fills that holder's cached TextViews for each
 * position.
 */
package com.garlavio.p2p.search.searchresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

public class CouponGiftAdapter extends BaseRecyclerViewAdapter<PromotionDetailBean.SingleCouponInfoVO> {


    public CouponGiftAdapter(Context mContext, List<PromotionDetailBean.SingleCouponInfoVO> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createViewHold returns only CouponGiftViewHolder instances;
        // adding another view type here would make this throw ClassCastException.
        CouponGiftViewHolder viewHolder = (CouponGiftViewHolder) holder;
        PromotionDetailBean.SingleCouponInfoVO data = mDatas.get(position);
        viewHolder.tv_price.setText(UiUtils.getDoubleForDouble(data.couponAmount));
        viewHolder.tv_name.setText(data.themeTitle);
        // The limit goes through the same UiUtils formatter as the amount and is then inserted
        // into the format_des_gift_coupon string resource.
        String str = UiUtils.getDoubleForDouble(data.useLimit);
        viewHolder.tv_des.setText(String.format(mContext.getString(R.string.format_des_gift_coupon), str));

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row's root layout params resolve against
        // the RecyclerView, which adds the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_coupon_gift, parent, false);

        return new CouponGiftViewHolder(itemView);
    }

    public static class CouponGiftViewHolder extends BaseRecyclerViewHolder {

        public TextView tv_des;
        public TextView tv_name;
        public TextView tv_price;

        /**
         * The three TextViews are looked up once per inflated row, so binding a recycled row does
         * no further findViewById calls.
         */
        public CouponGiftViewHolder(View itemView) {
            super(itemView);

            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);


        }
    }
}
