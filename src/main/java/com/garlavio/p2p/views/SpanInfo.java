/*
 * Plain mutable holder with public fields and no logic, so every value is set directly by the
 * caller.
 */
package com.garlavio.p2p.views;

import android.text.style.ClickableSpan;

/**
 * One styled part of a text for {@link TextColorSizeHelper}: the sub text, its colour (0 = none),
 * size in pixels (0 = unchanged), click action, and whether its last occurrence is meant.
 */
public class SpanInfo {
    public String subText;
    public int subTextColor;
    public int subTextSize;
    public ClickableSpan clickableSpan;
    public boolean findFromEnd;
}
