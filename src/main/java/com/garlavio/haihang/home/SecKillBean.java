/*
 * Holds flash-sale data: a list of sessions, each with its timing, status and products.
 */
package com.garlavio.haihang.home;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.ArrayList;
import java.util.List;

public class SecKillBean extends BaseRequestBean {
    List<PromotionPMVO> data = new ArrayList<>();
    public double productCost;//现价
    public double productCostOld;//原价
    public String productName;//商品信息
    public String productUrl;//图片地址



    public static class MerchantProductVO {
        public String name;
        public double originalPrice;
        public String picUrl;
        public double promotionPrice;
        public long mpId;
        public long stockNum;
    }

    /**
     * One session. SecKillListAdapter treats status 2 as upcoming and 4 as running, and counts
     * down from endTime minus sysTime when no other system time is set.
     */
    public static class PromotionPMVO {
        public long endTime;
        public long startTime;
        public int status;
        public String statusStr;
        public long sysTime;

        public List<SecKillBean.MerchantProductVO> merchantProducts = new ArrayList<>();
        public long promotionId;
    }

}
