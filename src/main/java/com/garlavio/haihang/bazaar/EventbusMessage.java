/*
 * Carries one int flag as its whole payload, set and read directly.
 */
package com.garlavio.haihang.bazaar;

public class EventbusMessage {
    public int flag;
}
