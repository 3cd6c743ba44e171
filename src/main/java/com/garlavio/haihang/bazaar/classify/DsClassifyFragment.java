/*
 * Customises the shared classification screen: after the base setup in doBusiness, it applies the
 * app theme colour and item placeholder image and sets the setHidTreeTheameToThree flag.
 */
package com.garlavio.haihang.bazaar.classify;

import android.content.Context;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.classesification.ClassificationFragment;

public class DsClassifyFragment extends ClassificationFragment {
    @Override
    public void doBusiness(Context context) {
        super.doBusiness(context);
        setThemeColor(R.color.theme_color);
        setThemeDefaultImage(R.drawable.item_default);
        setHidTreeTheameToThree(true);
    }
}
