/*
 * Response model for the ad-list request used by the score-rule page. It extends the base request
 * bean with a data payload whose credit_rule list holds ad entries. ScoreRuleActivity reads only
 * the first entry's linkUrl. The other fields, including the nested product description, are
 * carried along for whatever else reads this response.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore.scorerule;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class ScoreRuleBean extends BaseRequestBean {
    /**
     * Can be null when the payload is absent, so ScoreRuleActivity checks it before reading
     * credit_rule.
     */
    public Data data;

    public static class Data {
        /**
         * Ordered list of rule entries, of which the activity uses only index 0. It may be null or
         * empty.
         */
        public List<CreditRule> credit_rule;

        /**
         * One ad entry. The typed fields give its schedule, order and target, while imageTitle,
         * imageUrl and refId are declared as Object and carry whatever value the parser assigns.
         */
        public static class CreditRule {
            public long endTime;
            public int id;
            public Object imageTitle;
            public Object imageUrl;
            /**
             * The only field this document reads; the activity copies it into linkUrl.
             */
            public String linkUrl;
            public String name;
            public Object refId;
            /**
             * Nested object tied to this entry, alongside refType and refId.
             */
            public RefObject refObject;
            public int refType;
            public int sort;
            public long startTime;
            public String title;
            public int type;
            public boolean goods;
            public String content;

            /**
             * Product snapshot attached to an entry. Every field is declared as Object, so any
             * reader must check the runtime type before casting; no code in this document reads
             * them.
             */
            public static class RefObject {
                public Object brandId;
                public Object brandImgUrl;
                public Object brandName;
                public Object calculationUnit;
                public Object categoryId;
                public Object categoryTreeNodeId;
                public Object code;
                public Object companyId;
                public Object freightAttribute;
                public Object freightTemplateId;
                public Object grossWeight;
                public Object isBargain;
                public Object isRent;
                public Object lackOfStock;
                public Object managementState;
                public Object marketPrice;
                public Object merchantId;
                public Object merchantName;
                public Object merchantProdVolume;
                public Object merchantSeriesId;
                public Object merchantType;
                public Object mpId;
                public Object mpSalesVolume;
                public Object mpSource;
                public Object mpsId;
                public Object name;
                public Object offset;
                public Object picUrl;
                public Object preferentialPrice;
                public Object price;
                public Object productId;
                public Object promotionIconUrl;
                public Object promotionIconUrls;
                public Object promotionId;
                public Object promotionInfo;
                public Object promotionPrice;
                public Object promotionType;
                public Object remark;
                public Object saleIconUrl;
                public Object saleType;
                public Object shopId;
                public Object shopName;
                public Object shopType;
                public Object standard;
                public Object status;
                public Object stockNum;
                public Object subTitle;
                public Object tax;
                public Object type;
                public Object url100x100;
                public Object url120x120;
                public Object url160x160;
                public Object url220x220;
                public Object url500x500;
                public Object url60x60;
                public Object url800x800;
                public Object volume4sale;
                public Object warehouseNo;
            }
        }
    }
}
