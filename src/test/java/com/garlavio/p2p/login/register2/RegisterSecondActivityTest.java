/*
 * Fills both password fields of the second registration step and taps finish. Three bad pairs are
 * tried first and must be refused on the device. A good pair then registers the phone and logs in.
 * The server's user count shows whether any request was sent.
 */
package com.garlavio.p2p.login.register2;

import com.garlavio.p2p.base.OdyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registration step 2: both passwords are checked before anything is sent; good ones register and log in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class RegisterSecondActivityTest extends ShopTest {
    private static final String NEW = "13900001111";

    /**
     * Sets both fields, taps finish and lets 100 ms pass, so the toast is shown or the request has
     * started.
     */
    private void submit(RegisterSecondActivity a, String psd1, String psd2) {
        a.et_input_psd.setText(psd1);
        a.et_input_psd2.setText(psd2);
        a.tv_finish.performClick();
        idleFor(100);
    }

    @Test
    public void passwordsAreCheckedThenTheCheckedPhoneIsRegisteredAndLoggedIn() {
        // The phone from step one is read from the stored values, and the server must already
        // count it as verified.
        OdyApplication.putValueByKey("registerPhone", NEW);
        server.obj("verifiedMobiles").addProperty(NEW, true);
        int users = server.list("users").size();
        RegisterSecondActivity a = Robolectric.buildActivity(RegisterSecondActivity.class).setup().get();

        // The checks are hit in order: empty, then 5 characters (below the 6 to 18 range), then a
        // mismatch.
        submit(a, "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(a, "abc12", "abc12");
        assertEquals("密码长度应在6到18个字符之间,请重新输入密码", ShadowToast.getTextOfLatestToast());
        submit(a, "abc123456", "abc123457");
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // None of the refused tries reached the server.
        assertEquals(users, server.list("users").size());

        submit(a, "abc123456", "abc123456");
        waitFor(a::isFinishing);
        assertEquals(users + 1, server.list("users").size());
        assertTrue(OdyApplication.getIsLogin());
        assertEquals(NEW, OdyApplication.getLoginPhone());
    }
}
