/*
 * Holds a product card's price, name, promotion entries, sold count and image URL.
 */
package com.garlavio.haihang.home;

import java.util.ArrayList;
import java.util.List;

public class LoveGuessBean {
    public double price;

    public String productName;

    public List<Integer> proUrlList = new ArrayList();
    public int sold;
    public String url;
}
