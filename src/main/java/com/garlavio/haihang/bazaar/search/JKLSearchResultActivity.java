/*
 * Extends the shared search result screen with analytics. Before the parent binds a page of
 * results, it sends a search event for the first page of a non-empty keyword. After the parent
 * handles a successful add to cart, it sends an add-to-cart event for that product.
 */
package com.garlavio.haihang.bazaar.search;

import android.text.TextUtils;

import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.AddToShoppingCartData;
import com.garlavio.haihang.bazaar.sensors_data.data.SearchData;
import com.garlavio.p2p.search.searchresult.SearchResultActivity;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;

/**
 * JKL 搜索结果列表
 */
public class JKLSearchResultActivity extends SearchResultActivity {

    @Override
    public void initSearchList(ResultBean resultBean) {
        // 统计搜索事件
        trackSensorsData(resultBean);
        super.initSearchList(resultBean);
    }

    /**
     * 统计搜索事件
     */
    private void trackSensorsData(ResultBean resultBean) {
        // Limited to page 1 so that loading more pages of the same search sends no extra event;
        // the isFromHistory and isFromRecommend flags travel with the event.
        if (pageNo == 1 && !TextUtils.isEmpty(key)) {
            // hasResult is false when any level is null or the product list is empty.
            boolean hasResult = resultBean != null && resultBean.data != null && resultBean.data.productList != null && resultBean.data.productList.size() > 0;
            SearchData bean = new SearchData(key,hasResult);
            bean.setHistory(isFromHistory).setRecommend(isFromRecommend);
            SensorsDataManager.trackSeach(bean);
        }
    }

    /**
     * 添加购物车成功
     *
     * @param productBean
     */
    @Override
    protected void onAddToShoppingCartSucceeded(ResultBean.ProductBean productBean) {
        super.onAddToShoppingCartSucceeded(productBean);

        trackAddToShoppingcart(productBean);
    }

    private void trackAddToShoppingcart(ResultBean.ProductBean productBean) {
        // A null product sends no event.
        if (productBean == null){
            return;
        }

        AddToShoppingCartData bean = new AddToShoppingCartData(productBean.mpId+"",productBean.name);
        // Each event counts one item at the product's availablePrice and carries a fixed entrance
        // label.
        bean.setPricePerCommodity(productBean.availablePrice).setShoppingcartEntrance("搜索结果列表").setCommodityNumber(1);
        SensorsDataManager.trackAddToShoppingcart(bean);
    }
}
