/*
 * Holds the nav categories of a CMS goods module as a public list of CategoryBean.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Nav categories of a CMS goods module (MODULE_DATA_CATEGORY).
 */
public class ModuleDataCategoryBean extends BaseRequestBean {
    public List<CategoryBean> data;

    public static class CategoryBean {
        public String categoryId;
        public String categoryName;
        public String pictureUrl;
        /**
         * Starts false on a new CategoryBean until setChoose changes it.
         */
        public boolean choose;

        /**
         * Each setter returns this, so a category can be built in one chain, e.g. new
         * CategoryBean().setCategoryId("1").setChoose(true).
         */
        public CategoryBean setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public CategoryBean setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public CategoryBean setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
            return this;
        }

        public CategoryBean setChoose(boolean choose) {
            this.choose = choose;
            return this;
        }
    }
}
