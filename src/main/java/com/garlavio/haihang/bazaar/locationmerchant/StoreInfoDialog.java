/*
 * Centered welcome dialog naming the merchant's store and address. It closes on its confirm button
 * or when its countdown reaches the point checked in onCountDown. The dialog acts as its own
 * countdown listener. Every close path stops the countdown, and registering a dismiss listener
 * stops it too.
 */
package com.garlavio.haihang.bazaar.locationmerchant;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.Merchant;
import com.garlavio.p2p.check.views.ScreenUtil;
import com.garlavio.p2p.pay.offline.CountDownUtils;
import com.garlavio.p2p.views.ProgressDialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreInfoDialog extends BaseDialog<Merchant> implements CountDownUtils.CountDownListener {
    Button mBtnSure;
    TextView tv_store_name, tv_store_address;
    TextView tv_title;
    private CountDownUtils countDownUtils;
    LinearLayout lin_root;

    public StoreInfoDialog(Context context, Merchant merchant) {
        super(context, merchant);
        init(R.layout.layout_sotreinfo_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBtnSure = mView.findViewById(R.id.mBtnSure);
        tv_store_name = mView.findViewById(R.id.tv_store_name);
        tv_store_address = mView.findViewById(R.id.tv_store_address);
        tv_title = mView.findViewById(R.id.tv_title);
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Width is three quarters of the screen, divided first in integer maths. For example, 1080
        // gives 1080 / 4 = 270, then 270 × 3 = 810 px.
        lp.width = ScreenUtil.getScreenWidth(context) / 4 * 3;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        // The listener is registered before startCountDown so the first tick already reaches
        // onCountDown.
        if (countDownUtils == null) {
            countDownUtils = new CountDownUtils();
            countDownUtils.setCountDownListener(this);
        }
        countDownUtils.startCountDown();
        // The heading prefixes 欢迎来到 to the merchant name. The store name line repeats that name.
        tv_title.setText("欢迎来到" + merchant.getMerchantName());
        tv_store_name.setText(merchant.getMerchantName());
        tv_store_address.setText(merchant.getDetailAddress());
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The countdown is stopped as well, so no later tick runs onCountDown on the
                // dismissed dialog.
                countDownUtils.stopCountDown();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    itemClick callBack;

    public void setCallBack(itemClick callBack) {
        this.callBack = callBack;
    }

    public interface itemClick {
        void back(String url);
    }

    @Override
    public void onCountDown() {
        // The dialog closes on a tick where getSecondCount() is above 1. While it is 1 or less,
        // the dialog stays open.
        if (countDownUtils.getSecondCount() > 1) {
            dismiss();
            countDownUtils.stopCountDown();
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Registering a dismiss listener stops the countdown first, so after this call the dialog
        // no longer closes by itself.
        countDownUtils.stopCountDown();
        super.setOnDismissListener(listener);
    }
}
