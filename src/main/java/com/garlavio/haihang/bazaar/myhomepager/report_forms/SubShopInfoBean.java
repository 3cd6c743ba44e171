/*
 * A response body for the sub-shop list; it extends BaseRequestBean. data holds one
 * SubShopInfoData per shop: an ID and code, a level, and share, page-view and sales figures, each
 * held as a FlowBean.Flow. SubShopAdapter reads the ID, the level and all three Flow objects for
 * each card.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

//获取子店信息列表
public class SubShopInfoBean extends BaseRequestBean {

    private List<SubShopInfoData> data;

    public List<SubShopInfoData> getData() {
        return data;
    }

    public void setData(List<SubShopInfoData> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing SubShopInfoBean.
     */
    public class SubShopInfoData {
        private String distributorId;//店铺ID
        /**
         * distributorCode has a getter and setter, but SubShopAdapter does not read it.
         */
        private String distributorCode;
        private FlowBean.Flow share;//分享链接数
        private FlowBean.Flow pv;//浏览量
        private FlowBean.Flow sale;//销售额
        /**
         * The level is a primitive int, so it is 0 when never set.
         */
        private int level;

        public String getDistributorId() {
            return distributorId;
        }

        public void setDistributorId(String distributorId) {
            this.distributorId = distributorId;
        }

        public FlowBean.Flow getPv() {
            return pv;
        }

        public void setPv(FlowBean.Flow pv) {
            this.pv = pv;
        }

        public FlowBean.Flow getSale() {
            return sale;
        }

        public void setSale(FlowBean.Flow sale) {
            this.sale = sale;
        }

        public FlowBean.Flow getShare() {
            return share;
        }

        public void setShare(FlowBean.Flow share) {
            this.share = share;
        }

        public void setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
        }

        public String getDistributorCode() {
            return distributorCode;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
