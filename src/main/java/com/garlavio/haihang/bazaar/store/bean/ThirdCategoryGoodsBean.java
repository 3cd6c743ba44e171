/*
 * Holds a nested response as a tree of plain mutable objects. The outer bean carries error and
 * trace values plus one DataBean. The DataBean carries a count, a sort key and several lists whose
 * elements are the nested static classes, and each ProductListBean in turn holds a
 * CommentInfoBean. Data goes in top-down through setters and comes back out through getters in the
 * same shape; no method validates, copies, derives or reorders anything. No call order is
 * required, and a field that was never set reads as null, 0 or false.
 */
package com.garlavio.haihang.bazaar.store.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * 三级分类的商品列表bean
 */

public class ThirdCategoryGoodsBean extends BaseRequestBean {

    /**
     * Typed as Object, so any value is accepted. A reader must test it with instanceof before
     * casting, because a direct cast to the wrong type throws ClassCastException.
     */
    private Object errMsg;
    /**
     * The only link to the payload. It stays null until setData runs, so a chain such as
     * getData().getProductList() throws NullPointerException on a bean that never received data.
     */
    private DataBean data;
    /**
     * Held as Object, like errMsg, with no conversion. Whatever object the setter received is what
     * the getter returns.
     */
    private Object stackTrace;
    /**
     * Unlike errMsg and stackTrace, this is typed String, so a non-string value cannot be stored
     * here.
     */
    private String trace;

    /**
     * Assigns the message field inherited from BaseRequestBean, which must therefore be visible to
     * subclasses. This class declares no matching getter, so reading the value back relies on the
     * base type.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference unchanged, or null if setErrMsg was never called or was called
     * with null.
     */
    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns the stored DataBean itself, not a copy. Edits made through the returned object show
     * up in this bean and in any other holder of the same reference.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the previous DataBean outright rather than merging into it. Passing null clears the
     * payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getStackTrace() {
        return stackTrace;
    }

