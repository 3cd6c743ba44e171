/*
 * Cart list adapter that keeps the base binding and then restyles two special rows with the golden
 * border and text colour: the clear-invalid-products button on the failure header row and the
 * go-shopping text on the empty-cart row. It also hooks the base add-to-cart handling to send an
 * analytics event.
 */
package com.garlavio.haihang.bazaar.shopcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.AddToShoppingCartData;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.shopcart.ShopData;
import com.garlavio.p2p.shopcart.ShoppingCartAdapter;

import java.util.List;

public class DsShopCartAdapter extends ShoppingCartAdapter {

    public DsShopCartAdapter(Context context, List<ShopData> data, boolean editFalge) {
        super(context, data, editFalge);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The restyling runs after the super call, so it overrides the colours the base binding
        // set. The cast assumes the holder matches the inherited itemtype value.
        if (itemtype == ShopData.TYPE_FAILURE_HEAD) {
            ShoppingCartAdapter.FailureHeadHolder failureHead = (ShoppingCartAdapter.FailureHeadHolder) holder;
            failureHead.clean_failproduct_button.setBackgroundResource(R.drawable.border_golden);
            failureHead.clean_failproduct_button.setTextColor(mContext.getResources().getColor(R.color.border_golden));
        } else if (itemtype == ShopData.TYPE_EMPTY) {
            // The cast relies on the base adapter creating EmptyHolder for TYPE_EMPTY.
            ShoppingCartAdapter.EmptyHolder empty = (ShoppingCartAdapter.EmptyHolder) holder;
            empty.txt_goshopp.setTextColor(mContext.getResources().getColor(R.color.border_golden));
            empty.txt_goshopp.setBackgroundResource(R.drawable.border_golden);
        }
    }

    @Override
    protected void onAddToShoppingCart(ShopCartBean.ProductList productList) {
        // The base add-to-cart handling runs first, then the analytics event is recorded.
        super.onAddToShoppingCart(productList);
        trackAddToShoppingcart(productList);
    }

    /**
     * Reports one unit of the product with its price and the cart-page entrance label. A null
     * product is ignored, and the id is turned into text by concatenation, so mpId 123 becomes
     * "123".
     */
    private void trackAddToShoppingcart(ShopCartBean.ProductList product) {
        if (product == null) {
            return;
        }
        String id = product.getMpId() + "";
        String name = product.getName();
        AddToShoppingCartData data = new AddToShoppingCartData(id, name);
        data.setPricePerCommodity(product.getPrice())
                .setShoppingcartEntrance("购物车")
                .setCommodityNumber(1);
        SensorsDataManager.trackAddToShoppingcart(data);
    }

}
