/*
 * Single-method callback for when a goods animation finishes.
 */
package com.garlavio.haihang.bazaar.util;

public interface GoodAnimaFinishListener {
    void animalFinish();
}
