/*
 * Adds an untyped data field, which callers must cast to the value they expect.
 */
package com.garlavio.p2p.base;

/**
 * Envelope whose data is a plain value (a result or a text), not an object of its own.
 */
public class BaseRequestTwoBean extends BaseRequestBean {
    public Object data;
}
