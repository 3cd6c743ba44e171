/*
 * Builds one ProgressDialog on the first show and reuses it, so later activity arguments are
 * ignored. show skips a null or finishing activity, and neither method repeats a show or a
 * dismiss.
 */
package com.garlavio.p2p.base;

import android.app.Activity;
import android.app.ProgressDialog;

/** A screen's "加载中..." dialog (BaseActivity's, BaseFragment's), made when first shown. */
final class Loading {
    private ProgressDialog dialog;

    void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
