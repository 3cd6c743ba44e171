/*
 * Adapts the shared classification fragment for goods management. After the parent's doBusiness,
 * it applies the theme colour and default image, hides the search field and passes false to the
 * tree setting. Taps on a third-level item are forwarded through classcallback, which has to be
 * set with setClasscallback before the first tap.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.classesification.ClassificationFragment;

public class DsGoodsClassifyFragment extends ClassificationFragment {
    classCallBack classcallback;


    @Override
    public void doBusiness(Context context) {
        // The parent's setup runs first, so the overrides below replace its defaults.
        super.doBusiness(context);

        setThemeColor(R.color.theme_color);
        setThemeDefaultImage(R.drawable.item_default);
        fl_serch.setVisibility(View.GONE);
        setHidTreeTheameToThree(false);
    }

   public interface classCallBack{
       void classOnclick(String oneID,String TwoID);
    }
    @Override
    public void thirdOnclick(String firstIndex, String secondIndex) {
        classcallback.classOnclick(firstIndex,secondIndex);
    }

    public classCallBack getClasscallback() {
        return classcallback;
    }

    public void setClasscallback(classCallBack classcallback) {
        this.classcallback = classcallback;
    }
}
