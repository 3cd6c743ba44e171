package com.garlavio.p2p.views.basepopupwindow;

/**
 * A product's spec (property) data for the {@link PropertyWindow}. Its fields come with the spec
 * request of the product and cart screens, which are not in the tree yet.
 */
public class PropertyBean {
}
