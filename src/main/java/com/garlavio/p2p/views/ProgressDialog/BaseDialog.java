/*
 * Base dialog that holds a context and a data object of type T for subclasses. A subclass calls
 * init with a layout id to inflate its view and set it as the centred, untitled content, and then
 * shows the dialog. showWindow sizes the window as fractions of the display, and setBackBlocked
 * stops outside touches and Back from closing it. Clicks routed through onClick are reported to
 * the analytics SDK.
 */
package com.garlavio.p2p.views.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseDialog<T> extends Dialog implements View.OnClickListener {
    public Context mContext;
    private String screenheight, screenwidth;
    public T mData;
    public View mView;

    public BaseDialog(Context context, T mData) {
        super(context);
        this.mContext = context;
        this.mData = mData;

    }

    public BaseDialog(Context context, T mData, int style) {
        super(context, style);
        this.mContext = context;
        this.mData = mData;
    }

    public void init(int layoutId) {
        // Inflating with a null root means the layout_ attributes on the layout's root view are
        // not applied, so the window size comes from showWindow or the window defaults.
        mView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        // This must run before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(mView);//填充布局
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * 设置窗口大小
     */
    public void showWindow(double windowHeight, double windowWidth) {
        Window dialogWindow = this.getWindow();
        //获取屏幕尺寸
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Fractions of the display size in pixels, cast down: a 1920 px high display with
        // windowHeight 0.5 gives 960.
        p.height = (int) (d.getHeight() * windowHeight);
        p.width = (int) (d.getWidth() * windowWidth);
        dialogWindow.setAttributes(p);
    }

    public void setBackBlocked(boolean blocked) {
        // true blocks leaving: outside touches no longer cancel and the first Back press is
        // consumed; false changes nothing.
        if (blocked) {
            setCanceledOnTouchOutside(false);
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true skips the dialog's own Back handling. Both the down and up
                    // events of a single press have repeat count 0, so both are consumed; only
                    // auto-repeat events fall through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A subclass that overrides onClick keeps this tracking only if it calls super.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
