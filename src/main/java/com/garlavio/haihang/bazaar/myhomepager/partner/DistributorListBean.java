/*
 * Holds the parsed reply of a distributor list request. It carries one page of distributors plus
 * the paging totals, wrapped in the shared base request fields.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import com.garlavio.p2p.addressmanage.bean.BaseRequestBean;

import java.util.List;

public class DistributorListBean extends BaseRequestBean {
    public Data data;
    public static class Data {
        public List<Distributor> data;
        public int totalCount;
        public int totalPage;
        public int pageSize;
        public static class Distributor{
            public String id;
            public String mobile;
            public String name;
            public long registrationTime;
        }
    }
}
