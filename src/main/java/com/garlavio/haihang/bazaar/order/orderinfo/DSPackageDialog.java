/*
 * Restyles the package dialog's close button with the golden rounded background and textColor6
 * text, right after the base constructor builds the dialog.
 */
package com.garlavio.haihang.bazaar.order.orderinfo;

import android.content.Context;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderoinfo.PackageDialog;

public class DSPackageDialog extends PackageDialog {

    public DSPackageDialog(Context context) {
        super(context);
        tv_close.setBackgroundResource(R.drawable.radus_golden_btn);
        tv_close.setTextColor(context.getResources().getColor(R.color.textColor6));
    }
}
