package com.garlavio.p2p.views.basepopupwindow;

import android.content.Context;

/**
 * Spec picker of a product. The TYPE_ values choose its buttons: add-to-cart and buy-now, a single
 * confirm, or confirm with the quantity stepper.
 */
public class PropertyWindow extends BasePopupWindow<PropertyBean> {
    public static final int TYPE_ADD_BAYNOW = 1;
    public static final int TYPE_CONFIRM = 2;
    public static final int TYPE_CONFIRM_ADD_SUB = 3;

    public PropertyWindow(Context context, PropertyBean property) {
        super(context, property);
    }
}
