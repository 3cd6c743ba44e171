/*
 * Holds the decoded answer for a product's comment pictures: data wraps a list of ListObj entries,
 * each giving one picture address in picurl.
 */
package com.garlavio.p2p.productdetail.productdetail.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The pictures of a product's comments (PRODUCT_PHOTO).
 */
public class ProductPhoto extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<ListObj> listObj;

        public static class ListObj {
            public String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
