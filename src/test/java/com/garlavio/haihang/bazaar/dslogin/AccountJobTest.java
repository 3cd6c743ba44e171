/*
 * Walks the account screens reached through JumpUtils routes and reads the codes a user would
 * receive straight out of the server's state. Image captchas are kept by device session and SMS
 * codes by mobile. Registration and third-party binding both type the image code before asking for
 * the SMS code, then submit. Success is checked in the server's users and in the login that
 * OdyApplication stores. The slider test finds its target by drawing the captcha onto a canvas
 * that records what is drawn.
 */
package com.garlavio.haihang.bazaar.dslogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.webkit.WebView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.dslogin.dsregister.DSRegisterFirstActivity;
import com.garlavio.haihang.bazaar.dslogin.dsregister2.DSRegisterSecondActivity;
import com.garlavio.haihang.bazaar.dslogin.unionbindphone.UnionBindPhoneActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.login.captcha.Captcha;
import com.garlavio.p2p.login.smsLogin1.SwipeCaptchaActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** The account jobs around login: registering a phone, the old slider before an SMS code, the agreement pages, binding a phone to a third-party login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest extends ShopTest {
    /**
     * A mobile not among the seeded users, so registering or binding it changes the server's
     * accounts.
     */
    private static final String NEW = "13900001111";

    /** The image captcha the server made for this device's session, once it has made one. */
    private String imageCode() {
        // Waits until the server holds an image code for OdyApplication's current session id;
        // before that, get would return null and getAsString would fail.
        waitFor(() -> server.obj("imageCodes").has(OdyApplication.getSessionId()));
        return server.obj("imageCodes").get(OdyApplication.getSessionId()).getAsString();
    }

    private String smsCode(String mobile) {
        // Reads without waiting, so it must come after the send is seen, such as after the
        // countdown text or the server's code store.
        return server.obj("smsCodes").get(mobile).getAsString();
    }

    private JsonObject user(String mobile) {
        // Linear search by mobile that returns the first match or null, so both seeded users and
        // users added during the test are found.
        for (JsonElement u : server.list("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aNewPhoneRegistersWithTheImageAndSmsCodesAndIsLoggedIn() {
        JumpUtils.ToActivity("dsregisterfirst");
        final DSRegisterFirstActivity first = next(DSRegisterFirstActivity.class);
        Screens.type(first, R.id.et_input_phone, NEW);
        Screens.type(first, R.id.et_input_validate_code2, imageCode());
        first.findViewById(R.id.rl_get_validate_code).performClick();
        // The get-code text ending in S is taken as the sign that the code was sent, so smsCode
        // can read it next.
        waitFor(() -> Screens.text(first, R.id.tv_get_captcha).endsWith("S"));
        Screens.type(first, R.id.et_input_validate_code, smsCode(NEW));
        first.findViewById(R.id.tv_next).performClick();
        waitFor(first::isFinishing);

        final DSRegisterSecondActivity second = next(DSRegisterSecondActivity.class);
        Screens.type(second, R.id.et_input_psd, "abc12345");
        Screens.type(second, R.id.et_input_psd2, "abc12345");
        second.findViewById(R.id.tv_finish).performClick();
        waitFor(OdyApplication::getIsLogin);
        assertEquals("abc12345", user(NEW).get("password").getAsString());
        assertEquals(NEW, OdyApplication.getLoginPhone());
        next(MainActivity.class);
    }

    @Test
    public void passingTheOldSliderSendsTheSmsCodeToThePhoneTyped() {
        JumpUtils.ToActivity("login");
        final SMSLoginActivity login = next(SMSLoginActivity.class);
        login.et_input_phone.setText(NEW);
        // Opens the slider by its route on top of the login page that holds the typed phone;
        // passing it has the code sent to that phone.
        JumpUtils.ToActivity("swipecaptc");
        SwipeCaptchaActivity slider = next(SwipeCaptchaActivity.class);
        Captcha captcha = (Captcha) slider.findViewById(R.id.captCha);
        // the mark the slider draws shows where the thumb is to be dropped
        final float[] mark = new float[1];
        // The overriding drawRect never calls super; it only keeps the horizontal centre of the
        // first rectangle, and mark[0] == 0 means none has been seen yet.
        captcha.draw(new Canvas(Bitmap.createBitmap(captcha.getWidth(), 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (mark[0] == 0) {
                    mark[0] = (left + right) / 2;
                }
            }
        });
        // Turns the mark into a percentage of the width between the paddings; with padding 10,
        // width 300 and a mark at 160, the progress is round(150 * 100 / 300) = 50.
        int width = captcha.getWidth() - captcha.getPaddingLeft() - captcha.getPaddingRight();
        // Start, set and stop imitate a drag; after the stop the slider is already finishing.
        captcha.onStartTrackingTouch(captcha);
        captcha.setProgress(Math.round((mark[0] - captcha.getPaddingLeft()) * 100 / width));
        captcha.onStopTrackingTouch(captcha);

        assertTrue(slider.isFinishing());
        waitFor(() -> server.obj("smsCodes").has(NEW));
        waitFor(() -> login.tv_get_captcha.getText().toString().endsWith("S"));
    }

    @Test
    public void theUserProtocolAndTheRegistrationAgreementShowTheirPages() {
        JumpUtils.ToActivity("userprotocol");
        UserProtocolActivity protocol = next(UserProtocolActivity.class);
        assertEquals("用户协议", Screens.text(protocol, R.id.tv_name));
        // The WebView shadow gives the last URL loaded; only its ending is checked.
        String page = shadowOf((WebView) protocol.findViewById(R.id.wv)).getLastLoadedUrl();
        assertNotNull(page);
        assertTrue(page, page.endsWith("registerAgreement.html"));

        JumpUtils.ToActivity("dsregisterfirst");
        // The agreement link on the registration page opens UserAgreement, which carries the same
        // title.
        next(DSRegisterFirstActivity.class).findViewById(R.id.ll_user_protocol).performClick();
        assertEquals("用户协议", Screens.text(next(UserAgreement.class), R.id.tv_name));
    }

    @Test
    public void aThirdPartyLoginWithoutPhoneBindsOneAndIsLoggedIn() {
        // A user with an empty mobile and password acts as a third-party account without a phone.
        // The server's list holds this same object, so the bind's change shows up through
        // wechatUser.
        JsonObject wechatUser = new JsonObject();
        wechatUser.addProperty("id", "5002");
        wechatUser.addProperty("mobile", "");
        wechatUser.addProperty("password", "");
        server.list("users").add(wechatUser);
        Bundle bundle = new Bundle();
        // The bind screen gets that user's session as the ut extra.
        bundle.putString("ut", server.newSession("5002"));
        JumpUtils.ToActivity("unionbindphone", bundle);
        final UnionBindPhoneActivity bind = next(UnionBindPhoneActivity.class);
        Screens.type(bind, R.id.et_phone, NEW);
        Screens.type(bind, R.id.et_input_validate_code2, imageCode());
        bind.findViewById(R.id.tv_get_captcha).performClick();
        waitFor(() -> server.obj("smsCodes").has(NEW));
        Screens.type(bind, R.id.et_input_validate_code, smsCode(NEW));
        bind.findViewById(R.id.tv_bind_phone).performClick();
        waitFor(bind::isFinishing);

        assertEquals(NEW, wechatUser.get("mobile").getAsString());
        assertTrue(OdyApplication.getIsLogin());
        assertEquals(NEW, OdyApplication.getLoginPhone());
        next(MainActivity.class);
    }
}
