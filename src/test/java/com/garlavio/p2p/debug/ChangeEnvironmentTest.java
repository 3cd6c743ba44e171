/*
 * Checks that picking an environment on the debug screen switches the base URL for the whole app.
 * The switch also logs the user out, closes the screen and restarts the program from the splash
 * screen.
 */
package com.garlavio.p2p.debug;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.SplashActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The environment screen (route "CHANGE_ENVIRONMENT"): a chosen server is kept, the user logged out, the program started again. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEnvironmentTest extends ShopTest {

    @Test
    public void chosenServerIsUsedAfterARestart() throws Exception {
        // Starts logged in, so the logout caused by the switch can be seen.
        Screens.loggedIn(server.newSession("5001"));
        JumpUtils.ToActivity("CHANGE_ENVIRONMENT");
        ChangeEnvironmentActivity page = next(ChangeEnvironmentActivity.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // Each row shows an environment as name and URL, and position 1 is the local server.
        assertEquals("[[正式环境 : https://api.shop.example], [本机 : http://localhost:18080]]", Screens.rows(list).toString());

        // Tapping the row's item layout is what selects the environment.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        // The static BASE_URL and the application's current environment both change on the tap.
        assertEquals("http://localhost:18080", OdyApplication.BASE_URL);
        assertEquals("http://localhost:18080", OdyApplication.getInstance().getCurrentEnvironment().getBaseUrl());
        assertFalse(OdyApplication.getIsLogin());
        assertTrue(page.isFinishing());
        // Lets 500 ms of main-looper time pass before looking for the restart intent.
        idleFor(500);
        Intent restart = Screens.nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
