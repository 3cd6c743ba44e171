package com.garlavio.p2p.login.login;

import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd.DSForgetPsdFirstActivity;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2.DSForgetPsdSecondActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Password login (route "login2", the SMS screen's "密码登录"): the token is kept and "main" opens. Its "forgot password"
 * resets the password with an SMS code, then the login page shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopTest {

    @Test
    public void phoneAndPasswordLogIn() {
        JumpUtils.ToActivity("login2");
        final LoginActivity page = next(LoginActivity.class);
        page.et_input_phone.setText("13800000000");
        page.et_input_psd.setText("abc123456");
        page.tv_login.performClick();
        waitFor(page::isFinishing);
        assertTrue(OdyApplication.getIsLogin());
        assertEquals("13800000000", OdyApplication.getLoginPhone());
        next(MainActivity.class);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheLoginPageShowsAgain() {
        JumpUtils.ToActivity("login2");
        final LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.tv_forget_psd).performClick();
        final DSForgetPsdFirstActivity first = next(DSForgetPsdFirstActivity.class);
        Screens.type(first, R.id.et_input_phone, "13800000000");
        first.findViewById(R.id.tv_get_captcha).performClick();
        first.findViewById(R.id.dx_captcha).performClick();
        waitFor(() -> Screens.text(first, R.id.tv_get_captcha).endsWith("S"));
        Screens.type(first, R.id.et_input_validate_code, server.obj("smsCodes").get("13800000000").getAsString());
        first.findViewById(R.id.tv_next).performClick();
        waitFor(first::isFinishing);

        final DSForgetPsdSecondActivity second = next(DSForgetPsdSecondActivity.class);
        Screens.type(second, R.id.et_input_psd, "new12345");
        Screens.type(second, R.id.et_input_psd2, "new12345");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(second::isFinishing);
        assertEquals("new12345", server.list("users").get(0).getAsJsonObject().get("password").getAsString());

        assertFalse(OdyApplication.getIsLogin());
        assertFalse(login.isFinishing());
    }
}
