/*
 * Holds share data with no logic: the fields sit in the nested Data object under data and are
 * filled by JSON mapping.
 */
package welsalor;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * What a share carries: title, text, link and picture (SHARE_ARTICLE, SHARE_IMG, API_SHARE_COUPON or built locally);
 * a product share (JSON from a web page) also names the product, its price and first category.
 */
public class ShareBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String title;
        public String content;
        public String linkUrl;
        public String sharePicUrl;
        public String shareImgUrl;
        public String mpId;
        public String subTitle;
        public String price;
        public String firstCommodity;
    }
}
