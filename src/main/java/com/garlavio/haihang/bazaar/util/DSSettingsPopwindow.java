/*
 * Builds a full-screen two-choice sheet with a cancel button, with labels chosen either from a
 * numeric type code or passed in as strings. The caller's listeners handle the choice buttons. The
 * cancel button and any tap on the root view dismiss the popup.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DSSettingsPopwindow extends PopupWindow {
    public TextView tv_first, tv_second, tv_cancel;
    public Context context;

    /**
     * Type codes: 1 exit login, 2 clear cache, 3 photograph or pick a photo, 4 man or woman, 5
     * save draft or not. Any other value keeps the layout's default labels. The choice listeners
     * do not dismiss the popup, so they must call dismiss themselves if needed.
     */
    public DSSettingsPopwindow(Context context, int type, View.OnClickListener onClickListener_first, View.OnClickListener onClickListener_second) {
        // This is assigned before initView because type 4 reads a color through this context.
        this.context = context;
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.popwindow_settings, null);
        tv_first = mMenuView.findViewById(R.id.tv_first);
        tv_second = mMenuView.findViewById(R.id.tv_second);
        tv_cancel = mMenuView.findViewById(R.id.tv_cancel);
        initView(type);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        tv_first.setOnClickListener(onClickListener_first);
        tv_second.setOnClickListener(onClickListener_second);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Clicks that land on the root rather than on a child with its own listener, such as empty
        // space around the sheet, close the popup.
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only the second label gets a listener, so the first label is display text only. This
     * constructor leaves the context field unset and skips initView.
     */
    public DSSettingsPopwindow(Context context, View.OnClickListener onClickListener, String first, String second) {
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.popwindow_settings, null);
        tv_first = mMenuView.findViewById(R.id.tv_first);
        tv_second = mMenuView.findViewById(R.id.tv_second);
        tv_cancel = mMenuView.findViewById(R.id.tv_cancel);
        tv_first.setText(first);
        tv_second.setText(second);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        tv_second.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The branches are checked in order, and each one sets both labels. Only type 4 also recolors
     * the second label, with black_808080.
     */
    private void initView(int type) {
        if (type == 1) {
            tv_first.setText(R.string.confirm_exit_login);
            tv_second.setText(R.string.confirm);
        } else if (type == 2) {
            tv_first.setText(R.string.confirm_clear_cache);
            tv_second.setText(R.string.confirm);
        } else if (type == 3) {
            tv_first.setText(R.string.photograph);
            tv_second.setText(R.string.choose_from_photo);
        } else if (type == 4) {
            tv_first.setText(R.string.man);
            tv_second.setText(R.string.women);
            tv_second.setTextColor(context.getResources().getColor(R.color.black_808080));
        } else if (type == 5) {
            tv_first.setText(R.string.save_drafts);
            tv_second.setText(R.string.not_save);
        }
    }
}
