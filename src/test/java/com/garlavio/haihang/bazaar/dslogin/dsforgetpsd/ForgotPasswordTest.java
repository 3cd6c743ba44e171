/*
 * Resets a password as a guest, starting from the forget link on the password login page. A
 * registered phone is typed, both code buttons are clicked, and the SMS code is read from the
 * server. The second screen, titled 找回密码, saves the new password on seeded user 0 and leaves the
 * app logged out.
 */
package com.garlavio.haihang.bazaar.dslogin.dsforgetpsd;

import static com.garlavio.haihang.bazaar.Screens.text;
import static com.garlavio.haihang.bazaar.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2.DSForgetPsdSecondActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.login.LoginActivity;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** Forgot the login password (the login page's "dsforgetpsdfirst"): a guest types a registered phone, passes the slider and the SMS code, and sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends ShopTest {

    @Test
    public void aGuestSetsANewPasswordWithTheSmsCodeOfARegisteredPhone() {
        JumpUtils.ToActivity("login2");
        next(LoginActivity.class).findViewById(R.id.tv_forget_psd).performClick();
        final DSForgetPsdFirstActivity first = next(DSForgetPsdFirstActivity.class);
        type(first, R.id.et_input_phone, "13800000000");
        first.findViewById(R.id.tv_get_captcha).performClick();
        first.findViewById(R.id.dx_captcha).performClick();
        // Waits on the server's code store rather than the countdown text, so the code exists
        // before it is read.
        waitFor(() -> server.obj("smsCodes").has("13800000000"));
        type(first, R.id.et_input_validate_code, server.obj("smsCodes").get("13800000000").getAsString());
        first.findViewById(R.id.tv_next).performClick();
        waitFor(first::isFinishing);

        final DSForgetPsdSecondActivity second = next(DSForgetPsdSecondActivity.class);
        assertEquals("找回密码", text(second, R.id.tv_name));
        type(second, R.id.et_input_psd, "new12345");
        type(second, R.id.et_input_psd2, "new12345");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(second::isFinishing);
        assertEquals("new12345", server.list("users").get(0).getAsJsonObject().get("password").getAsString());
        // A reset done as a guest does not log the user in.
        assertFalse(OdyApplication.getIsLogin());
    }
}
