/*
 * Shows a code in a full-screen, transparent dialog that closes when tapped. getInstance puts the
 * code string and a type into the fragment arguments; onCreateView inflates the layout and calls
 * assignViews, which finds the views and runs actionView to read those arguments. Type 1 draws a
 * square QR bitmap, type 0 widens the image and calls QrUtils.CreateOneDCodeBig after a delay, and
 * any other type leaves the image empty. onResume stretches the window over the screen each time
 * the dialog resumes.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.views.BaseDialogFragment;
import com.garlavio.p2p.check.views.ScreenUtil;
import com.garlavio.p2p.views.zxingview.QrUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @ 描述:门店广告 dialog
 */
public class TemplateHexiaoShowBigDialog extends BaseDialogFragment {

    private ImageView img;
    private LinearLayout lin_root;
    String code;
    int type;

    /**
     * Arguments are kept in a Bundle so actionView can read them again after the fragment is
     * recreated.
     */
    public static TemplateHexiaoShowBigDialog getInstance(String code, int type) {
        TemplateHexiaoShowBigDialog templateHexiaoShowBigDialog = new TemplateHexiaoShowBigDialog();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putInt("type", type);
        templateHexiaoShowBigDialog.setArguments(bundle);
        return templateHexiaoShowBigDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_store_advertisement_hexiao_big, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 必须设置 不设置会出现title
        // An all-zero ARGB color is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        assignViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window mWindow = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Window attributes are set in onResume, once the dialog's window exists, and are
        // reapplied on every resume.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//对话框宽度占满屏幕
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//对话框高度占满屏幕
        mWindow.setAttributes(lp);
    }


    private void assignViews(View view) {
        img = view.findViewById(R.id.img_location_merchant_pic);
        lin_root = view.findViewById(R.id.lin_root);
        actionView();
    }

    private void actionView() {
        code = getArguments().getString("code");
        type = getArguments().getInt("type");

        if (type == 1) {
            // The bitmap is square with a side of screen width minus 150 px, e.g. 930 x 930 on a
            // 1080 px wide screen.
            img.setImageBitmap(QrUtils.createQr(code, ScreenUtil.getScreenWidth(getContext()) - 150, ScreenUtil.getScreenWidth(getContext()) - 150));
        } else if (type == 0) {
            // The width is taken from the screen height with a fixed height of 900 px, e.g. 1920 x
            // 900 on a 1080 x 1920 screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenHeight(getContext()), 900);
            img.setLayoutParams(params);
            img.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable fires 500 ms later; if the dialog has been dismissed and
                    // detached by then, getContext returns null and drawing is skipped.
                    if (getContext() == null) {
                        return;
                    }
                    QrUtils.CreateOneDCodeBig(img, code, ScreenUtil.getScreenHeight(getContext()));
                }
            }, 500);

        }

        // lin_root covers the dialog, so a tap anywhere closes it, and the analytics click is
        // recorded after dismiss.
        lin_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
