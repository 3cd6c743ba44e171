/*
 * Holds the product data that AgainBuyCartDialog shows. An outer bean carries one DataBean, which
 * carries a list of product entries and an int flag. No method computes anything: each getter
 * returns its stored field and each setter overwrites it. AgainBuyCartDialog puts the whole tree
 * into a Bundle with putSerializable and reads it back. Its adapter then reads only the name and
 * picture URL of each entry. Every nested class must therefore stay Serializable for that round
 * trip to work.
 */
package com.garlavio.p2p.check.views;

import com.garlavio.p2p.base.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data field to BaseRequestBean. Implementing Serializable is what lets
 * AgainBuyCartDialog.getInstance store it with Bundle.putSerializable.
 */
public class AgainBuyCartBean extends BaseRequestBean implements Serializable {

    /**
     * Null until setData is called. AgainBuyCartDialog dereferences getData() and its product list
     * without checks, so a bean handed to the dialog must have both set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer AgainBuyCartBean
     * instance; a non-static inner class would pull its outer object into serialization.
     */
    public static class DataBean implements Serializable{

        /**
         * The dialog sizes itself by this list and hands it to its adapter. More than 2 entries
         * gives a dialog half the screen high; 2 or fewer lets it wrap its content. An empty list
         * works there, but null does not.
         */
        private List<AvailableProductListBean> availableProductList;
        /**
         * Kept as an int rather than a boolean, so callers compare it against numbers. No code in
         * these files reads it.
         */
        private int hasInvalidProducts;

        public int getHasInvalidProducts() {
            return hasInvalidProducts;
        }

        public void setHasInvalidProducts(int hasInvalidProducts) {
            this.hasInvalidProducts = hasInvalidProducts;
        }

