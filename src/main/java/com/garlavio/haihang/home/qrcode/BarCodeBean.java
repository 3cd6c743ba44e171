/*
 * Holds a response whose data is a list of ListObj records, each a flat set of product fields with
 * plain getters and setters and no logic. Data pairs a list of the same record type with a total
 * count, but the bean's own data field holds the list directly rather than a Data. Both nested
 * types are inner, non-static classes, so creating one in Java code needs an enclosing BarCodeBean
 * instance. Unset fields keep Java defaults: null for strings and lists, 0 for int, 0.0 for double
 * and false for boolean.
 */
package com.garlavio.haihang.home.qrcode;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class BarCodeBean extends BaseRequestBean {
    /**
     * Null until setData is called. getData hands back this same reference, so callers must check
     * for null, and a change made through either side shows in the bean.
     */
    private List<ListObj> data ;
    /**
     * Stores the given list itself, not a copy. Null is accepted and clears the field.
     */
    public void setData(List<ListObj> data){
        this.data = data;
    }
    public List<ListObj> getData(){
        return this.data;
    }
    /**
     * One record in data. Every member is private and reached only through its accessor pair, so
     * renaming a field means renaming both accessors with it.
     */
    public class ListObj
    {
        /**
         * Kept as a String, so the value is stored and compared as text and no numeric range
         * applies.
         */
        private String id;

        private String calculationUnit;

        private String barCode;

        private String mpId;

        /**
         * bId, mId and productId are int, so a value that was never set reads back as 0 and cannot
         * be told apart from a real 0.
         */
        private int bId;

        private int mId;

        private int productId;

        private String code;

        private String bName;

        private String mpName;

        private String mName;

        private String mCode;

        private String mpType;

        private String pName;

        /**
         * An int count that also reads 0 on a record where it was never set.
         */
        private int ppNum;

        private String pContent;

        /**
         * The field and its accessors are spelled pStauts, and any name-based mapping onto this
         * field must use exactly that spelling.
         */
        private String pStauts;

        private String thirdMerchantProductCode;

        /**
         * The three stock counts are separate ints. Nothing here keeps them consistent; for
         * example, availableStockNum is not computed from the real and frozen counts.
         */
        private int realStockNum;

        private int realFrozenStockNum;

        private int availableStockNum;

        private String url;

        private String mainPicName;

        private int mpStatus;

        private String pcode;

        private String pEanNo;

        private int saleType;

        private String mode;

        private String modeName;

        private int managementState;

        private String putOrNotLetter;

        private String normalStatusLetter;

        private String declareStateLetter;

        /**
         * The only list inside a record. getCanDoList returns the stored reference, so callers can
         * add to it or remove from it in place, and it is null when unset.
         */
        private List<String> canDoList;

        private String declareState;

        private String cName;

        private int cId;

        private int sourceType;

        /**
         * updateTime and createTime are int, so any value stored here must fit within
         * 2,147,483,647.
         */
        private int updateTime;

        private String offset;

        /**
         * Prices use mixed types: settlePrice and recommendRetailPrice are String, mpPrice is
         * double and marketPrice is int. Comparing or adding them needs a conversion first, and
         * marketPrice cannot hold a fractional part.
         */
        private String settlePrice;

        /**
         * As a double, mpPrice is binary floating point, so a value such as 0.1 is held only
         * approximately and sums of several prices may show rounding error.
         */
        private double mpPrice;

        private String recommendRetailPrice;

        private int marketPrice;

        private String merchantSeriesId;

        private int createTime;

        /**
         * Reads false both when unset and when explicitly set to false.
         */
        private boolean bindStore;

        private int typeOfProduct;

        private String firstShelfTime;

        private String seriesParentId;

        /**
         * Named like object types but held as plain String, so any structure in these values stays
         * unparsed text.
         */
        private String attributeNvDTO;

        private String conditionPO;

        private String usage;

        private String attrStr;

        private int cumulativeSalesVolume;

        private String agentNum;

        private String merchantCurrency;

        /**
         * shopNum, like productBomNum further down, is an int count that reads 0 when unset.
         */
        private int shopNum;

        private String fullNamePath;

        private String bomLinesId;

        private int productBomNum;

        /**
         * The setters and getters below copy nothing and check nothing. Each setter overwrites its
         * field, and passing null to a String setter simply clears it.
         */
        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return this.id;
        }
        public void setCalculationUnit(String calculationUnit) {
            this.calculationUnit = calculationUnit;
        }
        public String getCalculationUnit() {
            return this.calculationUnit;
        }
        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }
        public String getBarCode() {
            return this.barCode;
        }
        public void setMpId(String mpId) {
            this.mpId = mpId;
        }
        public String getMpId() {
            return this.mpId;
        }
        public void setBId(int bId) {
            this.bId = bId;
        }
        public int getBId() {
            return this.bId;
        }
        public void setMId(int mId) {
            this.mId = mId;
        }
        public int getMId() {
            return this.mId;
        }
        public void setProductId(int productId) {
            this.productId = productId;
        }
        public int getProductId() {
            return this.productId;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public String getCode() {
            return this.code;
        }
        public void setBName(String bName) {
            this.bName = bName;
        }
        public String getBName() {
            return this.bName;
        }
        public void setMpName(String mpName) {
            this.mpName = mpName;
        }
        public String getMpName() {
            return this.mpName;
        }
        public void setMName(String mName) {
            this.mName = mName;
        }
        public String getMName() {
            return this.mName;
        }
        public void setMCode(String mCode) {
            this.mCode = mCode;
        }
        public String getMCode() {
            return this.mCode;
        }
        public void setMpType(String mpType) {
            this.mpType = mpType;
        }
        public String getMpType() {
            return this.mpType;
        }
        public void setPName(String pName) {
            this.pName = pName;
        }
        public String getPName() {
            return this.pName;
        }
        public void setPpNum(int ppNum) {
            this.ppNum = ppNum;
        }
        public int getPpNum() {
            return this.ppNum;
        }
        public void setPContent(String pContent) {
            this.pContent = pContent;
        }
        public String getPContent() {
            return this.pContent;
        }
        public void setPStauts(String pStauts) {
            this.pStauts = pStauts;
        }
        public String getPStauts() {
            return this.pStauts;
        }
        public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
            this.thirdMerchantProductCode = thirdMerchantProductCode;
        }
        public String getThirdMerchantProductCode() {
            return this.thirdMerchantProductCode;
        }
        public void setRealStockNum(int realStockNum) {
            this.realStockNum = realStockNum;
        }
        public int getRealStockNum() {
            return this.realStockNum;
        }
        public void setRealFrozenStockNum(int realFrozenStockNum) {
            this.realFrozenStockNum = realFrozenStockNum;
        }
        public int getRealFrozenStockNum() {
            return this.realFrozenStockNum;
        }
        public void setAvailableStockNum(int availableStockNum) {
            this.availableStockNum = availableStockNum;
        }
        public int getAvailableStockNum() {
            return this.availableStockNum;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public String getUrl() {
            return this.url;
        }
        public void setMainPicName(String mainPicName) {
            this.mainPicName = mainPicName;
        }
        public String getMainPicName() {
            return this.mainPicName;
        }
        public void setMpStatus(int mpStatus) {
            this.mpStatus = mpStatus;
        }
        public int getMpStatus() {
            return this.mpStatus;
        }
        public void setPcode(String pcode) {
            this.pcode = pcode;
        }
        public String getPcode() {
            return this.pcode;
        }
        public void setPEanNo(String pEanNo) {
            this.pEanNo = pEanNo;
        }
        public String getPEanNo() {
            return this.pEanNo;
        }
        public void setSaleType(int saleType) {
            this.saleType = saleType;
        }
        public int getSaleType() {
            return this.saleType;
        }
        public void setMode(String mode) {
            this.mode = mode;
        }
        public String getMode() {
            return this.mode;
        }
        public void setModeName(String modeName) {
            this.modeName = modeName;
        }
        public String getModeName() {
            return this.modeName;
        }
        public void setManagementState(int managementState) {
            this.managementState = managementState;
        }
        public int getManagementState() {
            return this.managementState;
        }
        public void setPutOrNotLetter(String putOrNotLetter) {
            this.putOrNotLetter = putOrNotLetter;
        }
        public String getPutOrNotLetter() {
            return this.putOrNotLetter;
        }
        public void setNormalStatusLetter(String normalStatusLetter) {
            this.normalStatusLetter = normalStatusLetter;
        }
        public String getNormalStatusLetter() {
            return this.normalStatusLetter;
        }
        public void setDeclareStateLetter(String declareStateLetter) {
            this.declareStateLetter = declareStateLetter;
        }
        public String getDeclareStateLetter() {
            return this.declareStateLetter;
        }
        /**
         * Stores the caller's list directly, so later changes the caller makes to it show up here.
         */
        public void setCanDoList(List<String> canDoList) {
            this.canDoList = canDoList;
        }
        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getCanDoList() {
            return this.canDoList;
        }
        public void setDeclareState(String declareState) {
            this.declareState = declareState;
        }
        public String getDeclareState() {
            return this.declareState;
        }
        public void setCName(String cName) {
            this.cName = cName;
        }
        public String getCName() {
            return this.cName;
        }
        public void setCId(int cId) {
            this.cId = cId;
        }
        public int getCId() {
            return this.cId;
        }
        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }
        public int getSourceType() {
            return this.sourceType;
        }
        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }
        public int getUpdateTime() {
            return this.updateTime;
        }
        public void setOffset(String offset) {
            this.offset = offset;
        }
        public String getOffset() {
            return this.offset;
        }
        public void setSettlePrice(String settlePrice) {
            this.settlePrice = settlePrice;
        }
        public String getSettlePrice() {
            return this.settlePrice;
        }
        /**
         * No rounding or validation is applied; the double is kept as given.
         */
        public void setMpPrice(double mpPrice) {
            this.mpPrice = mpPrice;
        }
        public double getMpPrice() {
            return this.mpPrice;
        }
        public void setRecommendRetailPrice(String recommendRetailPrice) {
            this.recommendRetailPrice = recommendRetailPrice;
        }
        public String getRecommendRetailPrice() {
            return this.recommendRetailPrice;
        }
        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }
        public int getMarketPrice() {
            return this.marketPrice;
        }
        public void setMerchantSeriesId(String merchantSeriesId) {
            this.merchantSeriesId = merchantSeriesId;
        }
        public String getMerchantSeriesId() {
            return this.merchantSeriesId;
        }
        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }
        public int getCreateTime() {
            return this.createTime;
        }
        public void setBindStore(boolean bindStore) {
            this.bindStore = bindStore;
        }
        public boolean getBindStore() {
            return this.bindStore;
        }
        public void setTypeOfProduct(int typeOfProduct) {
            this.typeOfProduct = typeOfProduct;
        }
        public int getTypeOfProduct() {
            return this.typeOfProduct;
        }
        public void setFirstShelfTime(String firstShelfTime) {
            this.firstShelfTime = firstShelfTime;
        }
        public String getFirstShelfTime() {
            return this.firstShelfTime;
        }
        public void setSeriesParentId(String seriesParentId) {
            this.seriesParentId = seriesParentId;
        }
        public String getSeriesParentId() {
            return this.seriesParentId;
        }
        public void setAttributeNvDTO(String attributeNvDTO) {
            this.attributeNvDTO = attributeNvDTO;
        }
        public String getAttributeNvDTO() {
            return this.attributeNvDTO;
        }
        public void setConditionPO(String conditionPO) {
            this.conditionPO = conditionPO;
        }
        public String getConditionPO() {
            return this.conditionPO;
        }
        public void setUsage(String usage) {
            this.usage = usage;
        }
        public String getUsage() {
            return this.usage;
        }
        public void setAttrStr(String attrStr) {
            this.attrStr = attrStr;
        }
        public String getAttrStr() {
            return this.attrStr;
        }
        /**
         * As an int, a sales count above 2,147,483,647 cannot be held.
         */
        public void setCumulativeSalesVolume(int cumulativeSalesVolume) {
            this.cumulativeSalesVolume = cumulativeSalesVolume;
        }
        public int getCumulativeSalesVolume() {
            return this.cumulativeSalesVolume;
        }
        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }
        public String getAgentNum() {
            return this.agentNum;
        }
        public void setMerchantCurrency(String merchantCurrency) {
            this.merchantCurrency = merchantCurrency;
        }
        public String getMerchantCurrency() {
            return this.merchantCurrency;
        }
        public void setShopNum(int shopNum) {
            this.shopNum = shopNum;
        }
        public int getShopNum() {
            return this.shopNum;
        }
        public void setFullNamePath(String fullNamePath) {
            this.fullNamePath = fullNamePath;
        }
        public String getFullNamePath() {
            return this.fullNamePath;
        }
        public void setBomLinesId(String bomLinesId) {
            this.bomLinesId = bomLinesId;
        }
        public String getBomLinesId() {
            return this.bomLinesId;
        }
        public void setProductBomNum(int productBomNum) {
            this.productBomNum = productBomNum;
        }
        public int getProductBomNum() {
            return this.productBomNum;
        }
    }
    /**
     * Groups a record list with a total. total is stored separately and is never derived from
     * listObj.size(), so the two can differ.
     */
    public class Data {
        /**
         * Null until setListObj is called, and holds the given reference.
         */
        private List<ListObj> listObj;
        /**
         * An int count that defaults to 0 when unset.
         */
        private int total;

        public void setListObj(List<ListObj> listObj){
            this.listObj = listObj;
        }
        public List<ListObj> getListObj(){
            return this.listObj;
        }
        /**
         * Accepts any int, including negatives, with no check against the list.
         */
        public void setTotal(int total){
            this.total = total;
        }
        public int getTotal(){
            return this.total;
        }
    }
}
