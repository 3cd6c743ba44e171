/*
 * Declares the callbacks a home screen view implements to receive home page content: the page
 * bean, category lists, product and goods data, stock prices, ad and headline data, and coupon
 * lists. Most methods take the HomeData module they apply to along with the new data, while
 * notifyHomeAdapter takes no arguments.
 */
package com.garlavio.cmshome;

import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.HomeCouponBean;
import com.garlavio.cmshome.homebean.HomeProductBean;
import com.garlavio.cmshome.homebean.ModuleDataCategoryBean;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.views.scrollbanner.HeadLinesBean;

import java.util.List;

public interface HomeView {
    /**
     * 初始化首页
     */
    void initHomePage(HomeBean.AppHomePageBean homeBean);

    /**
     * 初始化分类数据
     */
    void initCategoryData(HomeBean.AppHomePageBean.HomeData bean, List<ModuleDataCategoryBean.CategoryBean> categoryBean);

    /**
     * Takes the inputs of initCategoryData and freshGoods together in one call, plus a boolean
     * flag whose handling is up to the implementation.
     */
    public void initAllCategoryAndGoods(HomeBean.AppHomePageBean.HomeData bean, HomeProductBean data, List<ModuleDataCategoryBean.CategoryBean> categoryBean, boolean isCarListData);

    /**
     * 刷新product类型商品数据
     *
     * @param productBean
     */
    void freshGoods(HomeBean.AppHomePageBean.HomeData bean, HomeProductBean productBean);

    /**
     * 刷新所有商品的价格
     *
     * @param allStockPrice
     * @param bean
     */
    public void refreshProductStockPrice(HomeBean.AppHomePageBean.HomeData bean, StockPriceBean allStockPrice);

    /**
     * 初始化广告数据
     *
     * @param adData
     * @param adDataCampaign
     */
    void initAdData(String adData, FuncBean adDataCampaign);

    /**
     * 初始化头条数据
     *
     * @param headlines
     */
    void initHeadlinesData(HeadLinesBean headlines);

    /**
     * Receives a raw JSON string next to the parsed HomeProductBean for the given module.
     */
    void initHomeProduct(HomeBean.AppHomePageBean.HomeData bean, String json, HomeProductBean productBean);

    void notifyHomeAdapter();

    public void ReceiveCoupon(String listObj);

    /**
     * Gets a module's coupon list together with the template code it came from.
     */
    public void initCouponList(List<HomeCouponBean.ListObj> coupons, String templeteCode);

    public void onReceiveCouponSuccess(HomeCouponBean.ListObj listObj);
}
