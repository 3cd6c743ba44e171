/*
 * Holds the parsed product-search response: one page of products with their prices, stock,
 * promotions and picture badges, plus the filter groups and sort rules. PopUpWindowUtils writes
 * the selection flags on AttributeValue and SortBean in place, so those lists also carry the
 * user's current filter and sort state.
 */
package com.garlavio.p2p.search.searchresult.popupwindow;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.commonaalitybean.Promotion;

import java.util.LinkedList;
import java.util.List;

/**
 * Answer of the product search: one page of products, the total, and the attribute groups and
 * sort rules the result can be filtered and sorted by.
 */
public class ResultBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public int totalCount;
        public List<ProductBean> productList;
        /**
         * Each group's values are drawn in list order, and the filter popup treats index 0 as that
         * group's "all" entry.
         */
        public LinkedList<AttributeResult> attributeResult;
        /**
         * PopUpWindowUtils draws the rule whose isSelected is true as the current one.
         */
        public List<SortBean> sortByList;
    }

    public static class ProductBean {
        public long mpId;
        public long merchantId;
        public String name;
        public String picUrl;
        public String url300x300;
        public double price;
        public double marketPrice;
        public double promotionPrice;
        public double availablePrice;
        public double originalPrice;
        public long stockNum;
        public long mpSalesVolume;
        public int isSeckill;
        public int isPresell;
        public int presellBookedNum;
        public int totalLimitNum;
        public int saleType;
        public String saleIconUrl;
        public List<Promotion> promotionList;
        public List<String> promotionIconUrls;
        public List<PromotionInfo> promotionInfo;
        public CommentInfo commentInfo;
        public List<Scripts> scripts;
        /** Filled by the adapters: the icons shown, and the layout the row is shown in. */
        public List<String> promotionIconList;
        public int showType;
        /** How many of it the cart holds; filled from the cart. */
        public int cartNumber;

        public boolean isPreSellProduct() {
            // Only the value 1 means presale; 0 and any other value give false.
            return isPresell == 1;
        }
    }

    public static class PromotionInfo {
        public List<Promotions> promotions;
    }

    public static class Promotions {
        public int promotionType;
        public String iconUrl;
    }

    public static class CommentInfo {
        public int commentNum;
    }

    /** A corner badge of the product picture. */
    public static class Scripts {
        public String scriptIconUrl;
        /** 0 top left, 1 top right, 2 bottom right, else bottom left. */
        public int displayType;

        public int getDisplayType() {
            return displayType;
        }
    }

    public static class AttributeResult {
        public String id;
        public String name;
        /**
         * choose() reads index 0 here as the "all" entry, so a group that can be tapped has at
         * least one value.
         */
        public LinkedList<AttributeValue> attributeValues;
    }

    public static class AttributeValue {
        public String id;
        public String value;
        /**
         * Set by the filter popup as the user taps; not cleared when the popup closes.
         */
        public boolean isChecked;
    }

    public static class SortBean {
        public String sortTypeCode;
        public String sortTypeDesc;
        /**
         * The sort popup keeps exactly one rule true after a tap.
         */
        public boolean isSelected;
    }
}
