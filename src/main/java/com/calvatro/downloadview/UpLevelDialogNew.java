/*
 * Update prompt that shows a version code and description, with one button to skip the update and
 * one to download it. Skipping saves the version under "lastVersionCode" through OdyApplication,
 * notifies the optional UpLevelBack, and closes. Downloading first checks connectivity through
 * DownloadUtils. With a network it opens PlanDialog or NetWorkDialog for the stored url and
 * closes; without one it shows a toast and stays open.
 */
package com.calvatro.downloadview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.test.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpLevelDialogNew extends Dialog {

    public Button tv_updata  , tv_cancel  ;
    public TextView textview_popupwin_versioncode, textview_popupwin_versiondec , tv_updata_no;
    Context mContext;
    UpLevelBack mUpLevelBack;
    String mUrlPath;
    private String updateDec;
    private String mVCode;

    /**
     * Optional; it only needs to be set before the skip button is pressed, and a null listener is
     * simply not called.
     */
    public void setUpLevelBack(UpLevelBack mUpLevelBack) {
        this.mUpLevelBack = mUpLevelBack;
    }

    public UpLevelDialogNew(Context mContext, final String url, final String updateDec, final String vCod) {
        super(mContext);
        // Clearing the window background lets the inflated layout's own background show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        this.mContext = mContext;
        this.mUrlPath = url;
        this.updateDec = updateDec;
        this.mVCode = vCod;
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.uplevel_new_layout, null);
        setContentView(view);
        tv_cancel = (Button) view.findViewById(R.id.button_notupdate);
        tv_updata = (Button) view.findViewById(R.id.button_goupdate);
        textview_popupwin_versioncode = (TextView) view.findViewById(R.id.textview_popupwin_versioncode);
        textview_popupwin_versiondec = (TextView) view.findViewById(R.id.textview_popupwin_versiondec);

        // 不升级：记住本次版本号后关闭
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The vCod given to the constructor is saved as is, even when it was null or
                // empty, before the listener runs and the dialog closes.
                OdyApplication.putValueByKey("lastVersionCode", mVCode);
                if (mUpLevelBack != null) {
                    mUpLevelBack.updataNo();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The context is cast to Activity here, so a dialog built with a non-Activity
                // context throws ClassCastException when this button is pressed.
                if (DownloadUtils.isNetworkAvailable((Activity) UpLevelDialogNew.this.mContext)) {
                    // Only a return of 1 opens PlanDialog directly; any other value shows
                    // NetWorkDialog first, whose confirm button then opens PlanDialog for the same
                    // url.
                    if (DownloadUtils.isWifi(UpLevelDialogNew.this.mContext) == 1) {
                        new PlanDialog(UpLevelDialogNew.this.mContext, mUrlPath).show();
                    } else {
                        new NetWorkDialog(UpLevelDialogNew.this.mContext, mUrlPath).show();
                    }
                    // Dismissed only after a follow-up dialog has been shown; the offline branch
                    // below leaves the prompt open so the user can try again.
                    dismiss();

                } else {
                    Toast.makeText(UpLevelDialogNew.this.mContext, UpLevelDialogNew.this.mContext.getString(R.string.no_network_examine), Toast.LENGTH_LONG).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A null or empty value leaves the text defined in the layout in place.
        if (!StringUtils.isEmpty(updateDec)) {
            textview_popupwin_versiondec.setText(updateDec);
        }
        if (!StringUtils.isEmpty(vCod)) {
            textview_popupwin_versioncode.setText(vCod);
        }

    }

    /**
     * Called only from the skip button; the download path gives the listener no notification.
     */
    public interface UpLevelBack {
        void updataNo();
    }
}
