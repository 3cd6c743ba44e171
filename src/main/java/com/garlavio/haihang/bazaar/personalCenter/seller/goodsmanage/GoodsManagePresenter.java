package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

/**
 * @description 商品管理的接口.
 */

public interface GoodsManagePresenter {

    /**获取商品列表.*/
    void getGoodsData(String keyword, String code, int sortBy, int pageNum, String categoryTreeCodeList,
                      String pageSize, String manageState, String datetime);


    /**
     * 已推荐商品列表
     *
     * @param page
     * @param PageSize
     */

    void getRemmendGoodsData(int page, int PageSize);

}
