/*
 * Plain public-field holder for a shop info response, with a status code, message, error text and
 * trace around a nested DataBean that holds the shop's ids, name, images, phone, address and
 * distance.
 */
package com.garlavio.haihang.bazaar.bean;

public class ShopInfoBean {


    /**
     * code : 0
     * message : SUCCESS
     * data : {"merchantId":"3572","shopId":"98640","promotionList":null,"address":"商户大厦","awayFrom":"3.48km","productList":null}
     * errMsg : null
     */

    public String code;
    public String message;
    public DataBean data;
    public String errMsg;
    public String trace;

    /**
     * Static nested class, so it can be created without a ShopInfoBean instance.
     */
    public static class DataBean {
        /**
         * merchantId : 3572
         * shopId : 98640
         * promotionList : null
         * address : 商户大厦
         * awayFrom : 3.48km
         * productList : null
         */

        public String merchantId;
        public String merchantShopName;
        public String signboardPic;
        public String phone;
        public String logo;
        public String shopId;
        /**
         * promotionList and productList are typed as Object, so any value can be assigned without
         * an element type check.
         */
        public Object promotionList;
        public String address;
        public String awayFrom;
        public Object productList;
    }
}
