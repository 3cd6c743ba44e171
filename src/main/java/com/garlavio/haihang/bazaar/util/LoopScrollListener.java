/*
 * Callback that reports the position selected in a looping scroll.
 */
package com.garlavio.haihang.bazaar.util;

public interface LoopScrollListener {
    void onItemSelect(int currentPosition);
}
