/*
 * Shows logistics for an order, recoloring the status text in the theme yellow. When type is 2, it
 * also tracks the packages passed in the intent under "packageList": it sets the shop logistics
 * URL, queries the first package at once, and shows a horizontal package tab strip only when there
 * are two or more packages. setTabAdapter and setPackageDialog replace the base tab adapter,
 * package dialog and logistics adapter with the DS variants.
 */
package com.garlavio.haihang.bazaar.order.orderinfo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.order.DSOrderTabAdapter;
import com.garlavio.p2p.check.orderoinfo.LogisticsActivity;

import java.util.List;

public class DSLogisticActivity extends LogisticsActivity {


    @Override
    public void initView(View view) {
        super.initView(view);
        tv_logitics_orderstutaus.setTextColor(getResources().getColor(R.color.des_theme_yellow));
    }

    /**
     * 加载数据
     */
    @Override
    public void doBusiness(Context context) {
        // Base loading runs first, so the type 2 branch's URL and request come after it.
        super.doBusiness(context);


        if (type == 2) {
            tabs = (List) getIntent().getSerializableExtra("packageList");
            // A null or empty package list makes no request and leaves the tab strip untouched.
            if (tabs != null && tabs.size() > 0) {
                setUrl(DesConstants.SHOP_ORDER_LOGISTICS);
                getLogistics(tabs.get(0).orderCode, tabs.get(0).packageCode);
                // With exactly one package there is nothing to switch to, so the strip is hidden.
                if (tabs.size() == 1) {
                    rv_logistics_tab.setVisibility(View.GONE);
                } else {
                    rv_logistics_tab.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_logistics_tab.setLayoutManager(manager);
                    // setTabAdapter creates orderTabAdapter, so it must run before setData and
                    // setAdapter use it.
                    setTabAdapter();
                    orderTabAdapter.setData(tabs);
                    rv_logistics_tab.setAdapter(orderTabAdapter);
                    orderTabAdapter.setOnItemClickListener(this);
                }
            }
        }
    }

    @Override
    public void setTabAdapter() {
        orderTabAdapter = new DSOrderTabAdapter(this);
    }

    @Override
    public void setPackageDialog() {
        packageDialog = new DSPackageDialog(this);
        logisticsAdapter = new DSLogisticsAdapter(this);
    }
}
