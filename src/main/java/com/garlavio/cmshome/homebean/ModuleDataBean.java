/*
 * Holds one page of a CMS goods module: Data carries the page counts, the products as
 * CmsModuleDataVO and the nav categories as CategoryBean. Products and categories use public
 * fields, read and written directly.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.commonaalitybean.Promotion;

import java.util.List;

/**
 * One page of a CMS goods module (MODULE_DATA): its products and, for the first request, its nav categories.
 */
public class ModuleDataBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int total;
        private int totalPage;
        private List<CmsModuleDataVO> listObj;
        /**
         * Null when the answer brought no categories, as the field has no initial value.
         */
        private List<CategoryBean> navCategoryList;

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<CmsModuleDataVO> getListObj() {
            return listObj;
        }

        public List<CategoryBean> getNavCategoryList() {
            return navCategoryList;
        }
    }

    /**
     * Has the same fields as ModuleDataCategoryBean.CategoryBean but is a separate type, so one
     * cannot be passed where the other is expected.
     */
    public static class CategoryBean {
        public String categoryId;
        public String categoryName;
        public String pictureUrl;
        public boolean choose;
    }

    /**
     * A product of the module; prices are refreshed from PRODUCT_CURRENT_PRICE.
     */
    public static class CmsModuleDataVO {
        public String mpId;
        public String mpName;
        public String picUrl;
        public String categoryName;
        public double price;
        public double marketPrice;
        public double availablePrice;
        public double originalPrice;
        /**
         * Unlike the double prices, promotionPrice is a String.
         */
        public String promotionPrice;
        public List<Promotion> promotionList;
        public int isPresell;
    }
}
