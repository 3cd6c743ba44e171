/*
 * Restyles each product row in the search results after the parent adapter has bound it. The price
 * gets a fixed color, the sold count is shown and the add-to-cart button is hidden. The old-price
 * view shows only when the promotion or market price is above zero. Margins for the price,
 * add-to-cart and old-price views are computed in dp-converted pixels, and are applied only when
 * showFlag equals 1001.
 */
package com.garlavio.haihang.bazaar.search;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.search.searchresult.SearchResultAdapter;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.garlavio.p2p.utils.PxUtils;

import java.util.List;

public class DesSearchResultAdapter extends SearchResultAdapter {
    public DesSearchResultAdapter(Context context, List datas, int showFlag) {
        super(context, datas, showFlag);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder basevholder, int position) {
        super.showViewHolder(basevholder, position);
        // Every item in the data list must be a ProductBean; any other type throws
        // ClassCastException.
        ResultBean.ProductBean goodBean = (ResultBean.ProductBean) getDatas().get(position);
        SearchResultViewHolder vHolder = (SearchResultViewHolder) basevholder;
        vHolder.tv_product_cost.setTextColor(mContext.getResources().getColor(R.color.dessystem_bg));
        vHolder.tv_product_sold.setVisibility(View.VISIBLE);
        vHolder.iv_addtocart.setVisibility(View.GONE);


        // Example: promotionPrice 0 with marketPrice 12 shows the old price, and both at 0 hide
        // it.
        if (goodBean.promotionPrice > 0) {
            vHolder.tv_productcost_old.setVisibility(View.VISIBLE);
        } else if (goodBean.marketPrice > 0) {
            vHolder.tv_productcost_old.setVisibility(View.VISIBLE);
        } else {
            vHolder.tv_productcost_old.setVisibility(View.GONE);
        }

        // setMargins changes the params object the view already holds, but only the
        // setLayoutParams calls for showFlag 1001 hand them back to the views.
        RelativeLayout.LayoutParams paramscost = (RelativeLayout.LayoutParams) vHolder.tv_product_cost.getLayoutParams();
        paramscost.setMargins(PxUtils.dipTopx(12), PxUtils.dipTopx(4), 0, 0);
        RelativeLayout.LayoutParams paramsaddcart = (RelativeLayout.LayoutParams) vHolder.iv_addtocart.getLayoutParams();
        paramsaddcart.setMargins(PxUtils.dipTopx(0), PxUtils.dipTopx(4), PxUtils.dipTopx(15), 0);
        RelativeLayout.LayoutParams paramscostold = (RelativeLayout.LayoutParams) vHolder.tv_productcost_old.getLayoutParams();
        paramscostold.setMargins(PxUtils.dipTopx(12), PxUtils.dipTopx(8), 0, 0);
        if (showFlag == 1001) {
            vHolder.tv_product_cost.setLayoutParams(paramscost);
            vHolder.iv_addtocart.setLayoutParams(paramsaddcart);
            vHolder.tv_productcost_old.setLayoutParams(paramscostold);
        }
    }
}
