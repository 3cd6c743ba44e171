/*
 * Sales response body whose data wraps a single FlowBean.Flow figure; it extends BaseRequestBean.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import com.garlavio.p2p.base.BaseRequestBean;

//销售
public class SaleInfoBean extends BaseRequestBean {
    private SaleData data;

    public SaleData getData() {
        return data;
    }

    public void setData(SaleData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing SaleInfoBean.
     */
    public class SaleData{
        private FlowBean.Flow sale;

        public FlowBean.Flow getSale() {
            return sale;
        }

        public void setSale(FlowBean.Flow sale) {
            this.sale = sale;
        }
    }
}
