/*
 * Callback pair reporting whether a payment succeeded or failed.
 */
package com.garlavio.haihang.desproject.wxapi;

public interface payResult {
    void paySueecss();
    void payDefeated();
}
