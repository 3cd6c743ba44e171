/*
 * Response model for share details. It adds a nested data object with title, text, picture URL and
 * link URL to the base response fields such as code.
 */
package com.garlavio.haihang.home.qrcode;

import com.garlavio.p2p.base.BaseRequestBean;

public class ShareInfoBean extends BaseRequestBean {

    public Data data;

    public static class Data {

        public String title;
        public String content;
        public String sharePicUrl;
        public String linkUrl;
    }
}
