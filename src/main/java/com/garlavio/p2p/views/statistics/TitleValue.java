/*
 * Mutable slice record; PieChart reads title for the label, value for the angle share and color
 * for the paint.
 */
package com.garlavio.p2p.views.statistics;

/**
 * One slice of a {@link PieChart}: label, value and colour.
 */
public class TitleValue {
    public String title;
    public int value;
    public int color;

    public TitleValue(String title, int value, int color) {
        this.title = title;
        this.value = value;
        this.color = color;
    }
}
