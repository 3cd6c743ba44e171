/*
 * Holds the reply for a page of favourites: data wraps the total count and the list of favourite
 * products.
 */
package com.garlavio.p2p.shoucang;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A page of the user's favourite products (USER_GOODS).
 */
public class MyShouCangListBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalCount;
        private List<ShouCangData> data;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ShouCangData> getData() {
            return data;
        }

        /** One favourite product; its favourite id is the product's mpId. */
        public static class ShouCangData {
            public String mpId;
            public String name;
            public String picUrl;
            public double price;
            /**
             * LikeProdutAdapter toggles this while editing, and getSelectId collects the ids where
             * it is true.
             */
            public boolean choose;
        }
    }
}
