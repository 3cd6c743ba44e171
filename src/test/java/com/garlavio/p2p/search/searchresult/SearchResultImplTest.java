/*
 * Calls SearchResultImpl.getList directly with a stub view and checks each filter argument by the
 * products the server sends back. The stub keeps the ResultBean given to initSearchList and treats
 * hideLoading as the end of the request, which search waits for; a failed request leaves the
 * result null. Changing merchantId between searches switches which store's goods come back.
 */
package com.garlavio.p2p.search.searchresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

/**
 * The search request carries what the server filters by: keyword, category, brand, price range, the
 * attribute JSON the filter window made, promotion, sort, page, and the current store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class SearchResultImplTest extends ShopTest {

    /**
     * Only initSearchList and hideLoading record anything, because the results reach the test
     * through those two. context() returns null, so this path runs without a Context.
     */
    static class View implements SearchResultView {
        ResultBean result;
        boolean finished;

        @Override
        public void initSearchList(ResultBean resultBean) {
            result = resultBean;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
            // finished is set here and not in initSearchList, so the wait also ends when the
            // request fails and no result arrives.
            finished = true;
        }

        @Override
        public String getNetTAG() {
            return "test";
        }

        @Override
        public Context context() {
            return null;
        }

        @Override
        public void initCartNum(int cartNum) {
        }

        @Override
        public void initPromotion(CartExtBean cartExtBean) {
        }

        @Override
        public void getCurrentPrice(CurrentProductCostBean currentProductCostBean) {
        }

        @Override
        public void addSuccessful(int quantity) {
        }

        @Override
        public void initPromotionDetail(PromotionDetailBean detailBean) {
        }
    }

    /**
     * A new view for each call keeps the results of earlier searches apart. Arguments go in
     * getList's own order, and its last parameter is passed null.
     */
    private ResultBean search(String key, String sort, int page, String attrJson, String brands, String price, String categories, String promotions) {
        final View view = new View();
        new SearchResultImpl(view).getList(key, sort, page, attrJson, brands, price, categories, promotions, null);
        waitFor(() -> view.finished);
        return view.result;
    }

    private static List<String> names(ResultBean r) {
        List<String> out = new ArrayList<>();
        for (ResultBean.ProductBean p : r.data.productList) {
            out.add(p.name);
        }
        return out;
    }

    @Test
    public void filtersSortAndStoreReachTheServer() {
        OdyApplication.putValueByKey("merchantId", "1002");
        // In store 1002 the keyword 苹果 with sort 14 finds exactly one product.
        ResultBean apples = search("苹果", "14", 1, null, null, null, null, null);
        assertEquals(1, apples.data.totalCount);
        assertEquals("红富士苹果 1kg", apples.data.productList.get(0).name);

        OdyApplication.putValueByKey("merchantId", "1001");
        // Category 10 alone gives four products in sort-13 order. Adding brand 1 and the price
        // range "10,20" narrows this to the two apples, so brand and price are applied together.
        List<String> fruitByPrice = names(search(null, "13", 1, null, null, null, "10", null));
        assertEquals("[红富士苹果 1kg, 青苹果 1kg, 进口香蕉 500g, 有机菠菜 300g]", fruitByPrice.toString());
        assertEquals("[红富士苹果 1kg, 青苹果 1kg]", names(search(null, "13", 1, null, "1", "10,20", null, null)).toString());
        // Promotion 502 limits the list to the goods taking part in it.
        assertEquals("[东北大米 5kg, 压榨花生油 5L]", names(search(null, null, 1, null, null, null, null, "502")).toString());

        // The attribute list is shaped the way the filter window leaves it: a checked entry is put
        // at the front of each group.
        SearchResultActivity screen = new SearchResultActivity();
        screen.attributeResult = search(null, null, 1, null, null, null, null, null).data.attributeResult;
        for (ResultBean.AttributeResult group : screen.attributeResult) {
            ResultBean.AttributeValue all = new ResultBean.AttributeValue();
            all.isChecked = true;
            group.attributeValues.addFirst(all);
        }
        // Index 2 is the second real value, because the added entry now holds index 0.
        screen.attributeResult.get(1).attributeValues.get(2).isChecked = true; // 包装: 袋装
        assertEquals("[有机菠菜 300g, 东北大米 5kg]", names(search(null, null, 1, screen.getSelectListJson(), null, null, null, null)).toString());
    }

    @Test
    public void pagesOfTwentyAndAFailedSearch() {
        // The first stored product is copied 21 times with a new mpId and name, so exactly 21
        // products match 测试商品. At 20 a page, page 2 holds only the last one, 测试商品20.
        for (int i = 0; i < 21; i++) {
            JsonObject p = server.list("products").get(0).getAsJsonObject().deepCopy();
            p.addProperty("mpId", String.valueOf(40000 + i));
            p.addProperty("name", "测试商品" + i);
            server.list("products").add(p);
        }
        ResultBean second = search("测试商品", null, 2, null, null, null, null, null);
        assertEquals(21, second.data.totalCount);
        assertEquals("[测试商品20]", names(second).toString());

        // A malformed attribute JSON makes the request fail: initSearchList is never called and
        // the result stays null. A keyword with no match still succeeds, with an empty
        // productList.
        ResultBean broken = search(null, null, 1, "%5bnot json", null, null, null, null);
        assertNull(broken);
        assertTrue(search("无此商品", null, 1, null, null, null, null, null).data.productList.isEmpty());
    }
}
