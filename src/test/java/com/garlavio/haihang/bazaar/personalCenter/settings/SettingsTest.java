/*
 * Tests the nickname editor and logging out for a logged-in user. The @Before step opens a server
 * session for user 5001 and logs the app in with it, and keeps the session token so the logout
 * test can ask the server afterwards whether the token still belongs to a user. The nickname test
 * checks the prefilled value, saves a new one and reads it from the server's user record.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;
import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The logged-in user's settings: a new nickname (route "nickname" from the personal info) and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ShopTest {
    /**
     * The session token of the login; kept for the logout check.
     */
    private String ut;

    @Before
    public void logIn() {
        ut = server.newSession("5001");
        OdyApplication.login(new User().setUt(ut).setTelephone("13800000000"));
    }

    @Test
    public void newNicknameIsSaved() {
        Bundle bundle = new Bundle();
        // The extra key "nikeName" is the one the page reads to prefill the edit field.
        bundle.putString("nikeName", "示例用户");
        JumpUtils.ToActivity("nickname", bundle);
        final EditNickNameActivity page = next(EditNickNameActivity.class);
        EditText name = (EditText) page.findViewById(R.id.activity_edit_nickname_edit_name);
        assertEquals("示例用户", name.getText().toString());
        name.setText("新的昵称");
        page.findViewById(R.id.activity_edit_nickname_save).performClick();
        // The page closes itself once the save has gone through.
        waitFor(page::isFinishing);
        assertEquals("新的昵称", server.list("users").get(0).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void logoutEndsTheSession() {
        JumpUtils.ToActivity("setting");
        final DSSettingsActivity page = next(DSSettingsActivity.class);
        page.findViewById(R.id.tv_exit_account).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The confirm popup's second button goes ahead with the logout.
        confirm.getContentView().findViewById(R.id.tv_second).performClick();
        waitFor(page::isFinishing);
        // The app must forget the login locally and on the server.
        assertFalse(OdyApplication.getIsLogin());
        ShopServer.Req req = new ShopServer.Req();
        req.params.put("ut", ut);
        // A request carrying only the old token resolves to no user, so the server session is
        // gone.
        assertNull(server.userOf(req));
    }
}
