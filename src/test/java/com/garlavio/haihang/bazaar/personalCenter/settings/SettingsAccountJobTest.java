/*
 * Drives the account rows of the settings screen end to end against the test shop server, then
 * checks the stored user record the screens wrote to. Each test logs in as user 5001 with the
 * phone 13800000000, opens the settings route, clicks one row and walks the screens that follow.
 * The shared user field is the server's first user record: a test can change it before a screen
 * loads, such as blanking the password, and can read back what the app saved. smsCheck is the
 * phone-check step used by both the pay-password flow and the phone-change flow, and it needs a
 * screen that has the captcha button, the slider and the code field.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd.DSForgetPayPsdFirstActivity;
import com.garlavio.haihang.bazaar.dslogin.dsforgetpsd2.DSForgetPayPsdSecondActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.addPsd.DSAddPsdActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding.DSChangePhoneActivity;
import com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding2.HhVerifyNewPhoneActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTest;

/** The account rows of the settings ("setting"): a first login password (the row then offers to change it), a new pay password, the phone check before changing it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountJobTest extends ShopTest {
    /**
     * The server's first user record; the assertions rely on the app's writes showing up in this
     * same object.
     */
    private JsonObject user;

    @Before
    public void logIn() {
        // Taken before logging in so that tests can prepare the record before the settings screen
        // asks for it.
        user = server.list("users").get(0).getAsJsonObject();
        // The phone number given here is the one the phone-check screens are expected to prefill.
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
    }

    /**
     * Goes by route string and returns the activity it started, so every call gives a fresh
     * settings screen that reloads the user info.
     */
    private static DSSettingsActivity settings() {
        JumpUtils.ToActivity("setting");
        return next(DSSettingsActivity.class);
    }

    /** Passes the slider of a phone-check screen and types the SMS code the server sent. */
    private void smsCheck(final Activity page) {
        // The captcha button is clicked before the slider; the code is only sent once the slider
        // is passed.
        page.findViewById(R.id.tv_get_captcha).performClick();
        page.findViewById(R.id.dx_captcha).performClick();
        // A countdown label ending in "S" shows the SMS request went through, so smsCodes now
        // holds a code for the phone.
        waitFor(() -> Screens.text(page, R.id.tv_get_captcha).endsWith("S"));
        Screens.type(page, R.id.et_input_validate_code, server.obj("smsCodes").get("13800000000").getAsString());
        page.findViewById(R.id.tv_next).performClick();
        // The page closing on its own is the sign that the code was accepted.
        waitFor(page::isFinishing);
    }

    @Test
    public void anAccountWithoutPasswordSetsItsFirstOne() {
        // An empty password makes the account look like it has none when the screen loads.
        user.addProperty("password", "");
        final DSSettingsActivity settings = settings();
        // The label is waited for because it is set only after the user info answer arrives.
        waitFor(() -> Screens.text(settings, R.id.tv_psd_add_or_modify).equals("设置登录密码"));
        settings.findViewById(R.id.rl_modify_psd).performClick();
        final DSAddPsdActivity add = next(DSAddPsdActivity.class);
        Screens.type(add, R.id.et_input_psd, "new12345");
        Screens.type(add, R.id.et_input_psd2, "new12345");
        add.findViewById(R.id.tv_finish).performClick();
        waitFor(add::isFinishing);
        assertEquals("new12345", user.get("password").getAsString());
        // A new settings screen reloads the user info, so its label must now be the one for
        // changing the password.
        final DSSettingsActivity again = settings();
        waitFor(() -> Screens.text(again, R.id.tv_psd_add_or_modify).equals("修改密码"));
    }

    @Test
    public void theSmsCodeOfTheOwnPhoneLetsANewPayPasswordIn() {
        settings().findViewById(R.id.rl_modify_pay_psd).performClick();
        DSForgetPayPsdFirstActivity first = next(DSForgetPayPsdFirstActivity.class);
        // The first screen prefills the logged-in phone; the test does not type it.
        assertEquals("13800000000", Screens.text(first, R.id.et_input_phone));
        smsCheck(first);

        final DSForgetPayPsdSecondActivity second = next(DSForgetPayPsdSecondActivity.class);
        Screens.type(second, R.id.et_input_psd, "654321");
        Screens.type(second, R.id.et_input_psd2, "654321");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(second::isFinishing);
        assertEquals("654321", user.get("payPassword").getAsString());
        // Finishing the new pay password is expected to lead back to the main screen.
        next(MainActivity.class);
    }

    @Test
    public void changingThePhoneFirstChecksTheOldOne() {
        settings().findViewById(R.id.rl_change_binded_phone).performClick();
        DSChangePhoneActivity old = next(DSChangePhoneActivity.class);
        assertEquals("13800000000", Screens.text(old, R.id.et_input_phone));
        smsCheck(old);

        // peekNextStartedActivity reads the intent without taking it off the queue, so next()
        // below still finds the same activity.
        Intent verify = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The extra key keeps the app's own spelling, "orgianlMobile"; it carries the phone that
        // was just checked.
        assertEquals("13800000000", verify.getStringExtra("orgianlMobile"));
        // The SMS code from the old-phone check is handed on to the next step as "captchas".
        assertEquals(server.obj("smsCodes").get("13800000000").getAsString(), verify.getStringExtra("captchas"));
        next(HhVerifyNewPhoneActivity.class);
    }
}
