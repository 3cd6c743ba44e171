/*
 * Shows a two-button dialog whose title and button labels come from fragment arguments.
 * getInstance stores the three strings, onCreateView inflates the layout, and assignViews finds
 * the views and sets the panel to four fifths of the screen width. actionView copies the strings
 * into the fields at the bottom of the class and onto the views, then wires the buttons. The right
 * button triggers ConfirmDelete and the left one CancelListener; each is optional and set through
 * its setter before the click.
 */
package com.garlavio.p2p.check.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TemplateDialog extends BaseDialogFragment {
    private TextView tv_title;
    private ConfirmDelete mConfirmDelete;
    private Button mBtnSure;
    private Button mBtnCancel;
    private LinearLayout mLinearlayout;
    CancelListener cancelListener;

    LinearLayout linSelectOnshow;
    ImageView imgSelect;

    /**
     * Any of the three strings may be null or empty. That text then keeps whatever the layout
     * defines.
     */
    public static TemplateDialog getInstance(String title, String leftText, String rightText) {
        TemplateDialog sf = new TemplateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("leftText",leftText);
        bundle.putString("rightText",rightText);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Taps outside do not close the dialog. The transparent background lets the layout's own
        // shape show.
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.layout_template_dialog, container);
        assignViews(v);
        return v;

    }

    private void assignViews(View v) {
        mBtnSure = (Button) v.findViewById(R.id.mBtnSure);
        mBtnCancel = (Button) v.findViewById(R.id.mBtnCancel);
        mLinearlayout = (LinearLayout) v.findViewById(R.id.mLinearlayout);
        tv_title=(TextView)v.findViewById(R.id.tv_title);
        // Width divides first, for example 720 / 5 * 4 = 576 pixels. Height wraps the content.
        mLinearlayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionView();
    }

    private void actionView() {
        title = getArguments().getString("title");

        leftText = getArguments().getString("leftText");

        rightText = getArguments().getString("rightText");

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // leftText labels mBtnCancel and rightText labels mBtnSure, so the left label belongs to
        // the cancel action.
        if (!TextUtils.isEmpty(leftText)) {
            mBtnCancel.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            mBtnSure.setText(rightText);
        }

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm calls its callback before cancelling the dialog. Cancel below closes the
                // dialog first and calls its listener after.
                if (mConfirmDelete != null) {
                    mConfirmDelete.confirmDeleteResult();
                }
                getDialog().cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getDialog().cancel();
                if (cancelListener!=null){
                    cancelListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface ConfirmDelete {
        void confirmDeleteResult();
    }
    public interface CancelListener {
        void onCancel();
    }
    public ConfirmDelete getConfirmDelete() {
        return mConfirmDelete;
    }

    public void setConfirmDelete(ConfirmDelete confirmDelete) {
        this.mConfirmDelete = confirmDelete;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * These three fields are filled in actionView from the arguments each time the view is
     * created. No other method reads them.
     */
    String title;

    String leftText;

    String rightText;
}
