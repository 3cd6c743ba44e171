/*
 * Simple event payload whose flag field carries a code such as GET_COUPON.
 */
package com.garlavio.p2p.data;

public class EventbusMessage {
    public static final int GET_COUPON = 7;
    public int flag;
}
