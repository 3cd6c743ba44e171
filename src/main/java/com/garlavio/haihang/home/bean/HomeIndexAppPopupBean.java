/*
 * Wraps the pop-up ad slot: data holds one list keyed by the slot name, and each entry pairs a
 * picture with its link.
 */
package com.garlavio.haihang.home.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * Ad-slot answer for the home pop-up (adCode index_app_popup).
 */
public class HomeIndexAppPopupBean extends BaseRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field name matches the slot key in the answer, so renaming it would leave the list
         * unfilled.
         */
        private List<IndexAppPopupBean> index_app_popup;

        public List<IndexAppPopupBean> getIndex_app_popup() {
            return index_app_popup;
        }

        /**
         * Serializable so that an entry can be put into an Intent or Bundle whole.
         */
        public static class IndexAppPopupBean implements Serializable {
            private String imageUrl;
            private String linkUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
