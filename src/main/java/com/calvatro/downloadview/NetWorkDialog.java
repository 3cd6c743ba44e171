/*
 * Shows a title-less prompt built from network_layout that carries a download url on to the next
 * step. Confirm opens a PlanDialog for the same url and then closes this prompt, cancel only
 * closes it, and both buttons report the click to the Sensors Data tracker as their last step.
 */
package com.calvatro.downloadview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.test.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 移动网络提示框
 */
public class NetWorkDialog extends Dialog {


    public NetWorkDialog(final Context mContext, final String url) {
        super(mContext);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the window are ignored, so only the two buttons or the back key close the
        // prompt.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.network_layout, null);

        setContentView(view);

        TextView tvConfirm = view.findViewById(R.id.tv_dialog_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancle);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The url from the constructor is passed on unchanged, and the next dialog is
                // shown before this one is dismissed.
                new PlanDialog(mContext, url).show();
                NetWorkDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NetWorkDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
