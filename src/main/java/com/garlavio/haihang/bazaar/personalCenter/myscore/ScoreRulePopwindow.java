/*
 * Shows the score-rule layout in a popup sized to fill the window. The popup closes itself when
 * either the close icon or the background view is tapped, and every tap is then reported to the
 * analytics helper.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlavio.haihang.bazaar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScoreRulePopwindow extends PopupWindow implements View.OnClickListener {
    private ImageView iv_cha;
    private View v_background;

    public ScoreRulePopwindow(Context con) {
        LayoutInflater inflater = LayoutInflater.from(con);
        View view = inflater.inflate(R.layout.popwindow_score_rule, null);

        // Both dimensions are MATCH_PARENT, so the popup covers the whole window it is shown in
        // rather than wrapping its content.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setContentView(view);

        iv_cha = (ImageView) view.findViewById(R.id.iv_cha);
        v_background = view.findViewById(R.id.v_background);

        iv_cha.setOnClickListener(this);
        v_background.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the two views registered in the constructor reach this listener, and either one
        // closes the popup.
        if (v.equals(iv_cha) || v.equals(v_background)) {
            dismiss();
        }
        // Runs for every click, after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
