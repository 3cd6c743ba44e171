package com.garlavio.haihang.bazaar.search;

import android.view.View;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.store.GoodsActivity;
import com.garlavio.p2p.utils.JumpUtils;

@RouterMap("activity://doorsearchresult")
public class HhShopSearchResultActivity extends GoodsActivity {
    @Override
    protected void onResume() {
        super.onResume();
        getCartNum();
    }

    @Override
    protected void initSheetView(View view) {
        super.initSheetView(view);
        // Each null check skips a view the parent has not assigned.
        if (mOdyScrollViewAllDetails != null) {
            mOdyScrollViewAllDetails.setVisibility(View.GONE);
        }
        if (txt_nosearch != null) {
            txt_nosearch.setText(R.string.search_result_empty);
        }
        if (goods_search_top != null) {
            goods_search_top.setVisibility(View.VISIBLE);
        }
        if (goods_top_line != null) {
            goods_top_line.setVisibility(View.VISIBLE);
        }
        if (linear_sort_type != null) {
            linear_sort_type.setVisibility(View.VISIBLE);
        }
        showTop(good_listview);
        relative_shopping.setVisibility(View.VISIBLE);
        relative_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toHomeShoppingCartPage(mContext);
            }
        });
    }
}
