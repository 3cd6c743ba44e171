/*
 * Holds one product's evaluation as plain mutable state: the product fields are read-only here,
 * while the rating, the first text and the added text are changed through setters.
 */
package com.garlavio.p2p.check.orderlist;

/**
 * The evaluation of one product of an order: rating and text, or the text added later.
 */
public class EvaluateData {
    /**
     * mpId, mpName and picUrl have getters but no setters, so nothing in this class changes them.
     */
    private long mpId;
    private String mpName;
    private String picUrl;
    /**
     * A new evaluation starts with rate 5 until setRate replaces it; setRate accepts any int
     * without a range check.
     */
    private int rate = 5;
    private String content;
    private String addContent;

    public long getMpId() {
        return mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddContent() {
        return addContent;
    }

    public void setAddContent(String addContent) {
        this.addContent = addContent;
    }
}
