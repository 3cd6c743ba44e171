/*
 * Declares an empty class with no fields or behaviour.
 */
package com.garlavio.haihang.bazaar.personalCenter;

public class Empty {
}
