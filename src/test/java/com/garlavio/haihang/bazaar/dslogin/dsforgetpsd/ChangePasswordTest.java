/*
 * Changes the password of a logged-in user through the route "dsmodifypsd" with isModify set. The
 * first screen prefills the logged-in phone, the SMS code read from the server is typed, and the
 * second screen submits the new password. The check reads seeded user 0, and the stored login
 * phone must stay the same after the change.
 */
package com.garlavio.haihang.bazaar.dslogin.dsforgetpsd;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2.DSForgetPsdSecondActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** Change the login password from the settings (route "dsmodifypsd", isModify): own phone, slider, SMS code, new password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends ShopTest {

    @Test
    public void smsCodeOfTheOwnPhoneLetsTheNewPasswordIn() {
        // The login set here, session 5001 with phone 13800000000, is what the first screen
        // prefills.
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isModify", true);
        JumpUtils.ToActivity("dsmodifypsd", bundle);
        final DSForgetPsdFirstActivity first = next(DSForgetPsdFirstActivity.class);
        assertEquals("13800000000", ((EditText) first.findViewById(R.id.et_input_phone)).getText().toString());
        first.findViewById(R.id.tv_get_captcha).performClick();
        first.findViewById(R.id.dx_captcha).performClick();
        // Waits for the countdown text ending in S before reading the code from the server.
        waitFor(() -> ((TextView) first.findViewById(R.id.tv_get_captcha)).getText().toString().endsWith("S"));
        ((EditText) first.findViewById(R.id.et_input_validate_code)).setText(server.obj("smsCodes").get("13800000000").getAsString());
        first.findViewById(R.id.tv_next).performClick();
        waitFor(first::isFinishing);

        final DSForgetPsdSecondActivity second = next(DSForgetPsdSecondActivity.class);
        ((EditText) second.findViewById(R.id.et_input_psd)).setText("new12345");
        ((EditText) second.findViewById(R.id.et_input_psd2)).setText("new12345");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(second::isFinishing);
        // User 0 of the seed data is the account of 13800000000.
        assertEquals("new12345", server.list("users").get(0).getAsJsonObject().get("password").getAsString());
        assertEquals("13800000000", OdyApplication.getLoginPhone());
    }
}
