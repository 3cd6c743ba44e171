/*
 * Runs password login through the real screen against the test server. The route opens the screen
 * and the filled form is submitted. The screen then closes, leaving the login stored, and the main
 * screen opens.
 */
package com.garlavio.p2p.login.login;

import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Password login (route "login2", the SMS screen's "密码登录"): the token is kept and "main" opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopTest {

    @Test
    public void phoneAndPasswordLogIn() {
        // Opens the screen through its route name, as the rest of the app does.
        JumpUtils.ToActivity("login2");
        final LoginActivity page = next(LoginActivity.class);
        page.et_input_phone.setText("13800000000");
        page.et_input_psd.setText("abc123456");
        page.tv_login.performClick();
        // The login request is asynchronous, and the screen finishing marks its end.
        waitFor(page::isFinishing);
        assertTrue(OdyApplication.getIsLogin());
        assertEquals("13800000000", OdyApplication.getLoginPhone());
        // MainActivity must be the screen started after the login.
        next(MainActivity.class);
    }
}
