/*
 * Extends the base payment-success screen with a layout that can show the paid order as a QR code
 * and a one-dimensional code. initView binds these extra views, hides the code area and reads two
 * intent flags. doBusiness then fills and shows the code area when the screen was opened for a
 * scanned order. Each code image opens an enlarged dialog on tap. In scan-order mode, the
 * continue-shopping button is relabelled and routes elsewhere.
 */
package com.garlavio.haihang.bazaar.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderoinfo.TemplateHexiaoShowBigDialog;
import com.garlavio.p2p.pay.success.PaySuccessActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.zxingview.QrUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DSPaySucessActivity extends PaySuccessActivity {
    LinearLayout lin_code;
    ImageView img_qrcode, img_qrcode_one;
    TextView tv_qrcode, tv_scanqr_title;
    /**
     * Read from the "SCAN_QR_CODE" intent extra in initView. doBusiness and onClick rely on
     * initView having run first, since the flag is false until then.
     */
    boolean isScanOrder = false;
    /**
     * Read from the "isHtml" extra. When true, the back area is hidden; otherwise it is shown.
     */
    boolean isHtml = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_success_o2o;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // Without this flag, the code area stays GONE as set in initView and only the base success
        // behaviour applies.
        if (isScanOrder) {
            lin_code.setVisibility(View.VISIBLE);
            // The order id is shown as text, passed through StringUtils.stringInsert with position
            // 4 and a space.
            tv_qrcode.setText(StringUtils.stringInsert(orderId, 4, " "));
            // The one-dimensional code is drawn into its ImageView 500 ms later through the view's
            // message queue. The QR bitmap below is generated at once.
            img_qrcode_one.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QrUtils.CreateOneDCode(img_qrcode_one, orderId);
                }
            }, 500);

            // The QR bitmap is built at a fixed 185dp square, converted to pixels.
            img_qrcode.setImageBitmap(QrUtils.createQr(orderId, PxUtils.dipTopx(185), PxUtils.dipTopx(185)));
            tv_scanqr_title.setVisibility(View.VISIBLE);
            tv_continue_shopping.setText(R.string.open_vip_code);
            tv_continue_shopping.setTextColor(getResources().getColor(R.color.white));
            tv_continue_shopping.setBackgroundResource(R.drawable.shape_can_click);
            img_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The second argument is 1 for a tap on the QR image and 0 for a tap on the
                    // one-dimensional code below.
                    TemplateHexiaoShowBigDialog.getInstance(orderId, 1).show(getSupportFragmentManager(), null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            img_qrcode_one.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    TemplateHexiaoShowBigDialog.getInstance(orderId, 0).show(getSupportFragmentManager(), null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void initView(View rootview) {
        super.initView(rootview);
        lin_code = (LinearLayout) rootview.findViewById(R.id.lin_code);
        tv_qrcode = (TextView) rootview.findViewById(R.id.tv_qrcode);
        img_qrcode = (ImageView) rootview.findViewById(R.id.img_qrcode);
        img_qrcode_one = (ImageView) rootview.findViewById(R.id.img_qrcode_one);
        tv_scanqr_title = (TextView) rootview.findViewById(R.id.tv_scanqr_title);
        // The code area starts hidden and is made visible only by doBusiness for scan orders.
        lin_code.setVisibility(View.GONE);

        isScanOrder = getIntent().getBooleanExtra("SCAN_QR_CODE", false);
        isHtml = getIntent().getBooleanExtra("isHtml", false);
        if (isHtml){
            rl_big_back.setVisibility(View.GONE);
        }else{
            rl_big_back.setVisibility(View.VISIBLE);
        }


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only continue-shopping in scan-order mode is intercepted and routed to "sharkeit_off".
        // Every other click goes to the base handler, and all clicks are tracked afterwards.
        if (v.equals(tv_continue_shopping) && isScanOrder) {
            JumpUtils.ToActivity("sharkeit_off");
        } else {
            super.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
