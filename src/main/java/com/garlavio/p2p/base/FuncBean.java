/*
 * One answer carries every ad slot at once: Data holds a list of AdSource for each slot code. A
 * list stays null when the answer lacks that code, so readers must null-check each one. AdSource
 * is the single item shape that all slots share. Only content, link and image have getters; the
 * other fields are read directly as public fields.
 */
package com.garlavio.p2p.base;

import java.io.Serializable;
import java.util.List;

/**
 * Ad slots of the server, one list per slot code asked for (the query names the codes).
 */
public class FuncBean extends BaseRequestBean {

    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Data and AdSource both implement Serializable, because Java serialization of a Data walks
     * into every AdSource it holds. The lists themselves serialize only if their implementations
     * do.
     */
    public static class Data implements Serializable {
        public List<AdSource> start_up;             //启动页
        public List<AdSource> tan_ping;             //弹屏
        public List<AdSource> app_update_jkl;       //升级
        public List<AdSource> index_popup;          //首页弹窗
        public List<AdSource> searchword;           //热搜
        public List<AdSource> ad_banner;
        public List<AdSource> ad_channel;
        public List<AdSource> ad_entrance;
        public List<AdSource> coupon;
        public List<AdSource> channel;              //频道
        public List<AdSource> lunbo;                //轮播
        public List<AdSource> seckill;              //秒杀
        public List<AdSource> seckill1;
        public List<AdSource> seckill2;
        public List<AdSource> special;              //特卖商品
        public List<AdSource> ad_pic;               //广告
        public List<AdSource> hot_activity;         //热门活动
        public List<AdSource> hot_activity1;
        public List<AdSource> hot_activity2;
        public List<AdSource> hot_activity3;
        public List<AdSource> bottom_suspend;       //底部悬浮
        public List<AdSource> home_video;           //视频
        public List<AdSource> supermarket_activity;
        public List<AdSource> fresh_activity;
        public List<AdSource> takeaway_activity;
        public List<AdSource> life_activity;
        public List<AdSource> join_process;         //加入流程
        public List<AdSource> refound;
        public List<AdSource> hotline;              //热线
        public List<AdSource> Income_settlement_rules;
        public List<AdSource> Withdrawal_fee;
        public List<AdSource> Incidental_income_tax;

        public static class AdSource implements Serializable {
            /**
             * When the answer leaves them out, id and type default to 0 and the strings to null.
             */
            public long id;
            public String title;
            public String content;
            public String linkUrl;  // 跳转的url
            public String name;
            public String imageUrl; // 图片地址
            public String sort;
            public long type;
            /**
             * Both times stay 0 when the answer leaves them out, so a 0 marks a time that was not
             * given.
             */
            public long startTime;  //开始时间
            public long endTime;    //结束时间
            public int refType;
            public String refId;
            public String imageTitle;
            /** Shown as the "all categories" entry with a built-in icon. */
            public boolean totalFlag;

            /**
             * Plain getters with no checks or defaults; a missing value comes back as null.
             */
            public String getContent() {
                return content;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
