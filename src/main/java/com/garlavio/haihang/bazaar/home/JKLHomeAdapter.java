/*
 * Adds sales-analytics tracking to the shared CMS home adapter: after the base class handles a
 * successful add-to-cart from a home module, the product in that module is reported as an
 * add-to-cart event. The base adapter keeps all display and cart logic, and this subclass only
 * appends the tracking step.
 */
package com.garlavio.haihang.bazaar.home;

import android.content.Context;

import com.garlavio.cmshome.HomeAdapter;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.cmshome.homebean.ModuleDataBean;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.AddToShoppingCartData;

import java.util.List;

/**
 * 会把邮件-首页-> 加入购物车跟踪
 */
public class JKLHomeAdapter extends HomeAdapter {
    public JKLHomeAdapter(Context context, List<HomeBean.AppHomePageBean.HomeData> datas) {
        super(context, datas);
    }

    @Override
    protected void onAddToShoppingCartSucceeded(ModuleDataBean.CmsModuleDataVO data) {
        // Super runs first so the base adapter finishes its own success handling before the event
        // is sent.
        super.onAddToShoppingCartSucceeded(data);
        trackAddToShoppingcart(data);
    }

    /**
     * 会把邮件-首页-> 加入购物车跟踪
     */
    private void trackAddToShoppingcart(ModuleDataBean.CmsModuleDataVO data) {
        if (data == null) {
            return;
        }

        // Concatenating with an empty string turns the product id into text, whatever its numeric
        // type.
        String commodityId = data.mpId + "";
        String commodityName = data.mpName;

        AddToShoppingCartData addToShoppingCartData = new AddToShoppingCartData(commodityId, commodityName);
        // A home add always counts as one item from the "CMS" entrance, and the category name
        // fills the first-commodity field.
        addToShoppingCartData.setPricePerCommodity(data.availablePrice)
                .setShoppingcartEntrance("CMS")
                .setCommodityNumber(1)
                .setFirstCommodity(data.categoryName);
        SensorsDataManager.trackAddToShoppingcart(addToShoppingCartData);
    }

}
