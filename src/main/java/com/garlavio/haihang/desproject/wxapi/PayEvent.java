/*
 * Holds a code that is fixed when the event is built and read by subscribers through getCode; it
 * cannot be changed afterwards.
 */
package com.garlavio.haihang.desproject.wxapi;

/**
 * EventBus event with a WeChat pay result: code 0 paid, 1 failed.
 */
public class PayEvent {
    private final int code;

    public PayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
