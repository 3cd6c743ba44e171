/*
 * Mirrors the cart response as public fields, read directly or through getters: merchants hold
 * product groups, each group holds a promotion (possibly absent) and its products, and
 * failureProducts and summary sit beside the merchants. Flags named checked use 1 for checked and
 * any other value for unchecked, as the cart adapter compares them to 1. The cart screen flattens
 * this tree into ShopData rows and reads summary for its totals bar.
 */
package com.garlavio.p2p.shopcart;

import com.garlavio.p2p.PromotionInfo;
import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The cart (SHOP_CART): per merchant its product groups (the products under one promotion, or
 * none), the products that can no longer be bought, and the totals of the checked products.
 */
public class ShopCartBean extends BaseRequestBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<MerchantList> merchantList;
        public List<ProductList> failureProducts;
        public Summary summary;

        public List<MerchantList> getMerchantList() {
            return merchantList;
        }

        public Summary getSummary() {
            return summary;
        }
    }

    public static class MerchantList {
        public String merchantId;
        public String merchantName;
        /**
         * 1 when the merchant's head box is drawn checked; tapping the box sends the opposite of
         * this value.
         */
        public int checked;
        public List<ProductGroups> productGroups;

        public List<ProductGroups> getProductGroups() {
            return productGroups;
        }
    }

    public static class ProductGroups {
        public Promotion promotion;
        public List<ProductList> productList;

        public List<ProductList> getProductList() {
            return productList;
        }

        public Promotion getPromotion() {
            return promotion;
        }
    }

    public static class ProductList {
        public long mpId;
        public String merchantId;
        public String name;
        public String picUrl;
        public double price;
        /**
         * Kept as text; the cart shows it with a currency sign in front and struck through, next
         * to price.
         */
        public String originalPrice;
        /**
         * The quantity in the cart; the stepper never asks for less than 1 or more than stockNum.
         */
        public int num;
        public int checked;
        /**
         * Upper bound for num: with num 5 and stockNum 5, pressing '+' shows a stock message
         * instead of asking for 6.
         */
        public long stockNum;
        public List<PromotionInfo> promotions;

        public long getMpId() {
            return mpId;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getChecked() {
            return checked;
        }

        public long getStockNum() {
            return stockNum;
        }

        public List<PromotionInfo> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<PromotionInfo> promotions) {
            this.promotions = promotions;
        }
    }

    /** promotionType 1: money off above a threshold; 2: a gift above a threshold (isSuit once reached). */
    public static class Promotion {
        public String promotionId;
        public int promotionType;
        public String promIconUrl;
        public String promIconText;
        public String displayName;
        public boolean isSuit;
        public List<GiftProductList> giftProductList;

        public String getPromotionId() {
            return promotionId;
        }

        public String getPromIconUrl() {
            return promIconUrl;
        }

        public String getPromIconText() {
            return promIconText;
        }
    }

    /** One gift a promotion offers; checked marks the one chosen. */
    public static class GiftProductList {
        public long mpId;
        public String name;
        public String picUrl;
        public double price;
        public int num;
        public int checked;
    }

    public static class Summary {
        public double amount;
        /**
         * The cart shows beforeAmount minus amount as the discount, e.g. 120 and 100 give 20, and
         * hides it when the result is not above 0.
         */
        public double beforeAmount;
        public int totalNum;

        public double getAmount() {
            return amount;
        }

        public double getBeforeAmount() {
            return beforeAmount;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }
}
