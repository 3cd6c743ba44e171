/*
 * Drives PasswordView through its keypad GridView with item clicks and counts the finish callback.
 * Finish fires when the sixth digit lands. The second part shows CustomDialog's confirm button
 * calling goOn before the dialog closes.
 */
package com.garlavio.p2p.views;

import android.app.Activity;
import android.app.Application;
import android.widget.GridView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The pay-password pad and the wrong-password dialog that the cashier screens build on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPasswordTest {

    @Test
    public void sixthDigitFinishesOnceAndRetryClearsTheInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PasswordView view = new PasswordView(activity, null);
        final int[] finished = {0};
        view.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                finished[0]++;
            }
        });
        GridView keys = (GridView) view.findViewById(R.id.gv_keybord);
        // Keypad positions: 0..8 are "1".."9", 10 is "0", 11 deletes.
        for (int position : new int[]{0, 1, 2, 11, 2, 3, 4}) {
            // The sequence types 1, 2, 3, deletes the 3, then types 3, 4, 5, leaving five digits,
            // 12345, so finish is not called yet.
            keys.performItemClick(null, position, position);
        }
        assertEquals(0, finished[0]);
        // Position 10 types 0 as the sixth digit and finishes. The 9 typed after that is not kept,
        // so the password stays 123450 and finish is not called a second time.
        keys.performItemClick(null, 10, 10);
        keys.performItemClick(null, 8, 8);
        assertEquals(1, finished[0]);
        assertEquals("123450", view.getStrPassword());

        // Wrong password: "retry" reaches the screen while the dialog still shows, then it closes.
        final CustomDialog dialog = new CustomDialog(activity, "wrong", 300);
        dialog.setConfirmCallBack(new CustomDialog.ConfirmOrderOutNumberCallback() {
            @Override
            public void goOn() {
                // The isShowing check shows goOn runs before the dialog dismisses itself;
                // clearText empties the stored password.
                if (dialog.isShowing()) view.clearText();
            }

            @Override
            public void thinkAgain() {
            }
        });
        dialog.show();
        dialog.tv_dialog_confirm.performClick();
        assertEquals("", view.getStrPassword());
        assertFalse(dialog.isShowing());
    }
}
