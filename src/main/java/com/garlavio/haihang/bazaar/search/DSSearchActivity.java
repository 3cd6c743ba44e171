/*
 * Adjusts the inherited search screen after the parent has built its views. The hint comes from
 * the stored "searchword" value, or a fixed prompt when that value is empty. Several controls are
 * shown, hidden or restyled, and this activity becomes the click listener for four of them.
 */
package com.garlavio.haihang.bazaar.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.search.searchkey.SearchActivity;

public class DSSearchActivity extends SearchActivity {

    @Override
    public void initView(View view) {
        super.initView(view);

        String words = OdyApplication.getValueByKey("searchword", "");
        if (!TextUtils.isEmpty(words))
            et_search_keywords.setHint(words);
        else
            et_search_keywords.setHint("搜索附近商品或门店");
        et_search_keywords.setBackgroundResource(R.drawable.shape_nav_bg);
        iv_left_icon.setVisibility(View.VISIBLE);
        closebutton.setVisibility(View.GONE);
        tv_search.setVisibility(View.VISIBLE);
        iv_cha.setImageResource(R.drawable.ic_clearall);

        // This class defines no onClick, so clicks on these four views go to the inherited
        // handler, which passing this as a listener requires.
        iv_left_icon.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        iv_cha.setOnClickListener(this);


        // The cast needs the parent layout to supply MarginLayoutParams, or it throws
        // ClassCastException; all four margins are then set to zero.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) search_keywords_bg.getLayoutParams();
        marginLayoutParams.setMargins(0,0,0,0);
        search_keywords_bg.setLayoutParams(marginLayoutParams);
    }
}
