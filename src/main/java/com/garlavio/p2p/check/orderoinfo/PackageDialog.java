/*
 * A dialog listing the products of one package. The product adapter exists from construction, so
 * setData can be called before or after the dialog is shown, and the close text dismisses the
 * dialog.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;

import java.util.List;

/**
 * The products of a package.
 */
public class PackageDialog extends Dialog {
    protected TextView tv_close;
    private final ProductAdapter mAdapter = new ProductAdapter();

    public PackageDialog(Context context) {
        super(context);
        // The content must be set before findViewById, because the views only exist after that.
        setContentView(R.layout.dialog_package);
        ((ListView) findViewById(R.id.lv_product)).setAdapter(mAdapter);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean> products) {
        // Replaces the shown products in the adapter; null shows an empty list.
        mAdapter.setData(products);
    }
}