        public List<AvailableProductListBean> getAvailableProductList() {
            return availableProductList;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show up through
         * getAvailableProductList.
         */
        public void setAvailableProductList(List<AvailableProductListBean> availableProductList) {
            this.availableProductList = availableProductList;
        }

        /**
         * One product entry, static for the same serialization reason as DataBean. Fields typed
         * Object carry no type information here, so code reading them must check or cast the
         * runtime type itself.
         */
        public static class AvailableProductListBean implements Serializable{

            /**
             * SoItemId : null
             * merchantId : 183858047990007808
             * productId : 151814176323981312
             * mpId : 151882201981321216
             * name : [喂离]维生素牛奶饼干160g 碱性蛋白质营养早餐牧场天然奶芝士加钙
             * price : 2.6
             * originalPrice : null
             * attrs : null
             * num : 8
             * isGift : 0
             * standard : null
             * purchaseType : 1
             * managementState : 2
             * securityList : null
             * propertyTags : null
             * commentStatus : 0
             * combinedProductMpId : null
             * seriesParentId : null
             * pointPrice : null
             * supportInvoiceType : 0
             * isLeaf : null
             * isVoice : null
             * isVatInvoice : null
             */

            private Object soItemId;
            /**
             * The three ids are long because the example ids in the comment above have 18 digits.
             * That is far past int's maximum of 2147483647, so they would not fit in an int.
             */
            private long merchantId;
            private long productId;
            private long mpId;
            private String name;
            /**
             * picUrl and the url fields below do not appear in the sample above. Of all of them,
             * only picUrl is read, by AgainBuyCartRecycleViewAdapter, which skips loading when it
             * is null or empty.
             */
            private String picUrl;
            /**
             * A double, like the 2.6 in the sample. A value such as 2.6 has no exact binary form,
             * so sums or equality checks on prices carry small rounding differences.
             */
            private double price;
            /**
             * Typed Object rather than double, so it can hold null. The same holds for the other
             * Object fields, all of which are null in the sample.
             */
            private Object originalPrice;
            private Object attrs;
            private int num;
            /**
             * isGift, purchaseType, managementState, commentStatus and supportInvoiceType are
             * plain ints. Each defaults to 0 when never set, so a stored 0 cannot be told apart
             * from an absent value.
             */
            private int isGift;
            private Object standard;
            private int purchaseType;
            private int managementState;
            private Object securityList;
            private Object propertyTags;
            private int commentStatus;
            private Object combinedProductMpId;
            private Object seriesParentId;
            private Object pointPrice;
            private int supportInvoiceType;
            private Object isLeaf;
            private Object isVoice;
            private Object isVatInvoice;
            /**
             * Nine picture URLs at fixed pixel sizes from 60x60 to 800x800. None is read in these
             * files, and their getters and setters further down come in a different order from the
             * fields.
             */
            private String url100x100;
            private String url120x120;
            private String url160x160;
            private String url220x220;
            private String url300x300;
            private String url400x400;
            private String url500x500;
            private String url60x60;
            private String url800x800;

            public Object getSoItemId() {
                return soItemId;
            }

            public void setSoItemId(Object soItemId) {
                this.soItemId = soItemId;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public long getProductId() {
                return productId;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public long getMpId() {
                return mpId;
            }

            public void setMpId(long mpId) {
                this.mpId = mpId;
            }

            /**
             * Read by AgainBuyCartRecycleViewAdapter for each row's title. A null here is passed
             * straight to TextView.setText.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Object getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Object originalPrice) {
                this.originalPrice = originalPrice;
            }

            public Object getAttrs() {
                return attrs;
            }

            public void setAttrs(Object attrs) {
                this.attrs = attrs;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getIsGift() {
                return isGift;
            }

            public void setIsGift(int isGift) {
                this.isGift = isGift;
            }

            public Object getStandard() {
                return standard;
            }

            public void setStandard(Object standard) {
                this.standard = standard;
            }

            public int getPurchaseType() {
                return purchaseType;
            }

            public void setPurchaseType(int purchaseType) {
                this.purchaseType = purchaseType;
            }

            public int getManagementState() {
                return managementState;
            }

            public void setManagementState(int managementState) {
                this.managementState = managementState;
            }

            public Object getSecurityList() {
                return securityList;
            }

            public void setSecurityList(Object securityList) {
                this.securityList = securityList;
            }

            public Object getPropertyTags() {
                return propertyTags;
            }

            public void setPropertyTags(Object propertyTags) {
                this.propertyTags = propertyTags;
            }

            public int getCommentStatus() {
                return commentStatus;
            }

            public void setCommentStatus(int commentStatus) {
                this.commentStatus = commentStatus;
            }

            public Object getCombinedProductMpId() {
                return combinedProductMpId;
            }

            public void setCombinedProductMpId(Object combinedProductMpId) {
                this.combinedProductMpId = combinedProductMpId;
            }

            public Object getSeriesParentId() {
                return seriesParentId;
            }

            public void setSeriesParentId(Object seriesParentId) {
                this.seriesParentId = seriesParentId;
            }

            public Object getPointPrice() {
                return pointPrice;
            }

            public void setPointPrice(Object pointPrice) {
                this.pointPrice = pointPrice;
            }

            public int getSupportInvoiceType() {
                return supportInvoiceType;
            }

            public void setSupportInvoiceType(int supportInvoiceType) {
                this.supportInvoiceType = supportInvoiceType;
            }

            public Object getIsLeaf() {
                return isLeaf;
            }

            public void setIsLeaf(Object isLeaf) {
                this.isLeaf = isLeaf;
            }

            public Object getIsVoice() {
                return isVoice;
            }

            public void setIsVoice(Object isVoice) {
                this.isVoice = isVoice;
            }

            public Object getIsVatInvoice() {
                return isVatInvoice;
            }

            public void setIsVatInvoice(Object isVatInvoice) {
                this.isVatInvoice = isVatInvoice;
            }

            public String getUrl100x100() {
                return url100x100;
            }

            public void setUrl100x100(String url100x100) {
                this.url100x100 = url100x100;
            }

            public String getUrl120x120() {
                return url120x120;
            }

            public void setUrl120x120(String url120x120) {
                this.url120x120 = url120x120;
            }

            public String getUrl160x160() {
                return url160x160;
            }

            public void setUrl160x160(String url160x160) {
                this.url160x160 = url160x160;
            }

            public String getUrl220x220() {
                return url220x220;
            }

            public void setUrl220x220(String url220x220) {
                this.url220x220 = url220x220;
            }

            public String getUrl300x300() {
                return url300x300;
            }

            public void setUrl300x300(String url300x300) {
                this.url300x300 = url300x300;
            }

            public String getUrl400x400() {
                return url400x400;
            }

            public void setUrl400x400(String url400x400) {
                this.url400x400 = url400x400;
            }

            public String getUrl500x500() {
                return url500x500;
            }

            public void setUrl500x500(String url500x500) {
                this.url500x500 = url500x500;
            }

            public String getUrl800x800() {
                return url800x800;
            }

            public void setUrl800x800(String url800x800) {
                this.url800x800 = url800x800;
            }

            public String getUrl60x60() {
                return url60x60;
            }

            public void setUrl60x60(String url60x60) {
                this.url60x60 = url60x60;
            }
        }
    }
}
