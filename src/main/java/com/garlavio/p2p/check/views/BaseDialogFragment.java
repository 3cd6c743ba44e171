/*
 * Base for this package's dialogs. It drops the dialog title and forwards fragment lifecycle and
 * visibility events to the Sensors Data tracker. Each override calls the superclass first, then
 * reports the event.
 */
package com.garlavio.p2p.check.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme for this style. The call sits in onCreate so it applies
        // before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override

    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);

    }


    @Override

    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);

    }


    @Override

    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Runs after a subclass's onCreateView has returned the inflated view, so the tracker sees
        // the full layout.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);

        

    }


    @Override

    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);

    }

}
