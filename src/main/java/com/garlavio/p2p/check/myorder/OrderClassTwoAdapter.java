/*
 * Fills one goods row of a store: the picture loaded by GlideUtil from picUrl, the name, the price
 * after a currency sign, the count and a gift tag. OrderClassOneAdapter makes one of these per
 * store row and gives it that store's productList.
 */
package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean.DataEntity.MerchantListEntity.ProductListEntity;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.UiUtils;

/**
 * The goods of one store of the order being confirmed: picture, name, price, number; gifts marked.
 */
public class OrderClassTwoAdapter extends HolderAdapter<ProductListEntity, OrderClassTwoAdapter.ViewHolder> {

    public OrderClassTwoAdapter(Context context) {
        super(context, R.layout.item_order_class_two);
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void showItem(ViewHolder holder, int position) {
        ProductListEntity product = mData.get(position);
        GlideUtil.display(context, holder.iv_product, product.picUrl);
        holder.tv_name.setText(product.name);
        holder.tv_price.setText("¥" + UiUtils.getDoubleForDouble(product.price));
        // The count is shown as x followed by the number, so a num of 3 gives x3.
        holder.tv_product_num.setText("x" + product.num);
        // Visibility is set both ways on every bind because row views are reused; otherwise a gift
        // tag would linger on a later row that is not a gift. GONE also frees the tag's space.
        holder.tv_gift.setVisibility(product.isGift == 1 ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder {
        public ImageView iv_product;
        public TextView tv_name, tv_price, tv_product_num, tv_gift;

        ViewHolder(View view) {
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_product_num = (TextView) view.findViewById(R.id.tv_product_num);
            tv_gift = (TextView) view.findViewById(R.id.tv_gift);
        }
    }
}
