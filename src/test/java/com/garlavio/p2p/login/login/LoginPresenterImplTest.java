/*
 * Calls the login presenter with a recording view, bypassing the screen, and then checks what the
 * application stored. The view's input checks always pass, so only the server decides the outcome.
 * Each test waits on the callback that ends its path: finishActivity on success, a toast on
 * failure.
 */
package com.garlavio.p2p.login.login;

import android.content.Context;

import com.garlavio.p2p.base.OdyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Password login: the token is stored only on code "0"; otherwise the server's message is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class LoginPresenterImplTest extends ShopTest {

    /**
     * Records the toasts, the login result, the alias and whether finishing was asked for. The
     * other callbacks do nothing.
     */
    private static class View implements LoginView {
        final List<String> toasts = new ArrayList<>();
        LoginBean result;
        String alias;
        boolean finished;

        /**
         * Always accepting the input lets every login request reach the server.
         */
        @Override
        public boolean checkPhone(String phone) {
            return true;
        }

        @Override
        public boolean checkPsd(String psd) {
            return true;
        }

        @Override
        public void showToast(String message) {
            toasts.add(message);
        }

        @Override
        public void loginResult(LoginBean loginBean) {
            result = loginBean;
        }

        @Override
        public void setAlias(String alias) {
            this.alias = alias;
        }

        @Override
        public void finishActivity() {
            finished = true;
        }

        @Override
        public void setThirdLoginLogo(List<ThirdLoginLogoBean.LogoData.Logos> logos) {
        }

        @Override
        public int getFlag() {
            return 0;
        }

        /**
         * Hands the presenter the Robolectric application as its context.
         */
        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public String getNetTAG() {
            return "test";
        }
    }

    @Test
    public void rightPasswordStoresTheTokenAndBindsTheDevice() {
        final View view = new View();
        new LoginPresenterImpl(view).login("13800000000", "abc123456");
        // Waits for finishActivity, then checks the values stored by the login.
        waitFor(() -> view.finished);
        assertNotNull(view.result);
        assertTrue(OdyApplication.getIsLogin());
        // The ut stored by the application is the one from the login answer.
        assertEquals(view.result.ut, OdyApplication.getLoginUt());
        assertEquals("13800000000", OdyApplication.getLoginPhone());
        // The alias set for the device is u5001 for the seeded user 5001.
        assertEquals("u5001", view.alias);
        assertTrue(view.toasts.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        final View view = new View();
        new LoginPresenterImpl(view).login("13800000000", "wrong-password");
        // A refused login ends with a toast carrying the server's message, so the toast is the
        // wait condition.
        waitFor(() -> !view.toasts.isEmpty());
        assertEquals("用户名或密码错误", view.toasts.get(0));
        assertEquals(null, view.result);
        assertFalse(OdyApplication.getIsLogin());
        // Nothing was stored, so the ut getter returns an empty string.
        assertEquals("", OdyApplication.getLoginUt());
    }
}
