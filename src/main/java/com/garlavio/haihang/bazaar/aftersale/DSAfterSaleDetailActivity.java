/*
 * Restyles the inherited after-sale detail screen. When the screen was opened with the
 * isShopAfterSale flag, it also hides the bottom bar each time detail data is delivered. initView
 * reads the flag that getData later checks.
 */
package com.garlavio.haihang.bazaar.aftersale;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.RefoundInfo.AfterSaleDetailBean;
import com.garlavio.p2p.RefoundInfo.RefoundInfoActivity;

/**
 * 申请售后详情页
 */
public class DSAfterSaleDetailActivity extends RefoundInfoActivity {
    /**
     * Defaults to false, so without the extra the bottom bar keeps its inherited visibility.
     */
    private boolean isShopAfterSale =false;

    @Override
    public void initView(View view) {
        super.initView(view);
        isShopAfterSale = getIntent().getBooleanExtra("isShopAfterSale", false);

        tv_confir_tijiao.setBackgroundResource(R.drawable.radus_golden_btn);
        tv_confir_tijiao.setTextColor(getResources().getColor(R.color.light_black));
        tv_refound_price.setTextColor(getResources().getColor(R.color.theme_color));
        tv_order_status.setTextColor(getResources().getColor(R.color.theme_color));
        tv_company.setTextColor(getResources().getColor(R.color.theme_color));
        tv_num.setTextColor(getResources().getColor(R.color.theme_color));
    }

    @Override
    public void getData(AfterSaleDetailBean.Data data) {
        super.getData(data);
        if (isShopAfterSale){
            // Hiding runs after super.getData, so it overrides any visibility the inherited
            // handler sets.
            liner_bottom.setVisibility(View.GONE);
        }
    }
}
