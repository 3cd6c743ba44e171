/*
 * Holds one page of the seller's fans or customers. The rows sit under getData().getData(), each
 * with nickname, type name, registration date as text, remarks and image URL. Unlike the
 * favourites page it carries no total count.
 */
package com.garlavio.haihang.bazaar.myhomepager.fansroll;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * A page of the seller's fans or customers (FANS_List).
 */
public class FansListBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * May be null if the body lacks the list, so check it before iterating.
         */
        private List<Datas> data;

        public List<Datas> getData() {
            return data;
        }
    }

    public static class Datas {
        private String nickName;
        private String typeName;
        private String registerDateStr;
        private String remarks;
        private String imgUrl;

        public String getNickName() {
            return nickName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getRegisterDateStr() {
            return registerDateStr;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
