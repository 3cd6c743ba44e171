/*
 * A plain holder filled by setters or by direct field access; PromotionAdapter reads iconUrl first
 * and falls back to iconTxt only when iconUrl is empty.
 */
package com.garlavio.p2p;

/**
 * A promotion label of a product in a list row: its icon, or its text when there is no icon.
 */
public class PromotionInfo {
    public String iconUrl;
    public String iconTxt;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconTxt(String iconTxt) {
        this.iconTxt = iconTxt;
    }
}
