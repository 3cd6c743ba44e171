/*
 * Follows the scan path in scan-and-go. With a saved store and a logged-in user, tapping the
 * shop's scan entry asks for confirmation in a `CustomDialog`. Confirming opens the store screen,
 * which names the saved store, and its button starts the scanner activity while the store screen
 * finishes.
 */
package com.garlavio.haihang.bazaar.sharkeitoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.qrcode.SweepActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** Scanning in scan-and-go starts with confirming the store ("shark_store"), which then opens the scanner. */
@RunWith(RobolectricTestRunner.class)
public class SharkStoreJobTest extends ShopTest {

    @Test
    public void theStoreIsConfirmedBeforeTheScannerOpens() {
        OdyApplication.putValueByKey("merchantId", "1001");
        OdyApplication.putValueByKey("merchantId_name", "朝阳门店");
        // The login carries a session for user 5001 and a phone number.
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        JumpUtils.ToActivity("sharkeit_off");
        SharkeitOffActivity scanAndGo = next(SharkeitOffActivity.class);
        scanAndGo.findViewById(R.id.tv_qrcode_shop).performClick();
        // The tap shows a dialog rather than leaving the screen, so the confirmation is taken from
        // the latest dialog.
        CustomDialog ask = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.tv_dialog_confirm.performClick();

        SharkStoreActivity store = next(SharkStoreActivity.class);
        // The name shown is the one saved under `merchantId_name`.
        assertEquals("朝阳门店", ((TextView) store.findViewById(R.id.tv_name)).getText().toString());
        store.findViewById(R.id.tv_opean_sweep).performClick();
        // The store screen finishes itself as it starts the scanner, so it does not stay beneath
        // it.
        assertTrue(store.isFinishing());
        assertEquals(SweepActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
