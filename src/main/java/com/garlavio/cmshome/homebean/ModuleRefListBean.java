/*
 * Holds what a CMS module refers to: Data wraps a single Obj with the module id and its
 * refDataList, and each entry exposes only an rsCode.
 */
package com.garlavio.cmshome.homebean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * What a CMS module refers to (PAGE_MODULE_REF_LIST): for a coupon module, its coupon theme ids (rsCode).
 */
public class ModuleRefListBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * One Obj per answer, not a list, so a caller reaches the codes through
         * getData().getObj().getRefDataList().
         */
        private Obj obj;

        public Obj getObj() {
            return obj;
        }
    }

    public static class Obj {
        private String cmsModuleId;
        private List<RefDataList> refDataList;

        public String getCmsModuleId() {
            return cmsModuleId;
        }

        public List<RefDataList> getRefDataList() {
            return refDataList;
        }
    }

    public static class RefDataList {
        private String rsCode;

        public String getRsCode() {
            return rsCode;
        }
    }
}
