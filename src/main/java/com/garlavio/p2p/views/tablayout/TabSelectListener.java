/*
 * Single callback; TabChooser calls it for every accepted position, whether or not the tab becomes
 * selected.
 */
package com.garlavio.p2p.views.tablayout;

/**
 * Told the position of the tab the user (or setCurrentItem) chose.
 */
public interface TabSelectListener {
    void select(int position);
}