    /**
     * Takes any Object; a later getStackTrace returns exactly that object, with no type narrowing.
     */
    public void setStackTrace(Object stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /**
     * Being static, it can be built without an outer instance, as new
     * ThirdCategoryGoodsBean.DataBean(). Its implicit public no-argument constructor leaves every
     * list null, sortBy null and totalCount 0.
     */
    public static class DataBean {

        /**
         * Nothing compares this value with the codes in sortByList. A string that matches no
         * SortByListBean entry is stored all the same.
         */
        private String sortBy;
        /**
         * Independent of productList. Setting 120 while productList holds 20 entries is allowed,
         * and neither value is recomputed from the other. It reads 0 when never set.
         */
        private int totalCount;
        /**
         * The wildcard element type means reads through this field yield Object, and the compiler
         * rejects add() with anything except null through this reference.
         */
        private List<?> navCategoryTreeResult;
        /**
         * The one list here whose element type is declared, so its elements can be read as
         * ProductListBean without a cast.
         */
        private List<ProductListBean> productList;
        /**
         * Each entry groups its own attributeValues list. Entries are kept in the order the
         * caller's list has them.
         */
        private List<AttributeResultBean> attributeResult;
        /**
         * Same wildcard shape as navCategoryTreeResult. Its element type is not fixed anywhere in
         * this class.
         */
        private List<?> hotwordsRecommended;
        /**
         * No link is enforced between these entries and the brandId values inside productList.
         */
        private List<BrandResultBean> brandResult;
        /**
         * Wildcard list again. Callers must inspect each element's runtime type before using it.
         */
        private List<?> categoryTreeResult;
        /**
         * Holds the options as given. Nothing marks which entry, if any, matches sortBy.
         */
        private List<SortByListBean> sortByList;

        public String getSortBy() {
            return sortBy;
        }

        public void setSortBy(String sortBy) {
            this.sortBy = sortBy;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Hands back the stored list, or null; readers get elements typed as Object.
         */
        public List<?> getNavCategoryTreeResult() {
            return navCategoryTreeResult;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Long>. The
         * element type is lost to anyone who reads the field back.
         */
        public void setNavCategoryTreeResult(List<?> navCategoryTreeResult) {
            this.navCategoryTreeResult = navCategoryTreeResult;
        }

        /**
         * Returns the live list, so adding or removing products through it changes this bean. When
         * never set it is null, not an empty list.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Stores the caller's list by reference, so later edits by the caller are visible here
         * too. Duplicate and null elements are kept as given.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Returns the stored list without copying it. A null result means nothing was set, not
         * that there are zero attributes.
         */
        public List<AttributeResultBean> getAttributeResult() {
            return attributeResult;
        }

        /**
         * Replaces the whole list. Nothing merges it with the previous one or checks for duplicate
         * ids.
         */
        public void setAttributeResult(List<AttributeResultBean> attributeResult) {
            this.attributeResult = attributeResult;
        }

        /**
         * Elements come back typed as Object because of the wildcard.
         */
        public List<?> getHotwordsRecommended() {
            return hotwordsRecommended;
        }

        public void setHotwordsRecommended(List<?> hotwordsRecommended) {
            this.hotwordsRecommended = hotwordsRecommended;
        }

        /**
         * Live reference, so sorting it in place reorders the brands held by this bean.
         */
        public List<BrandResultBean> getBrandResult() {
            return brandResult;
        }

        /**
         * A null argument is stored as null, and getBrandResult then returns null.
         */
        public void setBrandResult(List<BrandResultBean> brandResult) {
            this.brandResult = brandResult;
        }

        /**
         * Callers must null-check before iterating, since the field has no default list.
         */
        public List<?> getCategoryTreeResult() {
            return categoryTreeResult;
        }

        public void setCategoryTreeResult(List<?> categoryTreeResult) {
            this.categoryTreeResult = categoryTreeResult;
        }

        /**
         * Returns the stored options in caller order. This class never sorts them.
         */
        public List<SortByListBean> getSortByList() {
            return sortByList;
        }

        /**
         * Takes the caller's list by reference, with no defensive copy.
         */
        public void setSortByList(List<SortByListBean> sortByList) {
            this.sortByList = sortByList;
        }

        /**
         * Three independent strings per option. None is derived from another, and nothing ties
         * sortTypeCode to the enclosing DataBean's sortBy.
         */
        public static class SortByListBean {

            /**
             * Any string, including null or an empty one, is stored unchanged.
             */
            private String sortTypeCode;
            private String sortTypeDesc;
            private String sortTypeShort;

            /**
             * Returns null if never set, so comparisons against it should call equals on the other
             * operand.
             */
            public String getSortTypeCode() {
                return sortTypeCode;
            }

            public void setSortTypeCode(String sortTypeCode) {
                this.sortTypeCode = sortTypeCode;
            }

            public String getSortTypeDesc() {
                return sortTypeDesc;
            }

            public void setSortTypeDesc(String sortTypeDesc) {
                this.sortTypeDesc = sortTypeDesc;
            }

            public String getSortTypeShort() {
                return sortTypeShort;
            }

            public void setSortTypeShort(String sortTypeShort) {
                this.sortTypeShort = sortTypeShort;
            }
        }

        /**
         * Plain per-entry holder. The id is long, count is int and logo is Object, and no field
         * depends on another.
         */
        public static class BrandResultBean {

            /**
             * Reads 0 when never set, which cannot be told apart from a stored id of 0.
             */
            private long id;
            private String name;
            /**
             * Not checked against productList: a count of 5 can sit beside a list holding two
             * products with this brand's id.
             */
            private int count;
            /**
             * Object-typed, so callers must check its runtime type before treating it as text.
             */
            private Object logo;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public Object getLogo() {
                return logo;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }
        }

        /**
         * Pairs one named attribute with its list of values. The nesting alone groups them, and no
         * method looks values up by id.
         */
        public static class AttributeResultBean {

            private long id;
            private String name;
            /**
             * Not recomputed from attributeValues: a count of 3 beside a list of 7 values is
             * stored as is.
             */
            private int count;
            /**
             * Live, possibly null list. Its order is whatever order the caller supplied.
             */
            private List<AttributeValuesBean> attributeValues;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Returns the stored reference, so edits through it change this attribute's values.
             */
            public List<AttributeValuesBean> getAttributeValues() {
                return attributeValues;
            }

            public void setAttributeValues(List<AttributeValuesBean> attributeValues) {
                this.attributeValues = attributeValues;
            }

            /**
             * Static, so a value can be created without any AttributeResultBean. Nothing requires
             * it to live in one.
             */
            public static class AttributeValuesBean {

                private long id;
                private String value;
                /**
                 * Nothing links this to the enclosing AttributeResultBean's id; a differing value
                 * is kept as given. The underscore is part of the field name.
                 */
                private long attr_id;
                private int count;
                /**
                 * Only stored. No code in this class orders attributeValues by it, so the list
                 * order stays as set.
                 */
                private int sortValue;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Keeps the underscore, so property-name-based tools see this property as attr_id.
                 */
                public long getAttr_id() {
                    return attr_id;
                }

                public void setAttr_id(long attr_id) {
                    this.attr_id = attr_id;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                /**
                 * Returns 0 when unset, the same as a stored 0.
                 */
                public int getSortValue() {
                    return sortValue;
                }

                public void setSortValue(int sortValue) {
                    this.sortValue = sortValue;
                }
            }
        }

        /**
         * Flat holder for one listing entry with many independent fields. A few fields are typed
         * (long ids, String names and urls, int counters and flags), and most of the rest are
         * Object, which accepts anything.
         */
        public static class ProductListBean {

            /**
             * The three ids below are separate long values. Nothing checks that they are
             * consistent with one another.
             */
            private long productId;
            private long mpId;
            private long mpsId;
            /**
             * Any string, including null, is accepted.
             */
            private String code;
            private String name;
            private Object subTitle;
            /**
             * Plain int. A value of 0 is indistinguishable from never having been set.
             */
            private int type;
            private long brandId;
            private String brandName;
            /**
             * Object, unlike brandName, which is String.
             */
            private Object brandImgUrl;
            /**
             * Long ids default to 0 when unset.
             */
            private long categoryId;
            private String categoryName;
            /**
             * Object-typed, while categoryId is long, so the two cannot be compared without
             * converting this one first.
             */
            private Object categoryTreeNodeId;
            /**
             * Declared int, not long like most other ids here, so it tops out at 2147483647. A
             * larger number cannot be stored in it.
             */
            private int merchantSeriesId;
            /**
             * Also int, with the same 2147483647 ceiling as merchantSeriesId.
             */
            private int companyId;
            private long merchantId;
            private String merchantName;
            /**
             * Held as String, so any text is kept; no fixed set of values is enforced.
             */
            private String merchantType;
            private Object freightAttribute;
            private Object grossWeight;
            private Object merchantProdVolume;
            /**
             * Long, while shopType is Object. Each is set separately.
             */
            private long shopId;
            private String shopName;
            private Object shopType;
            private Object warehouseNo;
            /**
             * Two free-form strings with no format check.
             */
            private String calculationUnit;
            private String standard;
            /**
             * Any int is stored, negatives included.
             */
            private int saleType;
            private Object saleIconUrl;
            private Object mpSource;
            /**
             * Typed Object even though isSeries below is int. Code reading the is-prefixed fields
             * must handle both shapes.
             */
            private Object isBargain;
            private Object isRent;
            /**
             * Declared int, not boolean, and setIsSeries(2) stores 2. A test written as == 1 and
             * one written as != 0 therefore disagree for that value.
             */
            private int isSeries;
            private Object status;
            private Object remark;
            private Object managementState;
            /**
             * The price-named fields in this class are all Object. A number may be held as
             * Integer, Double, BigDecimal or String, depending on what was set, and arithmetic
             * needs an instanceof check and a conversion first.
             */
            private Object price;
            private Object marketPrice;
            private Object tax;
            /**
             * Object, so a stock of zero and a stock never set (null) are different values here.
             * Both need handling.
             */
            private Object stockNum;
            private Object stockText;
            private Object lackOfStock;
            /**
             * Promotion type, price, id and icon are set separately. Nothing requires them to be
             * present together.
             */
            private Object promotionType;
            private Object promotionPrice;
            private Object preferentialPrice;
            private Object promotionId;
            private Object promotionIconUrl;
            private Object recommendRetailPrice;
            /**
             * Times here are Object while nowDate is long, so comparing a promotion window with
             * nowDate needs a conversion.
             */
            private Object promotionStartTime;
            private Object promotionEndTime;
            /**
             * No check against price: any value, lower or higher, is kept.
             */
            private Object highestPrice;
            /**
             * Int counters default to 0 and accept negatives unchanged.
             */
            private int mpSalesVolume;
            private int volume4sale;
            /**
             * The int flags below (isAreaSale, isSeckill, isForcast, isPresell) behave like
             * isSeries: any int is stored, not only 0 and 1.
             */
            private int isAreaSale;
            private int isSeckill;
            private int isForcast;
            /**
             * The forcast fields mirror the promotion fields but are stored separately, so setting
             * one group leaves the other untouched.
             */
            private Object forcastPromotionId;
            private Object forcastPromotionType;
            private Object forcastPromotionPrice;
            private Object forcastPreferentialPrice;
            private Object forcastPromotionStartTime;
            private Object forcastPromotionEndTime;
            /**
             * Nothing ties this int to the presell fields below. isPresell can be 0 while the
             * presell prices are non-null.
             */
            private int isPresell;
            private Object presellFinalStartTime;
            private Object presellFinalEndTime;
            private Object deliveryTime;
            private Object presellDownPrice;
            private Object presellOffsetPrice;
            private Object presellTotalPrice;
            /**
             * Object, like the other presell amounts. No method sums them or checks them against
             * presellTotalPrice.
             */
            private Object balancePayment;
            private Object presellBookedNum;
            /**
             * No relation is enforced between these limits: an individual limit of 10 with a total
             * limit of 5 is stored as given.
             */
            private int individualLimitNum;
            private int totalLimitNum;
            /**
             * Object-typed, so an order start number and a multiple can arrive as different
             * numeric types.
             */
            private Object orderStartNum;
            private Object orderMultiple;
            private Object placeOfOrigin;
            private Object returnDays;
            private Object thirdMerchantProductCode;
            private Object typeOfProduct;
            private Object boxSpecifications;
            private Object memberPrice;
            private Object availablePriceText;
            /**
             * Separate from the size-named urls below. Setting picUrl does not fill them.
             */
            private String picUrl;
            /**
             * Only typed sub-object in this class. It is null until setCommentInfo runs.
             */
            private CommentInfoBean commentInfo;
            private Object promotionInfo;
            private Object scripts;
            private Object attrVOS;
            /**
             * Both Object. Nothing here decides which of availablePrice, originalPrice or price is
             * shown.
             */
            private Object availablePrice;
            private Object originalPrice;
            /**
             * The one time-like field typed long. It reads 0 when unset, which code comparing it
             * with promotion times must allow for.
             */
            private long nowDate;
            /**
             * Defaults to false, so a bean whose valid was never set reads as not valid.
             */
            private boolean valid;
            /**
             * Nine independent strings, one per size. None is derived from picUrl or from another
             * size, so setting url800x800 leaves url60x60 as it was.
             */
            private String url60x60;
            private String url100x100;
            private String url120x120;
            private String url160x160;
            private String url220x220;
            private String url300x300;
            private String url400x400;
            private String url500x500;
            private String url800x800;
            /**
             * Five wildcard lists whose elements read back as Object. Each is null until set, not
             * empty.
             */
            private List<?> promotionIconUrls;
            private List<?> promotionIconTexts;
            private List<?> promotionIcon;
            private List<?> titleIconTexts;
            private List<?> titleIconUrls;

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

            public long getMpsId() {
                return mpsId;
            }

            public void setMpsId(long mpsId) {
                this.mpsId = mpsId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(Object subTitle) {
                this.subTitle = subTitle;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getBrandId() {
                return brandId;
            }

            public void setBrandId(long brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public Object getBrandImgUrl() {
                return brandImgUrl;
            }

            public void setBrandImgUrl(Object brandImgUrl) {
                this.brandImgUrl = brandImgUrl;
            }

            public long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(long categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public Object getCategoryTreeNodeId() {
                return categoryTreeNodeId;
            }

            public void setCategoryTreeNodeId(Object categoryTreeNodeId) {
                this.categoryTreeNodeId = categoryTreeNodeId;
            }

            public int getMerchantSeriesId() {
                return merchantSeriesId;
            }

            public void setMerchantSeriesId(int merchantSeriesId) {
                this.merchantSeriesId = merchantSeriesId;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(String merchantType) {
                this.merchantType = merchantType;
            }

            public Object getFreightAttribute() {
                return freightAttribute;
            }

            public void setFreightAttribute(Object freightAttribute) {
                this.freightAttribute = freightAttribute;
            }

            public Object getGrossWeight() {
                return grossWeight;
            }

            public void setGrossWeight(Object grossWeight) {
                this.grossWeight = grossWeight;
            }

            public Object getMerchantProdVolume() {
                return merchantProdVolume;
            }

            public void setMerchantProdVolume(Object merchantProdVolume) {
                this.merchantProdVolume = merchantProdVolume;
            }

            public long getShopId() {
                return shopId;
            }

            public void setShopId(long shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public Object getShopType() {
                return shopType;
            }

            public void setShopType(Object shopType) {
                this.shopType = shopType;
            }

            public Object getWarehouseNo() {
                return warehouseNo;
            }

            public void setWarehouseNo(Object warehouseNo) {
                this.warehouseNo = warehouseNo;
            }

            public String getCalculationUnit() {
                return calculationUnit;
            }

            public void setCalculationUnit(String calculationUnit) {
                this.calculationUnit = calculationUnit;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public int getSaleType() {
                return saleType;
            }

            public void setSaleType(int saleType) {
                this.saleType = saleType;
            }

            public Object getSaleIconUrl() {
                return saleIconUrl;
            }

            public void setSaleIconUrl(Object saleIconUrl) {
                this.saleIconUrl = saleIconUrl;
            }

            public Object getMpSource() {
                return mpSource;
            }

            public void setMpSource(Object mpSource) {
                this.mpSource = mpSource;
            }

            public Object getIsBargain() {
                return isBargain;
            }

            public void setIsBargain(Object isBargain) {
                this.isBargain = isBargain;
            }

            public Object getIsRent() {
                return isRent;
            }

            public void setIsRent(Object isRent) {
                this.isRent = isRent;
            }

            public int getIsSeries() {
                return isSeries;
            }

            public void setIsSeries(int isSeries) {
                this.isSeries = isSeries;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getManagementState() {
                return managementState;
            }

            public void setManagementState(Object managementState) {
                this.managementState = managementState;
            }

            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public Object getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(Object marketPrice) {
                this.marketPrice = marketPrice;
            }

            public Object getTax() {
                return tax;
            }

            public void setTax(Object tax) {
                this.tax = tax;
            }

            public Object getStockNum() {
                return stockNum;
            }

            public void setStockNum(Object stockNum) {
                this.stockNum = stockNum;
            }

            public Object getStockText() {
                return stockText;
            }

            public void setStockText(Object stockText) {
                this.stockText = stockText;
            }

            public Object getLackOfStock() {
                return lackOfStock;
            }

            public void setLackOfStock(Object lackOfStock) {
                this.lackOfStock = lackOfStock;
            }

            public Object getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(Object promotionType) {
                this.promotionType = promotionType;
            }

            public Object getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(Object promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public Object getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(Object preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public Object getPromotionId() {
                return promotionId;
            }

            public void setPromotionId(Object promotionId) {
                this.promotionId = promotionId;
            }

            public Object getPromotionIconUrl() {
                return promotionIconUrl;
            }

            public void setPromotionIconUrl(Object promotionIconUrl) {
                this.promotionIconUrl = promotionIconUrl;
            }

            public Object getRecommendRetailPrice() {
                return recommendRetailPrice;
            }

            public void setRecommendRetailPrice(Object recommendRetailPrice) {
                this.recommendRetailPrice = recommendRetailPrice;
            }

            public Object getPromotionStartTime() {
                return promotionStartTime;
            }

            public void setPromotionStartTime(Object promotionStartTime) {
                this.promotionStartTime = promotionStartTime;
            }

            public Object getPromotionEndTime() {
                return promotionEndTime;
            }

            public void setPromotionEndTime(Object promotionEndTime) {
                this.promotionEndTime = promotionEndTime;
            }

            public Object getHighestPrice() {
                return highestPrice;
            }

            public void setHighestPrice(Object highestPrice) {
                this.highestPrice = highestPrice;
            }

            public int getMpSalesVolume() {
                return mpSalesVolume;
            }

            public void setMpSalesVolume(int mpSalesVolume) {
                this.mpSalesVolume = mpSalesVolume;
            }

            public int getVolume4sale() {
                return volume4sale;
            }

            public void setVolume4sale(int volume4sale) {
                this.volume4sale = volume4sale;
            }

            public int getIsAreaSale() {
                return isAreaSale;
            }

            public void setIsAreaSale(int isAreaSale) {
                this.isAreaSale = isAreaSale;
            }

            public int getIsSeckill() {
                return isSeckill;
            }

            public void setIsSeckill(int isSeckill) {
                this.isSeckill = isSeckill;
            }

            public int getIsForcast() {
                return isForcast;
            }

            public void setIsForcast(int isForcast) {
                this.isForcast = isForcast;
            }

            public Object getForcastPromotionId() {
                return forcastPromotionId;
            }

            public void setForcastPromotionId(Object forcastPromotionId) {
                this.forcastPromotionId = forcastPromotionId;
            }

            public Object getForcastPromotionType() {
                return forcastPromotionType;
            }

            public void setForcastPromotionType(Object forcastPromotionType) {
                this.forcastPromotionType = forcastPromotionType;
            }

            public Object getForcastPromotionPrice() {
                return forcastPromotionPrice;
            }

            public void setForcastPromotionPrice(Object forcastPromotionPrice) {
                this.forcastPromotionPrice = forcastPromotionPrice;
            }

            public Object getForcastPreferentialPrice() {
                return forcastPreferentialPrice;
            }

            public void setForcastPreferentialPrice(Object forcastPreferentialPrice) {
                this.forcastPreferentialPrice = forcastPreferentialPrice;
            }

            public Object getForcastPromotionStartTime() {
                return forcastPromotionStartTime;
            }

            public void setForcastPromotionStartTime(Object forcastPromotionStartTime) {
                this.forcastPromotionStartTime = forcastPromotionStartTime;
            }

            public Object getForcastPromotionEndTime() {
                return forcastPromotionEndTime;
            }

            public void setForcastPromotionEndTime(Object forcastPromotionEndTime) {
                this.forcastPromotionEndTime = forcastPromotionEndTime;
            }

            public int getIsPresell() {
                return isPresell;
            }

            public void setIsPresell(int isPresell) {
                this.isPresell = isPresell;
            }

            public Object getPresellFinalStartTime() {
                return presellFinalStartTime;
            }

            public void setPresellFinalStartTime(Object presellFinalStartTime) {
                this.presellFinalStartTime = presellFinalStartTime;
            }

            public Object getPresellFinalEndTime() {
                return presellFinalEndTime;
            }

            public void setPresellFinalEndTime(Object presellFinalEndTime) {
                this.presellFinalEndTime = presellFinalEndTime;
            }

            public Object getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(Object deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public Object getPresellDownPrice() {
                return presellDownPrice;
            }

            public void setPresellDownPrice(Object presellDownPrice) {
                this.presellDownPrice = presellDownPrice;
            }

            public Object getPresellOffsetPrice() {
                return presellOffsetPrice;
            }

            public void setPresellOffsetPrice(Object presellOffsetPrice) {
                this.presellOffsetPrice = presellOffsetPrice;
            }

            public Object getPresellTotalPrice() {
                return presellTotalPrice;
            }

            public void setPresellTotalPrice(Object presellTotalPrice) {
                this.presellTotalPrice = presellTotalPrice;
            }

            public Object getBalancePayment() {
                return balancePayment;
            }

            public void setBalancePayment(Object balancePayment) {
                this.balancePayment = balancePayment;
            }

            public Object getPresellBookedNum() {
                return presellBookedNum;
            }

            public void setPresellBookedNum(Object presellBookedNum) {
                this.presellBookedNum = presellBookedNum;
            }

            public int getIndividualLimitNum() {
                return individualLimitNum;
            }

            public void setIndividualLimitNum(int individualLimitNum) {
                this.individualLimitNum = individualLimitNum;
            }

            public int getTotalLimitNum() {
                return totalLimitNum;
            }

            public void setTotalLimitNum(int totalLimitNum) {
                this.totalLimitNum = totalLimitNum;
            }

            public Object getOrderStartNum() {
                return orderStartNum;
            }

            public void setOrderStartNum(Object orderStartNum) {
                this.orderStartNum = orderStartNum;
            }

            public Object getOrderMultiple() {
                return orderMultiple;
            }

            public void setOrderMultiple(Object orderMultiple) {
                this.orderMultiple = orderMultiple;
            }

            public Object getPlaceOfOrigin() {
                return placeOfOrigin;
            }

            public void setPlaceOfOrigin(Object placeOfOrigin) {
                this.placeOfOrigin = placeOfOrigin;
            }

            public Object getReturnDays() {
                return returnDays;
            }

            public void setReturnDays(Object returnDays) {
                this.returnDays = returnDays;
            }

            public Object getThirdMerchantProductCode() {
                return thirdMerchantProductCode;
            }

            public void setThirdMerchantProductCode(Object thirdMerchantProductCode) {
                this.thirdMerchantProductCode = thirdMerchantProductCode;
            }

            public Object getTypeOfProduct() {
                return typeOfProduct;
            }

            public void setTypeOfProduct(Object typeOfProduct) {
                this.typeOfProduct = typeOfProduct;
            }

            public Object getBoxSpecifications() {
                return boxSpecifications;
            }

            public void setBoxSpecifications(Object boxSpecifications) {
                this.boxSpecifications = boxSpecifications;
            }

            public Object getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(Object memberPrice) {
                this.memberPrice = memberPrice;
            }

            public Object getAvailablePriceText() {
                return availablePriceText;
            }

            public void setAvailablePriceText(Object availablePriceText) {
                this.availablePriceText = availablePriceText;
            }

            /**
             * Returns picUrl unchanged. It does not fall back to any size-named url when null.
             */
            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            /**
             * Returns null when no CommentInfoBean was set, so getCommentInfo().getCommentNum()
             * needs a null check first.
             */
            public CommentInfoBean getCommentInfo() {
                return commentInfo;
            }

            /**
             * Stores the reference, so the caller and this bean share one CommentInfoBean and
             * edits by either are seen by both.
             */
            public void setCommentInfo(CommentInfoBean commentInfo) {
                this.commentInfo = commentInfo;
            }

            public Object getPromotionInfo() {
                return promotionInfo;
            }

            public void setPromotionInfo(Object promotionInfo) {
                this.promotionInfo = promotionInfo;
            }

            public Object getScripts() {
                return scripts;
            }

            public void setScripts(Object scripts) {
                this.scripts = scripts;
            }

            public Object getAttrVOS() {
                return attrVOS;
            }

            public void setAttrVOS(Object attrVOS) {
                this.attrVOS = attrVOS;
            }

            public Object getAvailablePrice() {
                return availablePrice;
            }

            public void setAvailablePrice(Object availablePrice) {
                this.availablePrice = availablePrice;
            }

            public Object getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Object originalPrice) {
                this.originalPrice = originalPrice;
            }

            /**
             * Returns the raw long. No unit or time zone is applied here.
             */
            public long getNowDate() {
                return nowDate;
            }

            public void setNowDate(long nowDate) {
                this.nowDate = nowDate;
            }

            /**
             * Uses the is prefix for a boolean, so JavaBeans-style tools see a property named
             * valid.
             */
            public boolean isValid() {
                return valid;
            }

            public void setValid(boolean valid) {
                this.valid = valid;
            }

            /**
             * Each size getter returns only its own field, or null when that size was never set.
             */
            public String getUrl60x60() {
                return url60x60;
            }

            public void setUrl60x60(String url60x60) {
                this.url60x60 = url60x60;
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

            /**
             * Live list reference. Reads give Object elements because of the wildcard.
             */
            public List<?> getPromotionIconUrls() {
                return promotionIconUrls;
            }

            /**
             * Takes a list of any element type by reference; later changes to the caller's list
             * show through here.
             */
            public void setPromotionIconUrls(List<?> promotionIconUrls) {
                this.promotionIconUrls = promotionIconUrls;
            }

            public List<?> getPromotionIconTexts() {
                return promotionIconTexts;
            }

            public void setPromotionIconTexts(List<?> promotionIconTexts) {
                this.promotionIconTexts = promotionIconTexts;
            }

            public List<?> getPromotionIcon() {
                return promotionIcon;
            }

            public void setPromotionIcon(List<?> promotionIcon) {
                this.promotionIcon = promotionIcon;
            }

            /**
             * Title icon texts and urls are separate lists. Nothing keeps their lengths equal or
             * pairs them by index.
             */
            public List<?> getTitleIconTexts() {
                return titleIconTexts;
            }

            public void setTitleIconTexts(List<?> titleIconTexts) {
                this.titleIconTexts = titleIconTexts;
            }

            public List<?> getTitleIconUrls() {
                return titleIconUrls;
            }

            public void setTitleIconUrls(List<?> titleIconUrls) {
                this.titleIconUrls = titleIconUrls;
            }

            /**
             * Static, so it can be built without a ProductListBean as new
             * ThirdCategoryGoodsBean.DataBean.ProductListBean.CommentInfoBean(). All three fields
             * start at 0.
             */
            public static class CommentInfoBean {

                /**
                 * Spelled mpid here and mpId in ProductListBean. Nothing checks that the two hold
                 * the same number.
                 */
                private long mpid;
                /**
                 * Any int is stored, negatives included. It is not recomputed from other fields.
                 */
                private int commentNum;
                /**
                 * No range is enforced: 150 or -1 is stored exactly as given.
                 */
                private int goodRate;

                public long getMpid() {
                    return mpid;
                }

                public void setMpid(long mpid) {
                    this.mpid = mpid;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                public void setCommentNum(int commentNum) {
                    this.commentNum = commentNum;
                }

                public int getGoodRate() {
                    return goodRate;
                }

                /**
                 * Plain assignment with no clamping; setGoodRate(150) makes getGoodRate return
                 * 150.
                 */
                public void setGoodRate(int goodRate) {
                    this.goodRate = goodRate;
                }
            }
        }
    }
}
