/*
 * Reuses the base comment fragment with this module's background drawable, empty-state picture and
 * rating bar layout.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.productdetail.productdetail.frangment.productappraise.ProductCommendFragment;

public class DsProductCommendFragment extends ProductCommendFragment {



    @Override
    public void initView(View view) {
        super.initView(view);
        setTheambg(R.drawable.appraise_bg);//after super.initView(view)
        // Picture shown when there are no comments.
        img_notdata.setImageDrawable(getResources().getDrawable(R.drawable.item_nocomment));
        setTheambg(R.drawable.appraise_bg);
        setCommendThemeResource(R.layout.layout_ratingbar);
    }
}
