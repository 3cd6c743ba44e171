/*
 * A plain holder that a caller fills through setters with the rows and page counts of one loaded
 * goods page; unlike the answer beans, it extends nothing.
 */
package com.garlavio.cmshome.homebean;

import java.util.List;

/**
 * A loaded page of a goods module, as rows for the home list.
 */
public class HomeProductBean {
    private List<HomeBean.AppHomePageBean.HomeData> productData;
    private int total;
    private int totalPage;

    public List<HomeBean.AppHomePageBean.HomeData> getProductData() {
        return productData;
    }

    public void setProductData(List<HomeBean.AppHomePageBean.HomeData> productData) {
        this.productData = productData;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stays 0 until setTotalPage is called.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
