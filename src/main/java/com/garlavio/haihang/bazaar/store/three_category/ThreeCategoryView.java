/*
 * Callbacks through which ThreeCategoryPresenterImpl delivers category levels, product groups, the
 * cart and the cart count to the page.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import com.garlavio.haihang.bazaar.store.bean.ThreeCategoryGoodsBean;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.shopcart.ShopCartBean;

import java.util.List;

public interface ThreeCategoryView extends BaseView{

    public void getFirstCategory(List<Category.Data.Categorys> datas);

    public void getSecondCategory(List<Category.Data.Categorys> datas);

    public void getThirdCategory(List<Category.Data.Categorys> datas);

    /**
     * isSHow is the flag given to getThirdCategoryAllGoods, passed back untouched.
     */
    public void getThirdCategoryAllGoods(List<ThreeCategoryGoodsBean.DataBean> datas,boolean isSHow);

    void getCartList(ShopCartBean bean);

    void addCartSuccess();

    void initCartNum(int number);
}
