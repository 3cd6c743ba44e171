/*
 * Flattens the cart into typed rows for one RecyclerView, and the type doubles as the adapter's
 * view type. Each row fills only what its type needs: merchant rows a merchant, promotion rows a
 * promotion, gift rows a gift and its promotion, product and failure rows a product. Product rows
 * also need merchant, because the cart groups its ids by merchant.
 */
package com.garlavio.p2p.shopcart;

/**
 * One row of the cart list: a merchant, a promotion, a product, a gift, the head of the products
 * that can no longer be bought, one of those, or the empty cart.
 */
public class ShopData {
    public static final int TYPE_MERCHANT = 1;
    public static final int TYPE_PROMOTION = 2;
    public static final int TYPE_PRODUCT = 3;
    public static final int TYPE_GIFT = 4;
    public static final int TYPE_FAILURE_HEAD = 5;
    public static final int TYPE_FAILURE = 6;
    public static final int TYPE_EMPTY = 99;

    public int itemType;
    public ShopCartBean.MerchantList merchant;
    public ShopCartBean.Promotion promotion;
    public ShopCartBean.GiftProductList gift;
    private ShopCartBean.ProductList productList;

    public ShopData(int itemType) {
        this.itemType = itemType;
    }

    public ShopData(int itemType, ShopCartBean.ProductList productList) {
        this.itemType = itemType;
        this.productList = productList;
    }

    public ShopCartBean.ProductList getProductList() {
        return productList;
    }
}
