/*
 * Loads the CMS home page and its modules over HTTP and hands each result to a HomeView: the page
 * layout, coupons, ads, headlines, category tabs and product lists. Every request goes through
 * OkHttpManager asynchronously, and results reach the caller only through iView calls, never as
 * return values. Coupons take two chained requests: a module's reference list yields theme ids,
 * and the coupon details for those ids are then filtered to the current merchant. Product loads
 * wrap items into HomeData rows and then start a second request for current prices, keyed by the
 * joined mpIds.
 */
package com.garlavio.cmshome;

import android.util.Log;

import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.HomeProductBean;
import com.garlavio.cmshome.homebean.ModuleDataBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.cmshome.homebean.ModuleRefListBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.AdPageCode;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state besides the view. Several loaders take the caller's HomeData and their callbacks
 * write results into those same objects, for example the appended product list and the load-more
 * flag.
 */
public class HomePresentImpl {

    /**
     * Receives every result. The callbacks call it without a null check, so it has to be supplied
     * through the constructor before any request is made.
     */
    HomeView iView;

    public HomePresentImpl(HomeView iView) {
        this.iView = iView;
    }


    /**
     * Posts pageType 11 with the current merchant as ownerId. A non-null response passes getData()
     * to initHomePage, and onFailed passes null to initHomePage. onError only logs and leaves the
     * view untouched.
     */
    public void getHomePage() {
        Map<String, String> params = new HashMap<>();
        params.put("pageType", "11");
        params.put("ownerId", OdyApplication.getMerchantId());
        OkHttpManager.postAsyn(Constants.CMS_HOMEPAGE, new OkHttpManager.ResultCallback<HomeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                iView.initHomePage(null);
            }

            @Override
            public void onResponse(HomeBean response) {
                if (response != null) {
                    iView.initHomePage(response.getData());
                }
            }
        }, params);
    }

    //////////////////////////////////////////////////////////////////////////////////////////// 优惠券

    // 领取优惠卷
    public void getReceiveCoupon(String couponThemeId, String moduleId, final HomeCouponBean.ListObj listObj) {
        String token = OdyApplication.getString("token", "");
        Map<String, String> params = new HashMap<>();
        params.put("couponThemeId", couponThemeId);
        // The stored login token is sent as the ut parameter, with "" given as the fallback to the
        // lookup.
        params.put("ut", OdyApplication.getValueByKey("token", ""));//用户登录的凭据

        OkHttpManager.getAsyn(Constants.APP_HOME_RECEIVE_COUPON, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The server message is shown whatever the code is. Only code "0" counts as
                // success; the view is then told which coupon was taken (onReceiveCouponSuccess)
                // and which module it came from (ReceiveCoupon).
                ToastUtils.showShort(response.message);
                if (response.code.equals("0")) {
                    iView.onReceiveCouponSuccess(listObj);
                    iView.ReceiveCoupon(moduleId);
                }
            }
        });
    }


    /**
     * 根据模块ID获取优惠券列表
     *
     * @param moduleId
     */
    public void getCouponModuleRefList(final String moduleId) {
        // Asks for only the first 20 references of the module, so references beyond page 1 are
        // never turned into coupons.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", moduleId);
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        params.put("merchantId", null);
        OkHttpManager.getAsyn(Constants.PAGE_MODULE_REF_LIST, params, new OkHttpManager.ResultCallback<ModuleRefListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ModuleRefListBean response) {
                // Each guard below returns silently. When the body, data, obj or list is missing
                // or empty, or the code is not "0", the view gets no coupon callback at all.
                if (response == null) {
                    return;
                }
                if (!response.code.equals("0")) {
                    return;
                }
                if (response.getData() == null) {
                    return;
                }
                final ModuleRefListBean.Obj obj = response.getData().getObj();
                if (obj == null) {
                    return;
                }
                if (obj.getRefDataList() == null) {
                    return;
                }
                List<ModuleRefListBean.RefDataList> refDataList = obj.getRefDataList();
                if (refDataList == null) {
                    return;
                }
                if (refDataList.size() <= 0) {
                    return;
                }
                // Joins every rsCode with commas. For example, codes "11" and "12" give "11,12,",
                // and the trailing comma is cut off below so that "11,12" is sent.
                StringBuilder stringBuilder = new StringBuilder();
                for (ModuleRefListBean.RefDataList refData : refDataList) {
                    stringBuilder.append(refData.getRsCode()).append(",");
                }
                String str = stringBuilder.toString();
                if (str == null || str.length() <= 0) {
                    return;
                }
                String couponThemeIds = str.substring(0, str.length() - 1);
                // obj is passed along so that the second request can match coupons back to this
                // module's references and id.
                getCouponThemeList(obj, couponThemeIds);
            }
        });

    }

    /**
     * 获取优惠券列表
     */
    public void getCouponThemeList(final ModuleRefListBean.Obj obj, String couponThemeIds) {
        // Sends the joined theme ids together with source 4 and the user token.
        Map<String, String> params = new HashMap<>();
        params.put("couponThemeIdsStr", couponThemeIds);
        params.put("source", "4");
        params.put("ut", OdyApplication.getValueByKey("token", ""));//用户登录的凭据
        OkHttpManager.getAsyn(Constants.APP_HOME_COUPON_LIST, params, new OkHttpManager.ResultCallback<HomeCouponBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(HomeCouponBean response) {
                // When the body has no data or no listObj, initCouponList is still called for this
                // module, but with a null list.
                if (response.getData() != null && response.getData().getListObj() != null) {
                    List<HomeCouponBean.ListObj> listObj = new ArrayList<>();
                    // The outer loop runs over the module's references, so the result follows
                    // reference order rather than server order. A theme id listed twice among the
                    // references adds the same coupon twice. Each matching coupon is stamped with
                    // the module id.
                    for (ModuleRefListBean.RefDataList refDataList : obj.getRefDataList()) {
                        for (HomeCouponBean.ListObj couponobj : response.getData().getListObj()) {
                            if (refDataList.getRsCode().equals(couponobj.getCouponThemeId())) {
                                couponobj.setCmsModuleId(obj.getCmsModuleId());
                                List<String> merchantIds = couponobj.getMerchantIds();
                                String currentMerchantId = OdyApplication.getMerchantId();
                                // A coupon is kept only when the current merchant id appears in
                                // its merchantIds and isOverFlag() is false. A null merchantIds
                                // list means the coupon is never kept.
                                boolean isFlag = false;  // 是否为当前店铺优惠
                                if (merchantIds != null) {
                                    for (String merchantId : merchantIds) {
                                        if (currentMerchantId.equals(merchantId)) {
                                            isFlag = true;
                                            break;
                                        }
                                    }
                                }
                                if (isFlag && !couponobj.isOverFlag()) {
                                    listObj.add(couponobj);
                                }
                            }
                        }
                    }
                    iView.initCouponList(listObj, obj.getCmsModuleId());
                } else {
                    iView.initCouponList(null, obj.getCmsModuleId());
                }
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////////////////////// 广告

    public void getDopAd(final String adCode) {
        // Requests the ads for adCode on the app home page. adCode is passed back to initAdData so
        // that the response can be tied to its slot.
        Map<String, String> params = new HashMap<>();
        params.put("adCode", adCode);
        params.put("pageCode", AdPageCode.APP_HOME);
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, params, new OkHttpManager.ResultCallback<FuncBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(FuncBean response) {
                if (response != null) {
                    iView.initAdData(adCode, response);
                }
            }
        });
    }
    //////////////////////////////////////////////////////////////////////////////////////////// 头条

    public void getHeadlines() {
        // Fixed request for the headlines code: page 1, 8 items, categoryType 2.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("itemsPerPage", "8");
        params.put("code", "headlines");
        params.put("categoryType", "2");
        OkHttpManager.getAsyn(Constants.HEAD_LIST, params, new OkHttpManager.ResultCallback<HeadLinesBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(HeadLinesBean response) {
                if (response != null) {
                    iView.initHeadlinesData(response);
                }
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////////////////////// 分类

    public void getCategoryData(final HomeBean.AppHomePageBean.HomeData homeData) {
        // Fetches the category tabs for the module. homeData is passed back with response.data, as
        // is and even when null, so the tabs are tied to their module.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        OkHttpManager.getAsyn(Constants.MODULE_DATA_CATEGORY, params, new OkHttpManager.ResultCallback<ModuleDataCategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ModuleDataCategoryBean response) {
                if (response != null) {
                    iView.initCategoryData(homeData, response.data);
                }
            }
        });

    }

    /**
     * 有分类：获取分类下的商品列表
     *
     * @param homeData
     * @param categoryId
     */
    public void getCategory(final HomeBean.AppHomePageBean.HomeData homeData, final String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        // Numbers are sent as text. A null categoryId becomes the string "null" through the
        // concatenation.
        params.put("categoryId", "" + categoryId);
        params.put("pageSize", "" + homeData.getPageSize());
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> productData = new ArrayList<>();
                    ModuleDataBean.Data data = response.getData();
                    if (data != null) {
                        if (data.getListObj() != null) {
                            // R1C3 modules get one HomeData row holding the whole page of
                            // products. Every other template gets one row per product, each
                            // copying the module's template code, id, can-buy flag and evaluate
                            // setting. For example, 6 products give 1 row for R1C3 and 6 rows
                            // otherwise.
                            if (homeData.getProductCode().equals(HomeBean.PRODUCT_R1C3)) {
                                HomeBean.AppHomePageBean.HomeData datas = new HomeBean.AppHomePageBean.HomeData();
                                datas.setTemplateCode(homeData.getProductCode());
                                datas.setModuleId(homeData.getModuleId());
                                datas.setProductCanBuy(homeData.isProductCanBuy());
                                datas.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                datas.setProductList(data.getListObj());
                                productData.add(datas);
                            } else {
                                for (ModuleDataBean.CmsModuleDataVO product : data.getListObj()) {
                                    HomeBean.AppHomePageBean.HomeData datas = new HomeBean.AppHomePageBean.HomeData();
                                    datas.setTemplateCode(homeData.getProductCode());
                                    datas.setModuleId(homeData.getModuleId());
                                    datas.setProductCanBuy(homeData.isProductCanBuy());
                                    datas.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    datas.setProduct(product);
                                    productData.add(datas);
                                }
                            }
                        }
                        // Totals are set even when listObj is null. In that case productData stays
                        // empty and getStockPrice returns at once.
                        productBean.setTotal(data.getTotal());
                        productBean.setTotalPage(data.getTotalPage());
                        productBean.setProductData(productData);
                        // This only starts the price request. Its answer arrives through
                        // refreshProductStockPrice, separately from initHomeProduct.
                        getStockPrice(homeData, productBean.getProductData());
                        iView.initHomeProduct(homeData, categoryId, productBean);
                    }
                }
            }
        });

    }

    /**
     * 刷新商品的库存和价格
     *
     * @param datas
     */
    public void getStockPrice(final HomeBean.AppHomePageBean.HomeData data, List<HomeBean.AppHomePageBean.HomeData> datas) {
        // Nothing is requested when there are no rows.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The template of data, not that of each row, decides how ids are gathered. R1C3 rows
        // contribute every product in their productList, and other rows contribute their single
        // product.
        if (data.getProductCode().equals(HomeBean.PRODUCT_R1C3)) {
            for (HomeBean.AppHomePageBean.HomeData homeData : datas) {
                for (ModuleDataBean.CmsModuleDataVO product : homeData.getProductList()) {
                    sb.append(product.mpId).append(",");
                }
            }
        } else {
            for (HomeBean.AppHomePageBean.HomeData homeData : datas) {
                sb.append(homeData.getProduct().mpId).append(",");

            }
        }

        String mpIdss = sb.toString();
        if (StringUtils.isEmpty(mpIdss)) {
            return;
        }
        // Drops the trailing comma. For example, "5,8," becomes "5,8".
        String mpIds = mpIdss.substring(0, mpIdss.length() - 1);
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", mpIds);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(StockPriceBean response) {
                if (response != null) {
                    // Prices are not merged here. The raw StockPriceBean is handed to
                    // refreshProductStockPrice together with the module data.
                    iView.refreshProductStockPrice(data, response);
                }
            }
        });

    }

    /**
     * 分页加载模块的商品并追加到列表
     *
     * @param homeData
     */
    public void getR1CNProductList(final HomeBean.AppHomePageBean.HomeData homeData) {
        // Uses the pageNo already stored in homeData. Nothing here changes pageNo, so it has to be
        // set before each call to fetch the next page.
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        // categoryId is fixed to the text -1 for this paged load.
        params.put("categoryId", "-1");
        params.put("pageSize", "" + homeData.getPageSize());
        Log.e("getR1CNProductList", "getR1CNProductListLog");
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    ModuleDataBean.Data data = response.getData();
                    if (data != null) {
                        List<ModuleDataBean.CmsModuleDataVO> cmsModuleDataVOs = data.getListObj();
                        List<ModuleDataBean.CmsModuleDataVO> productList = homeData.getProductList();
                        // On the first load an empty list is created and stored, so later pages
                        // append to the same list that homeData holds.
                        if (productList == null) {
                            productList = new ArrayList<ModuleDataBean.CmsModuleDataVO>();
                            homeData.setProductList(productList);
                        }
                        if (cmsModuleDataVOs != null) {
                            // Only the newly arrived page is priced, not the products loaded
                            // before it.
                            productList.addAll(cmsModuleDataVOs);
                            getProductListStockPrice(homeData, cmsModuleDataVOs);
                        }
                        // Paging stops when the current page reaches totalPage. pageNo 3 with
                        // totalPage 3 sets canLoadMore to false, and pageNo 2 with totalPage 3
                        // sets it to true.
                        if (homeData.getPageNo() >= data.getTotalPage()) {
                            homeData.setCanLoadMore(false);
                        } else {
                            homeData.setCanLoadMore(true);
                        }
                        // Called whether or not the page held products, after canLoadMore has been
                        // updated.
                        iView.notifyHomeAdapter();
                    }
                }
            }
        });
    }

    /**
     * Joins the mpIds of one page of products and requests their prices. On response it copies the
     * price fields straight into the matching product objects, which are the same objects already
     * appended to homeData's list, then refreshes the adapter.
     */
    private void getProductListStockPrice(final HomeBean.AppHomePageBean.HomeData homeData, final List<ModuleDataBean.CmsModuleDataVO> productList) {
        if (homeData == null) {
            return;
        }
        if (productList == null || productList.size() <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ModuleDataBean.CmsModuleDataVO product : productList) {
            sb.append(product.mpId).append(",");
        }
        String mpIdss = sb.toString();
        if (StringUtils.isEmpty(mpIdss)) {
            return;
        }
        String mpIds = mpIdss.substring(0, mpIdss.length() - 1);
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", mpIds);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(StockPriceBean response) {
                if (response != null) {
                    // Every price entry is compared with every product. A product with no matching
                    // mpId keeps its old prices, and promotionIcon is stored into promotionList.
                    for (int i = 0; i < response.data.plist.size(); i++) {
                        StockPriceBean.Price price = response.data.plist.get(i);
                        for (ModuleDataBean.CmsModuleDataVO product : productList) {
                            if (price.mpId.equals(product.mpId)) {
                                product.price = price.price;
                                product.marketPrice = price.marketPrice;
                                product.availablePrice = price.availablePrice;
                                product.originalPrice = price.originalPrice;
                                product.promotionPrice = price.promotionPrice;
                                product.promotionList = price.promotionIcon;
                            }
                        }
                    }
                    iView.notifyHomeAdapter();
                }
            }
        });
    }

    /**
     * 无分类:获取分类下的商品列表
     *
     * @param homeData
     * @param isAllCategory 是否是加载分类标题
     */
    public void getCategoryAndGoods(final HomeBean.AppHomePageBean.HomeData homeData, String categoryId, final boolean isAllCategory) {
        // With isAllCategory an empty categoryId is sent and the tabs are rebuilt from
        // navCategoryList. Otherwise the given categoryId is sent and no tabs are passed to the
        // view. storeId carries the current merchant.
        Log.e("cms","getCategoryAndGoods");
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        if (isAllCategory) {
            params.put("categoryId", "");
        } else {
            params.put("categoryId", categoryId);
        }
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("storeId", OdyApplication.getMerchantId());
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> productData = new ArrayList<>();
                    ModuleDataBean.Data data = response.getData();
                    if (data != null) {
                        if (data.getListObj() != null) {
                            if (homeData.getProductCode().equals(HomeBean.PRODUCT_R1C3)) {
                                HomeBean.AppHomePageBean.HomeData datas = new HomeBean.AppHomePageBean.HomeData();
                                datas.setTemplateCode(homeData.getProductCode());
                                datas.setModuleId(homeData.getModuleId());
                                datas.setProductCanBuy(homeData.isProductCanBuy());
                                datas.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                datas.setProductList(data.getListObj());
                                productData.add(datas);
                            } else {
                                for (ModuleDataBean.CmsModuleDataVO product : data.getListObj()) {
                                    HomeBean.AppHomePageBean.HomeData datas = new HomeBean.AppHomePageBean.HomeData();
                                    datas.setTemplateCode(homeData.getProductCode());
                                    datas.setModuleId(homeData.getModuleId());
                                    datas.setProductCanBuy(homeData.isProductCanBuy());
                                    datas.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    datas.setProduct(product);
                                    productData.add(datas);
                                }
                            }
                        }
                        productBean.setTotal(data.getTotal());
                        productBean.setTotalPage(data.getTotalPage());
                        productBean.setProductData(productData);
                        getStockPrice(homeData, productBean.getProductData());
                        if (isAllCategory) {
                            List<ModuleDataCategoryBean.CategoryBean> categoryBeans = new ArrayList<>();
                            if (data.getNavCategoryList() != null && data.getNavCategoryList().size() > 0) {
                                for (int i = 0; i < data.getNavCategoryList().size(); i++) {
                                    ModuleDataBean.CategoryBean categoryBean = data.getNavCategoryList().get(i);
                                    ModuleDataCategoryBean.CategoryBean entity = new ModuleDataCategoryBean.CategoryBean();
                                    entity.setCategoryId(categoryBean.categoryId)
                                            .setCategoryName(categoryBean.categoryName);
                                    // The first tab is always marked chosen, and any later tab the
                                    // server flags as choose is marked too, so more than one tab
                                    // can end up chosen.
                                    if (i == 0 || categoryBean.choose) {
                                        entity.setChoose(true);
                                    } else {
                                        entity.setChoose(false);
                                    }
                                    if (!StringUtils.isEmpty(categoryBean.pictureUrl) && !categoryBean.pictureUrl.startsWith("http")) {
                                        entity.setPictureUrl("http:" + categoryBean.pictureUrl);
                                    } else {
                                        entity.setPictureUrl(categoryBean.pictureUrl);
                                    }
                                    categoryBeans.add(entity);
                                }
                            }
                            // categoryBeans is an empty list, not null, when the server sends no
                            // nav categories.
                            iView.initAllCategoryAndGoods(homeData, productBean, categoryBeans, isAllCategory);
                        } else {
                            iView.initAllCategoryAndGoods(homeData, productBean, null, isAllCategory);
                        }

                    }
                }
            }
        });
    }

    /**
     * 无分类:获取分类下的商品列表
     *
     */
    public void getClickCategoryAndGoods(final HomeBean.AppHomePageBean.HomeData homeData, String categoryId) {
        // Loads the goods for one tab. A null or empty categoryId is sent as an empty string, and
        // the result goes to freshGoods with no tab data.
        Log.e("cms","getClickCategoryAndGoods");
        Map<String, String> params = new HashMap<>();
        params.put("moduleId", homeData.getModuleId());
        params.put("pageNo", "" + homeData.getPageNo());
        params.put("categoryId", StringUtils.isEmpty(categoryId) ? "" : categoryId);
        params.put("pageSize", "" + homeData.getPageSize());
        params.put("storeId", OdyApplication.getMerchantId());
        OkHttpManager.getAsyn(Constants.MODULE_DATA, params, new OkHttpManager.ResultCallback<ModuleDataBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(ModuleDataBean response) {
                if (response != null) {
                    HomeProductBean productBean = new HomeProductBean();
                    List<HomeBean.AppHomePageBean.HomeData> productData = new ArrayList<>();
                    ModuleDataBean.Data data = response.getData();
                    if (data != null) {
                        if (data.getListObj() != null) {
                            if (homeData.getProductCode().equals(HomeBean.PRODUCT_R1C3)) {
                                HomeBean.AppHomePageBean.HomeData datas = new HomeBean.AppHomePageBean.HomeData();
                                datas.setTemplateCode(homeData.getProductCode());
                                datas.setModuleId(homeData.getModuleId());
                                datas.setProductCanBuy(homeData.isProductCanBuy());
                                datas.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                datas.setProductList(data.getListObj());
                                productData.add(datas);
                            } else {
                                for (ModuleDataBean.CmsModuleDataVO product : data.getListObj()) {
                                    HomeBean.AppHomePageBean.HomeData datas = new HomeBean.AppHomePageBean.HomeData();
                                    datas.setTemplateCode(homeData.getProductCode());
                                    datas.setModuleId(homeData.getModuleId());
                                    datas.setProductCanBuy(homeData.isProductCanBuy());
                                    datas.setDisplayEvaluate(homeData.getDisplayEvaluate());
                                    datas.setProduct(product);
                                    productData.add(datas);
                                }
                            }
                        }
                        productBean.setTotal(data.getTotal());
                        productBean.setTotalPage(data.getTotalPage());
                        productBean.setProductData(productData);
                        // Prices for the new rows are requested the same way as in the other
                        // product loaders.
                        getStockPrice(homeData, productBean.getProductData());
                        iView.freshGoods(homeData, productBean);
                    }
                }
            }
        });
    }

}
