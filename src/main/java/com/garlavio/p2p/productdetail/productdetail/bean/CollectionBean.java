/*
 * Request bean whose nested Data carries a favorite id string and an int flag.
 */
package com.garlavio.p2p.productdetail.productdetail.bean;

import com.garlavio.p2p.base.BaseRequestBean;

public class CollectionBean extends BaseRequestBean {

    public Data data;

    public static class Data {
        public String favoriteId ;
        public int isFavorite;
    }

}
