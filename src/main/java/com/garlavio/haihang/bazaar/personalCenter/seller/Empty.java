/*
 * Declares an empty class with no fields or methods.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller;

public class Empty {
}
