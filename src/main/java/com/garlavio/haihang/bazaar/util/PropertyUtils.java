/*
 * Applies this app's golden look to a shared PropertyWindow. The window's type is set first, then
 * its buttons are restyled through its public fields.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.views.basepopupwindow.PropertyWindow;

/**
 * Sets a spec picker to the buttons of the given PropertyWindow TYPE_ in this app's golden style.
 */
public class PropertyUtils {

    public static void initPropertyWindow(Context context, PropertyWindow window, int type) {
        window.setType(type);
        // The add-to-cart button becomes a golden outline with golden text, while buy-now and
        // confirm both get the filled golden background; all three resources come from this app's
        // R.
        window.tv_add_cart.setTextColor(ContextCompat.getColor(context, R.color.border_golden));
        window.tv_add_cart.setBackgroundResource(R.drawable.border_golden);
        window.tv_buy_now.setBackgroundResource(R.drawable.golden_button_background);
        window.tv_confirm.setBackgroundResource(R.drawable.golden_button_background);
    }
}
