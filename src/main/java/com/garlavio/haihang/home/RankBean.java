/*
 * Ranking entry data: product name, image URL, current and old cost, and rank number.
 */
package com.garlavio.haihang.home;

import com.garlavio.p2p.base.BaseRequestBean;

public class RankBean extends BaseRequestBean {
    public double productCost;
    public double productCostOld;
    public String productName;
    public String productUrl;
    public int rank;
}
