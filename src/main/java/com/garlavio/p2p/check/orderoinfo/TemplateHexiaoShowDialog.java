/*
 * Shows a code string as a QR image, a one-dimensional barcode and a text line in a full-screen
 * dialog. getInstance stores the code in the fragment arguments; onCreateView inflates the layout
 * and calls assignViews, which binds the views and then runs actionView to read the code back and
 * render it. Tapping either image opens TemplateHexiaoShowBigDialog with flag 1 for the QR image
 * or 0 for the barcode. Tapping the root layout dismisses the dialog.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.views.BaseDialogFragment;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.zxingview.QrUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 核销码二维码及条形码显示
 */
@SuppressLint("NewApi")
public class TemplateHexiaoShowDialog extends BaseDialogFragment {
    private ImageView img,img_location_merchant_pic_one;
    private LinearLayout lin_root;
    private TextView tv_qrcode;
    String code;

    /**
     * Keeping the code in the arguments Bundle lets Android restore it when the fragment is
     * recreated, since actionView reads it from there rather than from a field.
     */
    public static TemplateHexiaoShowDialog getInstance(String code) {
        TemplateHexiaoShowDialog dialog = new TemplateHexiaoShowDialog();
        Bundle bundle = new Bundle();
        bundle.putString("code",code);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_store_advertisement_hexiao, container);
        // The title is removed and the background made transparent before the dialog is shown, so
        // only the inflated layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        assignViews(view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);  //点击外部可以消失
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions match the parent, so lin_root fills the screen and its click listener
        // catches taps anywhere outside the images.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void assignViews(View view) {
        img = (ImageView) view.findViewById(R.id.img_location_merchant_pic);
        img_location_merchant_pic_one = (ImageView) view.findViewById(R.id.img_location_merchant_pic_one);
        lin_root = (LinearLayout) view.findViewById(R.id.lin_root);
        tv_qrcode = (TextView) view.findViewById(R.id.tv_qrcode);
        actionView();
    }

    private void actionView() {
        code = getArguments().getString("code");
        tv_qrcode.setText(StringUtils.stringInsert(code,4," "));
        // The 215 dp size is converted to pixels for both width and height, giving a square QR
        // bitmap.
        img.setImageBitmap(QrUtils.createQr(code, PxUtils.dipTopx(215), PxUtils.dipTopx(215)));
        // The barcode is drawn 500 ms later on the view's message queue. CreateOneDCode is given
        // the view itself rather than a pixel size.
        img_location_merchant_pic_one.postDelayed(new Runnable() {
            @Override
            public void run() {
                QrUtils.CreateOneDCode(img_location_merchant_pic_one,code);
            }
        },500);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Flag 1 opens the large dialog for the QR image; the barcode listener below
                // passes 0.
                TemplateHexiaoShowBigDialog.getInstance(code,1).show(getFragmentManager(),null);;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        img_location_merchant_pic_one.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                TemplateHexiaoShowBigDialog.getInstance(code,0).show(getFragmentManager(),null);;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The images have their own click listeners, so taps on them open the large dialog instead
        // of dismissing.
        lin_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



}
