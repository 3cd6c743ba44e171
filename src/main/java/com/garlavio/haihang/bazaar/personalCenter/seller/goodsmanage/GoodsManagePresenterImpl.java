/*
 * Fetches paged product lists for the seller goods screen and pushes the results into the
 * GoodsManageView it was built with. Each request puts the stored login token, page number and
 * page size into a query map, calls showLoading, then issues an asynchronous GET. On success the
 * callbacks report a total count and the data. On error they report a zero count with null data,
 * and on network failure they set a not-found flag. onFinish hides the loading indicator, so every
 * request that starts with showLoading is meant to end with hideLoading.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.util.Log;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class GoodsManagePresenterImpl implements GoodsManagePresenter {

    private GoodsManageView goodsManageView;

    public GoodsManagePresenterImpl(GoodsManageView managerView) {
        this.goodsManageView = managerView;
    }

    @Override
    public void getGoodsData(String keyUrl, String sortType, int pageNum, int pageNumData, String priceRange, String shoppingGuideJson, String title, String brandIds) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", null));
        map.put("pageNo", pageNum + "");
        map.put("pageSize", pageNumData + "");
        // A non-empty title switches the search from keyword to category: keyword is sent empty
        // and the title goes into navCategoryIds below, so the two filters are never both filled.
        if (!StringUtils.isEmpty(title)) {
            map.put("keyword", "");
        } else {
            map.put("keyword", keyUrl);
        }
        // String concatenation turns a null argument into the text "null", so these three fields
        // are always present in the query.
        map.put("brandIds", brandIds + "");
        map.put("priceRange", priceRange + "");
        map.put("sortTypes", sortType + "");
        // guideJson is added only when non-empty, while the other optional fields are sent even
        // when empty.
        if (!StringUtils.isEmpty(shoppingGuideJson)) {
            map.put("guideJson", shoppingGuideJson);
        }
        if (!StringUtils.isEmpty(title)) {
            map.put("navCategoryIds", title);
        } else {
            map.put("navCategoryIds", "");
        }
        Log.e("map", keyUrl + "key   " + sortType + "  sortType    " + shoppingGuideJson + "shoppingGuideJson   " + title);
        goodsManageView.showLoading();
        OkHttpManager.getAsyn(DesConstants.MANAGE_PRODULISTTINFO, map, new OkHttpManager.ResultCallback<GoodsListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A zero count with null data is how the view learns the request failed; loading
                // is hidden by onFinish.
                goodsManageView.setGoodsData(0, null);
            }

            @Override
            public void onNetError() {
                super.onNetError();
                // Tells the view that nothing could be loaded, which it can treat apart from an
                // empty result.
                goodsManageView.noFaild(true);
            }

            @Override
            public void onResponse(GoodsListBean response) {
                // A non-null response without data or without a count is reported as zero items.
                if (response != null) {
                    // totalCount is turned into text and parsed back to an int, so a non-numeric
                    // value other than a missing one throws NumberFormatException.
                    String total = response.data == null ? "0" : response.data.totalCount + "";
                    goodsManageView.setGoodsData("null".equals(total) ? 0 : Integer.parseInt(total), response.data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                goodsManageView.hideLoading();
            }
        });
    }

    //推荐
    @Override
    public void getRemmendGoodsData(int pageNum, int pageNumData) {
        Map<String, String> map = new HashMap<>();
        map.put("ut", OdyApplication.getValueByKey("token", null));
        map.put("pageNo", pageNum + "");
        map.put("pageSize", pageNumData + "");
        goodsManageView.showLoading();
        // Uses the same paging and result parsing as getGoodsData, but against the recommendation
        // endpoint and with no search, sort or filter fields.
        OkHttpManager.getAsyn(DesConstants.MANAGE_PRODULISTTINFOTORECO, map, new OkHttpManager.ResultCallback<GoodsListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Unlike getGoodsData, this hides the loading indicator directly on error as well
                // as in onFinish.
                goodsManageView.hideLoading();
                goodsManageView.setGoodsData(0, null);
            }

            @Override
            public void onResponse(GoodsListBean response) {
                if (response != null) {
                    String total = response.data == null ? "0" : response.data.totalCount + "";
                    goodsManageView.setGoodsData("null".equals(total) ? 0 : Integer.parseInt(total), response.data);
                }
            }

            @Override
            public void onNetError() {
                super.onNetError();
                goodsManageView.noFaild(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                goodsManageView.hideLoading();
            }
        });
    }
}
