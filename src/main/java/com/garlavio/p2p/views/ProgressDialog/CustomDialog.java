/*
 * A BaseDialog whose layout has a title, a content text and two buttons, with itself as the click
 * listener for both. Three independent callback slots exist. A click runs the matching ones in a
 * fixed order, then dismisses, then passes the click on to BaseDialog.onClick. The type
 * constructor only relabels the buttons, and setContentText also makes the content view visible.
 */
package com.garlavio.p2p.views.ProgressDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.R;

/**
 * Message dialog with a cancel and a confirm button; either button runs its callbacks and then
 * closes the dialog.
 */
public class CustomDialog extends BaseDialog<String> {
    /** Type of the wrong-pay-password dialog: cancel is "forget password", confirm is "retry". */
    private static final int TYPE_PAY_PASSWORD_ERROR = 300;

    public TextView titleMessage;
    public TextView tv_dialog_confirm;
    public TextView tv_dialog_cancel;
    protected TextView contentMessage;
    private CustomDialogCallBack callBack;
    private CustomDialogCancelCallBack cancelCallBack;
    private ConfirmOrderOutNumberCallback confirmCallBack;

    public CustomDialog(Context context, String msg) {
        super(context, msg);
        // The lookups below search mView, so they must come after init with this layout.
        init(R.layout.views_custom_dialog);
        titleMessage = (TextView) mView.findViewById(R.id.tv_dialog_title);
        contentMessage = (TextView) mView.findViewById(R.id.tv_dialog_content);
        tv_dialog_confirm = (TextView) mView.findViewById(R.id.tv_dialog_confirm);
        tv_dialog_cancel = (TextView) mView.findViewById(R.id.tv_dialog_cancel);
        // msg goes to the title, not the content; the three-argument constructor adds content
        // separately.
        titleMessage.setText(msg);
        tv_dialog_confirm.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
    }

    public CustomDialog(Context context, String msg, int type) {
        this(context, msg);
        // Any other type keeps the button labels from the layout.
        if (type == TYPE_PAY_PASSWORD_ERROR) {
            tv_dialog_cancel.setText(R.string.forget_pay_password);
            tv_dialog_confirm.setText(R.string.input_again);
        }
    }

    public CustomDialog(Context context, String title, CharSequence content) {
        this(context, title);
        setContentText(content);
    }

    public void setContentText(CharSequence content) {
        contentMessage.setText(content);
        contentMessage.setVisibility(View.VISIBLE);
    }

    public void settv_dialog_confirm(String text) {
        tv_dialog_confirm.setText(text);
    }

    public void settv_dialog_dismiss(String text) {
        tv_dialog_cancel.setText(text);
    }

    public void SetCustomDialogCallBack(CustomDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void SetCustomDialogCancelCallBack(CustomDialogCancelCallBack cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
    }

    public void setConfirmCallBack(ConfirmOrderOutNumberCallback confirmCallBack) {
        this.confirmCallBack = confirmCallBack;
    }

    @Override
    public void onClick(View v) {
        // Callbacks run while the dialog still shows (callers test isShowing()), then it closes.
        if (v == tv_dialog_confirm) {
            // confirmCallBack runs before callBack; both may be set, and then both run.
            if (confirmCallBack != null) confirmCallBack.goOn();
            if (callBack != null) callBack.Confirm();
        } else if (v == tv_dialog_cancel) {
            // Cancel runs thinkAgain first, then cancel.
            if (confirmCallBack != null) confirmCallBack.thinkAgain();
            if (cancelCallBack != null) cancelCallBack.cancel();
        }
        // A view other than the two buttons skips every callback but still dismisses the dialog.
        dismiss();
        // The base handling runs last, after dismiss.
        super.onClick(v);
    }

    public interface CustomDialogCallBack {
        void Confirm();
    }

    public interface CustomDialogCancelCallBack {
        void cancel();
    }

    public interface ConfirmOrderOutNumberCallback {
        void goOn();

        void thinkAgain();
    }
}
