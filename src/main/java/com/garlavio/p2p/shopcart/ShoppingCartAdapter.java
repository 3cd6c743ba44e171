/*
 * Turns flattened ShopData rows into views, picks a holder by row type and wires each control to a
 * ShopcartInterface, which in the cart is the fragment passing changes to its presenter; the
 * adapter never edits cart data itself. The fragment swaps the list with setData and sets
 * editFalge directly before notifying, so each bind reads the current mode. Icons and price colour
 * are read on every bind, so they can be replaced before rows are drawn.
 */
package com.garlavio.p2p.shopcart;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

/**
 * The cart list: merchant heads with their check box, promotion heads, products with check box and
 * quantity stepper (kept between 1 and the stock; hidden while editing), the chosen gift, the
 * products no longer on sale with their clean button, or the empty cart.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<ShopData> data;
    /**
     * true while settling, when product rows show the quantity stepper; false while editing, when
     * the stepper is hidden. It is read only at bind time, so a change shows only after a notify.
     */
    protected boolean editFalge;
    /** The type of the row being bound. */
    protected int itemtype;
    /**
     * Every row listener calls this directly, so it has to be set before rows can be clicked.
     */
    private ShopcartInterface shopcartInterface;
    private int iconTrue = R.drawable.common_btn_selected, iconFalse = R.drawable.common_btn_unselected;
    /**
     * Holds a resolved colour value, not a resource id.
     */
    private int priceColor;

    /**
     * Starts with the theme colour and the default check icons; the fragment replaces both right
     * after construction.
     */
    public ShoppingCartAdapter(Context context, List<ShopData> data, boolean editFalge) {
        mContext = context;
        this.data = data;
        this.editFalge = editFalge;
        priceColor = context.getResources().getColor(R.color.theme_color);
    }

    /**
     * Replaces the whole list and redraws every row, so all positions are read again from the new
     * list.
     */
    public void setData(List<ShopData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setShopcartInterface(ShopcartInterface shopcartInterface) {
        this.shopcartInterface = shopcartInterface;
    }

    /**
     * The first id is drawn for checked rows, the second for unchecked ones.
     */
    public void setSelectIcon_true(int iconTrue, int iconFalse) {
        this.iconTrue = iconTrue;
        this.iconFalse = iconFalse;
    }

    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's itemType is the view type, so onCreateViewHolder receives one of ShopData's
        // TYPE_ constants.
        return data.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Product and failure rows share the default product layout; bindProduct tells them apart
        // by type.
        switch (viewType) {
            case ShopData.TYPE_MERCHANT:
                return new MerchantHolder(inflater.inflate(R.layout.item_shopcart_merchant, parent, false));
            case ShopData.TYPE_PROMOTION:
                return new PromotionHolder(inflater.inflate(R.layout.item_shopcart_promotion, parent, false));
            case ShopData.TYPE_GIFT:
                return new GiftHolder(inflater.inflate(R.layout.item_shopcart_gift, parent, false));
            case ShopData.TYPE_FAILURE_HEAD:
                return new FailureHeadHolder(inflater.inflate(R.layout.item_shopcart_failure_head, parent, false));
            case ShopData.TYPE_EMPTY:
                return new EmptyHolder(inflater.inflate(R.layout.item_shopcart_empty, parent, false));
            default:
                return new ProductHolder(inflater.inflate(R.layout.item_shopcart_product, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final local, so the click lambdas below keep this bind's row even after the holder is
        // reused.
        final ShopData row = data.get(position);
        itemtype = row.itemType;
        switch (itemtype) {
            case ShopData.TYPE_MERCHANT:
                MerchantHolder m = (MerchantHolder) holder;
                m.tv_merchant_name.setText(row.merchant.merchantName);
                m.iv_merchant_check.setImageResource(row.merchant.checked == 1 ? iconTrue : iconFalse);
                // Sends the opposite of the current state: checked 1 asks to uncheck, any other
                // value asks to check.
                m.iv_merchant_check.setOnClickListener(v -> shopcartInterface.checkMerchant(row.merchant, row.merchant.checked != 1));
                break;
            case ShopData.TYPE_PROMOTION:
                PromotionHolder p = (PromotionHolder) holder;
                p.tv_promotion_tag.setText(row.promotion.getPromIconText());
                p.tv_promotion_name.setText(row.promotion.displayName);
                p.tv_promotion_state.setText(row.promotion.isSuit ? R.string.promotion_suit : R.string.promotion_not_suit);
                break;
            case ShopData.TYPE_GIFT:
                GiftHolder g = (GiftHolder) holder;
                g.tv_gift_name.setText(mContext.getString(R.string.gift_name, row.gift.name, row.gift.num));
                // Gift rows need their promotion as well: its type and whether it has been reached
                // go to the gift picker.
                g.tv_gift_change.setOnClickListener(v -> shopcartInterface.changeGif(row.promotion, row.promotion.promotionType, row.gift, row.promotion.isSuit));
                break;
            case ShopData.TYPE_FAILURE_HEAD:
                ((FailureHeadHolder) holder).clean_failproduct_button.setOnClickListener(v -> shopcartInterface.cleanFailure());
                break;
            case ShopData.TYPE_EMPTY:
                ((EmptyHolder) holder).txt_goshopp.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_item", 0);
                    JumpUtils.ToActivity("main", bundle);
                });
                break;
            default:
                // Covers product and failure rows; only TYPE_PRODUCT counts as valid, meaning it
                // can be checked and stepped.
                bindProduct((ProductHolder) holder, row.getProductList(), itemtype == ShopData.TYPE_PRODUCT);
        }
    }

    /**
     * Fills a product row and sets every listener again on each bind, because holders are reused.
     * Failure rows (valid false) keep the check box's space but hide it, show the state label and
     * never show the stepper.
     */
    private void bindProduct(ProductHolder h, final ShopCartBean.ProductList product, boolean valid) {
        GlideUtil.display(mContext, h.iv_product_pic, product.getPicUrl());
        h.tv_product_name.setText(product.getName());
        h.tv_product_price.setText(UiUtils.getMoney(mContext, product.getPrice()));
        h.tv_product_price.setTextColor(priceColor);
        h.tv_product_original.setText("¥" + product.getOriginalPrice());
        h.tv_product_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        h.tv_product_num.setText(String.valueOf(product.getNum()));
        // INVISIBLE, unlike GONE, keeps the box's space in failure rows.
        h.iv_product_check.setVisibility(valid ? View.VISIBLE : View.INVISIBLE);
        h.iv_product_check.setImageResource(product.getChecked() == 1 ? iconTrue : iconFalse);
        h.tv_product_state.setVisibility(valid ? View.GONE : View.VISIBLE);
        // The stepper needs both a valid row and settle mode.
        h.ll_product_num.setVisibility(valid && editFalge ? View.VISIBLE : View.GONE);
        // Toggles the same way as the merchant box, by sending the opposite of checked.
        h.iv_product_check.setOnClickListener(v -> shopcartInterface.checkProduct(product, product.getChecked() != 1));
        h.iv_product_pic.setOnClickListener(v -> JumpUtils.toProductDetailPage(product.getMpId() + ""));
        // Disabled at 1, so '-' never asks for 0; at 2 it asks for 1.
        h.tv_product_sub.setEnabled(product.getNum() > 1);
        h.tv_product_sub.setOnClickListener(v -> shopcartInterface.editNum(product, product.getNum() - 1));
        h.tv_product_add.setOnClickListener(v -> {
            // With num 5 and stockNum 5, 6 is over the stock and only a message shows; with
            // stockNum 6 the request for 6 goes through.
            if (product.getNum() + 1 > product.getStockNum()) {
                ToastUtils.showShort(mContext.getString(R.string.property_stock, product.getStockNum()));
            } else {
                onAddToShoppingCart(product);
            }
        });
        // Tapping the number opens the quantity window instead of stepping by one.
        h.tv_product_num.setOnClickListener(v -> shopcartInterface.showProperty(product));
    }

    /** "+" on a product with stock left: one more of it. */
    protected void onAddToShoppingCart(ShopCartBean.ProductList productList) {
        // Subclasses may replace this; the stock check has already passed when it runs.
        shopcartInterface.editNum(productList, productList.getNum() + 1);
    }

    /** What the rows ask the cart to do. */
    public interface ShopcartInterface {
        /**
         * checked is the state being asked for, not the current one.
         */
        void checkProduct(ShopCartBean.ProductList product, boolean checked);

        void checkMerchant(ShopCartBean.MerchantList merchant, boolean checked);

        /**
         * num is the new total quantity, not a change.
         */
        void editNum(ShopCartBean.ProductList product, int num);

        void showProperty(ShopCartBean.ProductList product);

        void changeGif(ShopCartBean.Promotion promotion, int type, ShopCartBean.GiftProductList gift, boolean isSuit);

        /**
         * Asks to drop every product no longer on sale; the listener collects their ids itself.
         */
        void cleanFailure();
    }

    static class MerchantHolder extends RecyclerView.ViewHolder {
        ImageView iv_merchant_check;
        TextView tv_merchant_name;

        /**
         * Holders look their views up once; binding only sets content and listeners.
         */
        MerchantHolder(View v) {
            super(v);
            iv_merchant_check = (ImageView) v.findViewById(R.id.iv_merchant_check);
            tv_merchant_name = (TextView) v.findViewById(R.id.tv_merchant_name);
        }
    }

    static class PromotionHolder extends RecyclerView.ViewHolder {
        TextView tv_promotion_tag, tv_promotion_name, tv_promotion_state;

        PromotionHolder(View v) {
            super(v);
            tv_promotion_tag = (TextView) v.findViewById(R.id.tv_promotion_tag);
            tv_promotion_name = (TextView) v.findViewById(R.id.tv_promotion_name);
            tv_promotion_state = (TextView) v.findViewById(R.id.tv_promotion_state);
        }
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        TextView tv_gift_name, tv_gift_change;

        GiftHolder(View v) {
            super(v);
            tv_gift_name = (TextView) v.findViewById(R.id.tv_gift_name);
            tv_gift_change = (TextView) v.findViewById(R.id.tv_gift_change);
        }
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        ImageView iv_product_check, iv_product_pic;
        TextView tv_product_name, tv_product_price, tv_product_original, tv_product_state, tv_product_sub, tv_product_num, tv_product_add;
        View ll_product_num;

        ProductHolder(View v) {
            super(v);
            iv_product_check = (ImageView) v.findViewById(R.id.iv_product_check);
            iv_product_pic = (ImageView) v.findViewById(R.id.iv_product_pic);
            tv_product_name = (TextView) v.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) v.findViewById(R.id.tv_product_price);
            tv_product_original = (TextView) v.findViewById(R.id.tv_product_original);
            tv_product_state = (TextView) v.findViewById(R.id.tv_product_state);
            ll_product_num = v.findViewById(R.id.ll_product_num);
            tv_product_sub = (TextView) v.findViewById(R.id.tv_product_sub);
            tv_product_num = (TextView) v.findViewById(R.id.tv_product_num);
            tv_product_add = (TextView) v.findViewById(R.id.tv_product_add);
        }
    }

    /** Head of the products no longer on sale. */
    public static class FailureHeadHolder extends RecyclerView.ViewHolder {
        public TextView clean_failproduct_button;

        FailureHeadHolder(View v) {
            super(v);
            clean_failproduct_button = (TextView) v.findViewById(R.id.clean_failproduct_button);
        }
    }

    /** The empty cart. */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public TextView txt_goshopp;

        EmptyHolder(View v) {
            super(v);
            txt_goshopp = (TextView) v.findViewById(R.id.txt_goshopp);
        }
    }
}
