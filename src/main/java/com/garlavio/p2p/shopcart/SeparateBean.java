/*
 * Holds checked cart products split by merchant: each group carries the merchant plus the summed
 * quantity and summed price times quantity of its products.
 */
package com.garlavio.p2p.shopcart;

import java.util.List;

/**
 * The checked cart products split into one checkout group per merchant.
 */
public class SeparateBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<CheckoutGroup> checkoutGroups;

        public List<CheckoutGroup> getCheckoutGroups() {
            return checkoutGroups;
        }
    }

    public static class CheckoutGroup {
        public String merchantId;
        public String merchantName;
        public int num;
        public double amount;
    }
}
