/*
 * Logs in by SMS through the route "login" against the shop server. The phone is typed, the code
 * button and then dx_captcha are clicked, and the code the server recorded is typed and submitted.
 * A known mobile ends logged in with a ut that the server maps back to user 5001 and opens
 * MainActivity. An unknown mobile goes on to the password screen and becomes a new user.
 */
package com.garlavio.haihang.bazaar.dslogin;

import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.smsLogin2.SmsLoginSecondActivity;
import com.garlavio.p2p.utils.JumpUtils;

import com.garlavio.haihang.bazaar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;
import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SMS login (route "login"): slider captcha, the code the server sent, login; the token is kept and "main" opens.
 * A phone without an account sets its password first and is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends ShopTest {

    @Test
    public void sliderThenSmsCodeLogsInAndOpensMain() {
        JumpUtils.ToActivity("login");
        final SMSLoginActivity page = next(SMSLoginActivity.class);
        page.et_input_phone.setText("13800000000");
        page.findViewById(R.id.rl_get_validate_code).performClick();
        // The code is read only after the countdown text appears, so it is in the server's store
        // by then.
        page.findViewById(R.id.dx_captcha).performClick();
        waitFor(() -> page.tv_get_captcha.getText().toString().endsWith("S"));
        page.et_input_validate_code.setText(server.obj("smsCodes").get("13800000000").getAsString());
        page.tv_login.performClick();
        waitFor(page::isFinishing);

        assertTrue(OdyApplication.getIsLogin());
        // Builds a bare request that carries the stored ut, so the server's own userOf lookup
        // reports whose session the app kept.
        ShopServer.Req req = new ShopServer.Req();
        req.params.put("ut", OdyApplication.getLoginUt());
        assertEquals("5001", server.userOf(req).get("id").getAsString());
        next(MainActivity.class);
    }

    @Test
    public void aNewPhoneSetsItsPasswordAfterTheSmsCodeAndIsRegistered() {
        JumpUtils.ToActivity("login");
        final SMSLoginActivity page = next(SMSLoginActivity.class);
        page.et_input_phone.setText("13900002222");
        page.findViewById(R.id.rl_get_validate_code).performClick();
        page.findViewById(R.id.dx_captcha).performClick();
        waitFor(() -> page.tv_get_captcha.getText().toString().endsWith("S"));
        page.et_input_validate_code.setText(server.obj("smsCodes").get("13900002222").getAsString());
        page.tv_login.performClick();
        // For an unknown phone the page starts the password screen instead of finishing, so this
        // waits for a started activity.
        waitFor(() -> Screens.started() != null);

        final SmsLoginSecondActivity second = next(SmsLoginSecondActivity.class);
        Screens.type(second, R.id.et_input_psd, "new12345");
        Screens.type(second, R.id.et_input_psd2, "new12345");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(second::isFinishing);
        assertTrue(OdyApplication.getIsLogin());
        assertEquals("13900002222", OdyApplication.getLoginPhone());
        // New users are appended, so the registered one is the last in the list.
        assertEquals("new12345", server.list("users").get(server.list("users").size() - 1).getAsJsonObject().get("password").getAsString());
    }
}
