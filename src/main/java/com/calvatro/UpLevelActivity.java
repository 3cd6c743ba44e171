/*
 * Shows the update offer described by the launching intent's extras and closes this screen once
 * the user declines or cancels it. Both exits follow one rule: only a forced update (type 2) also
 * posts the refusal on EventBus before finishing, so a normal update can be dismissed with no
 * other effect.
 */
package com.calvatro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calvatro.downloadview.UpLevelDialogNew;
import com.example.test.R;
import com.garlavio.p2p.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Route "uplevel": offers the new version (UpLevelDialogNew). Declining a forced update (type 2)
 * posts "UpLevelActivity", on which the main screen ends the app.
 */
public class UpLevelActivity extends BaseActivity {
    private static final int TYPE_FORCE = 2;

    @Override
    public int bindLayout() {
        return R.layout.activity_uplevel;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        Intent intent = getIntent();
        // A missing type counts as 1, an optional update; only exactly 2 forces the update.
        final int type = intent.getIntExtra("type", 1);
        UpLevelDialogNew dialog = new UpLevelDialogNew(this, intent.getStringExtra("obtainUrl"),
                intent.getStringExtra("describe"), intent.getStringExtra("versionCode"));
        dialog.setUpLevelBack(new UpLevelDialogNew.UpLevelBack() {
            @Override
            public void updataNo() {
                if (type == TYPE_FORCE) {
                    EventBus.getDefault().post("UpLevelActivity");
                }
                finish();
            }
        });
        // A cancelled dialog counts as declined, so a forced update ends the same way whether it
        // is cancelled or refused.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (type == TYPE_FORCE) {
                    EventBus.getDefault().post("UpLevelActivity");
                }
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
