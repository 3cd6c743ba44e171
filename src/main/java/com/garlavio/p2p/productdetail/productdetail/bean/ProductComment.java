/*
 * Gson target for one page of product comments with its filter counts and good rate; total and
 * goodRate arrive as strings, while each comment's rate is an int.
 */
package com.garlavio.p2p.productdetail.productdetail.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A page of a product's comments (PRODUCT_APPRAISE), the counts per filter (all, good, medium,
 * bad, with pictures) and the share of good ones.
 */
public class ProductComment extends BaseRequestBean {
    public Data data;

    public static class Data {
        public MpcList mpcList;
        public List<MpLabel> mpLabelList;
        public String goodRate;

        public static class MpcList {
            public String total;
            public List<ListObj> listObj;

            public void setListObj(List<ListObj> listObj) {
                this.listObj = listObj;
            }

            public static class ListObj {
                public String userImg;
                public String userUsername;
                public String content;
                public int rate;
                public String createTime;
                public String orderCreateTime;
                public String mpcAttrList;
                /**
                 * URLs of the pictures shared with a comment; Gson leaves this null when the
                 * answer has none.
                 */
                public List<String> mpShinePicList;

                public List<String> getMpShinePicList() {
                    return mpShinePicList;
                }
            }
        }

        public static class MpLabel {
            /**
             * One filter entry: the label shown and the number of comments that fall under it.
             */
            public String labelName;
            public int labelNum;
        }
    }
}
