package com.garlavio.haihang.bazaar.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/***
 * example：
 {
 "data": {
 "limitMaxTimes": 3,
 "limitMinFee": 0,
 "regulationDescs": [
 "拥有以下商品购买条件才可转卖。",

 "(1) 拥有商品“升级888”或“升级6888”（16888,3888不符合转卖政策）",

 "(2) 拥有单个体验地区 &gt; = 5万元；或者 同时拥有不同体验地区，总额之和 &gt; = 5万元，具体体验地区的体验金额为：香港&gt; = 3万, 台湾&gt; = 1.5万, 大陆&gt; = 1万。",

 "(3) 从未赠送玩券给好友"
 ]
 },
 "errMsg": null
 }

 */

public class ReguTionBean extends BaseRequestBean {
    /**
     * Both fields are public and have no accessors, unlike most beans here; errMsg is an Object
     * because the sample sends null.
     */
    public Data data;
    public Object errMsg;


    public static class Data {
        public int limitMaxTimes;
        /**
         * limitMaxTimes is an int and limitMinFee is a double, so both read 0 when absent.
         */
        public double limitMinFee;
        public List<String> regulationDescs;

    }
}
