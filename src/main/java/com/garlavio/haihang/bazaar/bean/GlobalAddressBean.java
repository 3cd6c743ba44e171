/*
 * Declares an empty class, so an instance carries no data.
 */
package com.garlavio.haihang.bazaar.bean;

public class GlobalAddressBean {
}
