package com.garlavio.haihang.bazaar.bean;

import java.util.List;

public class GoodsStoreBean {


    /**
    merchantId:商家id
     shopId : 关联门店的id
     merchantShopName : 店铺名称
     address : 门店地址
     phone : 门店电话
     logo : 门店logo地址
     businessState : 门店营业状态 1-营业 2-不营业
     licenseUrl : 营业执照url
     announcement : 门店公告
     signboardPic : 门店招牌url
     businessTime : [{"beginTime":"08:00","endTime":"20:00"}]
     longitude : 经度
     latitude : 纬度
     businessType : 门店经营类型 1-直营 2-加盟
     awayFrom : 距离
     promotionList :
     productList :
     parentId :》0的话为店中店
     isFreePostage:1即是不包邮，0是包邮
     postageList:[{"isTakeTheir":0,"chargeWay":0,"perUnit":0,"perUnitCost":0.00,
     "underUnit":0,"underUnitCost":0.00,"postageName":"快递","postageDesc":"满2件，每增加3件加收10元;不够2件，每增加3件加收10元"}]
     chargeWay：1-从起 2-不足则全计
     perUnit：n（件/重量单位）
     perUnitCost：n（元/重量单位）
     underUnit：该值为空时，每个市以底层不足处理方式计算运费（重量单位）
     underUnitCost：该值为空时，每个市以底层不足处理方式计算运费；不为空时，不足X（underUnit单位）则计CURRENT_RENT_UNIT元（单位都是件数或者重量）
     postageName：快递
     postageDesc：快递描述
     orderVolume: 总销售量
     */

    public DataBean data;
    public String code;
    public Object errMsg;
    public String trace;
    public String message;

    /**
     * Fields are filled straight from the response, and every numeric field defaults to 0 when it
     * is missing.
     */
    public static class DataBean {
        /**
         * Following the note above, 1 means no free postage and 0 means free postage.
         */
        public int isFreePostage;
        public String logo;
        public String address;
        public String phone;
        /**
         * 1 means open and 2 means closed. A missing value reads as 0, which is neither.
         */
        public int businessState;
        public String licenseUrl;
        public String announcement;
        public String signboardPic;
        public List<BusinessTimeBean> businessTime;
        public double longitude;
        public double latitude;
        /**
         * Untyped, so callers must check what the parser produced before they use it.
         */
        public Object awayFrom;
        public Object productList;
        public Object promotionList;
        public long shopId;
        public long merchantId;
        public String merchantShopName;
        public int businessType;
        public String orderVolume;
        /**
         * Kept as a String. Per the note above, a value greater than 0 marks a shop inside another
         * shop, so compare it numerically.
         */
        public String parentId;
        public List<PostageListBean> postageList;

        public static class BusinessTimeBean {
            public String beginTime;
            public String endTime;
        }

        public static class PostageListBean {
            public long isTakeTheir;
            public String postageName;
            public String postageDesc;
            /**
             * 1 charges from the base unit; 2 means a shortfall is charged in full.
             */
            public long chargeWay;
            public long perUnit;
            /**
             * The costs are yuan amounts such as 0.00 or 10.50. An empty underUnit reads as 0, not
             * as absent.
             */
            public double perUnitCost;
            public long underUnit;
            public double underUnitCost;

        }
    }
}
