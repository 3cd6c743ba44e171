/*
 * Response body for home-page content. data groups ad-source entries into one list per home
 * section, and AdSource describes a single entry. Each entry has display text, an image URL, a
 * link and a time window.
 */
package com.garlavio.haihang.home;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class FuncBean extends BaseRequestBean {

    public Data data;

    /**
     * Each field holds the entries for one home section and stays null if the response leaves it
     * out.
     */
    public static class Data {
        public List<AdSource> join_process; //加入流程
        public List<AdSource> channel ;     //频道
        public List<AdSource> lunbo;        //轮播
        public List<AdSource> home_video;   //视频
        public List<AdSource> refound;
        public List<AdSource> seckill1;     //秒杀1
        public List<AdSource> special;      //特卖商品
        public List<AdSource> hotline;      //热线
        public List<AdSource> ad_pic;       //广告
        public List<AdSource> searchword;    //热搜
        public List<AdSource> seckill2;      //秒杀2
        public List<AdSource> hot_activity; //热门活动
    }

    /**
     * One entry: display text, image and link, plus a time window and reference fields.
     */
    public static class AdSource {
        public long id;
        public String title;
        public String content;
        public String linkUrl;  // 跳转的url
        public String name;
        public String imageUrl; // 图片地址
        public String sort;
        public long type;

        public long startTime;  //开始时间
        public long endTime;   //结束时间

        public int refType;
        public String refId;
        public String imageTitle;

        /**
         * Marks an entry as the all-categories item.
         */
        public boolean totalFlag;

    }
}
