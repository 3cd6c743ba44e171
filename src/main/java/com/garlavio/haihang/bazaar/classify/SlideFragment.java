/*
 * Reuses the shared classification screen, leaving doBusiness as the base does it; in initView,
 * once the base view setup has run, it applies the app theme colour and sets the setHidenthree
 * flag.
 */
package com.garlavio.haihang.bazaar.classify;

import android.content.Context;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.classesification.ClassificationFragment;

public class SlideFragment extends ClassificationFragment {

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        setThemeColor(R.color.theme_color);
        setHidenthree(true);
    }
}
