/*
 * Gson target for a product's details, kept as a list in data; prices parse into doubles and
 * stockNum into a long, and any field the answer lacks keeps its Java default.
 */
package com.garlavio.p2p.productdetail.productdetail.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A product's details (PRODUCT_DETAIL): one entry in data.
 */
public class ProductInfoBean extends BaseRequestBean {
    public List<Data> data;

    public static class Data {
        public long mpId;
        public String name;
        public String picUrl;
        public double price;
        public double marketPrice;
        public long stockNum;
        public String brandId;
        public String brandName;
        public String brandPageUrl;
        public String merchantId;
        public String merchantName;
        public int productType;
        public int salesVolume;
        public String description;
    }
}
