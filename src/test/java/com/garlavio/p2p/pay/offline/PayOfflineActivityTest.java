/*
 * Opens the offline pay screen for a logged-in user who has a wallet. It enters a six-digit pay
 * password on the on-screen keypad. It then checks that the password pad is hidden and a bar code
 * number is shown.
 */
package com.garlavio.p2p.pay.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** The offline pay code (route "pay_offline"): shown once the pay password is right. */
@RunWith(RobolectricTestRunner.class)
public class PayOfflineActivityTest extends ShopTest {

    @Test
    public void thePayPasswordOpensTheBarCode() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Stored before setup, so the screen starts with a registered wallet.
        OdyApplication.putValueByKey("is_register_wallet", true);
        PayOfflineActivity pay = Robolectric.buildActivity(PayOfflineActivity.class).setup().get();
        GridView keys = (GridView) pay.findViewById(R.id.gv_keybord);
        for (int key = 0; key < 6; key++) {
            // Taps keypad positions 0 to 5: six keys for the six-digit password.
            keys.performItemClick(null, key, key);
        }
        TextView code = (TextView) pay.findViewById(R.id.tv_bar_code);
        waitFor(() -> code.getText().length() > 0);
        // The code is 18 digits starting with 62, grouped 4-4-4-4-2 by spaces.
        assertTrue(code.getText().toString(), code.getText().toString().matches("62\\d\\d( \\d{4}){3} \\d\\d"));
        assertEquals(View.GONE, pay.findViewById(R.id.password_view).getVisibility());
    }
}
