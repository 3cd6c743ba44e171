/*
 * Tests the second step of changing the bound phone, built directly with the extras the old-phone
 * check would pass. Entering the new number and pressing next opens a popup with an image code. A
 * wrong image code must be refused with a toast; the right one, read from the server by session
 * id, makes the server send an SMS code to the new number. Confirming that code must move both the
 * app's login phone and the server's user record to the new number.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings.changephonebinding2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Change the bound phone, step 2 (route "dschangephonesec" with the extras the old-phone check gives). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class VerifyNewPhoneTest extends ShopTest {
    /**
     * Differs from the logged-in phone, so the checks can tell which number ended up stored.
     */
    private static final String NEW = "13900001111";

    @Test
    public void newPhoneIsBoundWithTheImageAndSmsCodes() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HhVerifyNewPhoneActivity.class)
                .putExtra("orgianlMobile", "13800000000").putExtra("captchas", "123456");
        // setup() runs create, start and resume, so the views exist before the test types into
        // them.
        HhVerifyNewPhoneActivity page = Robolectric.buildActivity(HhVerifyNewPhoneActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.verify_et_phont)).setText(NEW);
        page.findViewById(R.id.tv_next).performClick();
        // Both the popup and an image code stored on the server under the app's session id are
        // needed before the code can be entered.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && server.obj("imageCodes").has(OdyApplication.getSessionId()));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final TextView getCode = (TextView) popup.findViewById(R.id.pupup_tv_get_validate_code);

        ((EditText) popup.findViewById(R.id.et_input_validate_code2)).setText("x");
        // With "x" as the image code the app must show the image-code error toast.
        getCode.performClick();
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) popup.findViewById(R.id.et_input_validate_code2)).setText(server.obj("imageCodes").get(OdyApplication.getSessionId()).getAsString());
        getCode.performClick();
        // The countdown ending in "S" shows the SMS was sent to NEW, so smsCodes now holds its
        // code.
        waitFor(() -> getCode.getText().toString().endsWith("S"));
        ((EditText) popup.findViewById(R.id.et_input_validate_code)).setText(server.obj("smsCodes").get(NEW).getAsString());
        popup.findViewById(R.id.tvPopupwOk).performClick();
        // The app's stored login phone changes only after the server accepts the new binding.
        waitFor(() -> NEW.equals(OdyApplication.getLoginPhone()));
        assertEquals(NEW, server.list("users").get(0).getAsJsonObject().get("mobile").getAsString());
    }
}
