/*
 * Centered dialog for changing a cart item's quantity. It opens showing the current number from
 * the ShopData, focuses the input and raises the keyboard. Confirm dismisses the dialog and hands
 * the typed text to the itemClick set through setCallBack. Cancel hides the keyboard and dismisses
 * without calling back.
 */
package com.garlavio.p2p.shopcart;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.p2p.views.ProgressDialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 修改购物车商品数量弹框
 */
public class CartChangeNumberDialog extends BaseDialog<ShopData> {

    TextView tv_dialog_confirm, tv_dialog_cancel;
    EditText edittext;
    itemClick callBack;

    public CartChangeNumberDialog(Context context, ShopData mgs) {
        super(context, mgs);
        init(R.layout.layout_cart_changenum);
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        edittext = (EditText) mView.findViewById(R.id.edittext);
        tv_dialog_confirm = (TextView) mView.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_cancel = (TextView) mView.findViewById(R.id.tv_dialog_cancel);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getScreenWidth(context);
        // Dividing before multiplying truncates: a 1080-pixel screen gives 1080 / 5 * 4 = 864, and
        // a 1083-pixel screen also gives 864.
        lp.width = width / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        edittext.setText(mgs.getProductList().getNum() + "");
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        final InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard request is delayed by 500 ms so it runs after the dialog has been shown and
        // the input has focus.
        edittext.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(edittext, 0);
            }
        }, 500);
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The keyboard is hidden only when the input method is active and a focused view
                // with a window token exists, so no call is made without a focused window.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                CartChangeNumberDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CartChangeNumberDialog.this.dismiss();
                // The text is passed exactly as typed, so it may be empty or not a number.
                // callBack must be set before confirm is tapped, because it is called here
                // directly.
                callBack.back(edittext.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setCallBack(itemClick callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the width in pixels of the default display, read through the WindowManager.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 按照默认显示 获取
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public interface itemClick {
        void back(String result);
    }
}
