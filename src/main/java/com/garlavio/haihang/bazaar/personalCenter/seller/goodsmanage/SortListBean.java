/*
 * Response body holding sort options, each with a code, display text and a selected flag.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class SortListBean  extends BaseRequestBean{


    public List<Data> data;

    public static class Data {
        public String sortTypeCode;
        public String sortTypeDesc;
        public boolean isSelected;

        public Data(){}
    }

}
