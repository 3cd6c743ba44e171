/*
 * Holds the same response shape as ShopInfoBean, but implements Serializable so the whole object
 * can go through Java serialization.
 */
package com.garlavio.haihang.bazaar.bean;

import java.io.Serializable;

public class StoreAdvertisementBean implements Serializable {
    /**
     * code : 0
     * message : SUCCESS
     * data : {"merchantId":"3572","shopId":"98640","promotionList":null,"address":"商户大厦","awayFrom":"3.48km","productList":null}
     * errMsg : null
     */

    public String code;
    public String message;
    /**
     * The nested DataBean is static and Serializable, so a response with data set can be
     * serialized, unless promotionList or productList hold a non-serializable object.
     */
    public DataBean data;
    public String errMsg;
    public String trace;

    /**
     * merchantId : 3572
     * shopId : 98640
     */

    public static class DataBean implements Serializable {
        public String merchantId;
        public String merchantShopName;
        public String signboardPic;
        public String phone;
        public String logo;
        public String shopId;
        public String address;
        public String awayFrom;

        /**
         * These two fields are untyped Object, unlike the text fields above.
         */
        public Object promotionList;
        public Object productList;
    }
}
