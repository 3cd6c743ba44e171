/*
 * Tests JumpUtils against a route table of three empty activities registered through Router. The
 * @Before step sets the scheme to jkl, registers main, productdetail and h5 under
 * OdyApplication.getRouterUrl, then calls initBrowserRouter. Each jump is checked by taking the
 * next intent Robolectric recorded on the application and comparing its component class. Route
 * names, full jkl URLs and web links all reach an activity this way, while unknown routes start
 * nothing.
 */
package com.garlavio.p2p.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import cn.campusapp.router.Router;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens open through the route table (App's own table needs the whole app, so a small one is registered
 * here the same way): route names and URLs, web links, and the product, cart and for-result shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class JumpUtilsTest {
    /**
     * Empty activities used only as route targets; the tests look at the intents that start them,
     * never at the screens.
     */
    public static class MainScreen extends Activity {
    }

    public static class ProductScreen extends Activity {
    }

    public static class WebScreen extends Activity {
    }

    private Application app;

    @Before
    public void registerRoutes() {
        app = RuntimeEnvironment.getApplication();
        OdyApplication.SCHEME = "jkl";
        Router.initActivityRouter(app, OdyApplication.SCHEME, new IActivityRouteTableInitializer() {
            @Override
            public void initRouterTable(Map<String, Class<? extends Activity>> map) {
                map.put(OdyApplication.getRouterUrl("main"), MainScreen.class);
                map.put(OdyApplication.getRouterUrl("productdetail"), ProductScreen.class);
                map.put(OdyApplication.getRouterUrl("h5"), WebScreen.class);
            }
        });
        Router.initBrowserRouter(app);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks one start. If
     * nothing was started, the intent is null and getComponent throws.
     */
    private Intent next(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void routeOpensItsScreenWithQueryAndBundleAsExtras() {
        Bundle bundle = new Bundle();
        bundle.putInt("choose_item", 1);
        // With a bare route name, the bundle's extras go onto the intent.
        JumpUtils.ToActivity("main", bundle);
        assertEquals(1, next(MainScreen.class).getIntExtra("choose_item", -1));

        Intent intent;
        // With a full URL, query values become string extras, percent-decoded ("a%20b" becomes "a
        // b"), and the bundle's int is added next to them.
        JumpUtils.ToActivity("jkl://productdetail?mpId=42&name=a%20b", bundle);
        intent = next(ProductScreen.class);
        assertEquals("42", intent.getStringExtra("mpId"));
        assertEquals("a b", intent.getStringExtra("name"));
        assertEquals(1, intent.getIntExtra("choose_item", -1));

        JumpUtils.linkJump("jkl://main");
        next(MainScreen.class);

        // An unknown name, an unknown jkl URL, an empty string and null all return without
        // starting anything or throwing. One null check covers all four because nothing consumed a
        // start in between.
        JumpUtils.ToActivity("nowhere");
        JumpUtils.toActivity("jkl://nowhere?x=1");
        JumpUtils.toActivity("");
        JumpUtils.linkJump(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webLinksOpenTheWebScreenWithUrlAndTitle() {
        // A plain https link opens the h5 screen with the link as its url extra.
        JumpUtils.toActivity("https://h5.test/a.html");
        assertEquals("https://h5.test/a.html", next(WebScreen.class).getStringExtra("url"));

        FuncBean.Data.AdSource ad = new FuncBean.Data.AdSource();
        ad.linkUrl = "http://h5.test/sale.html";
        ad.name = "Sale";
        // An ad opens its linkUrl and passes its name as the title extra.
        JumpUtils.toActivity(ad);
        Intent intent = next(WebScreen.class);
        assertEquals("http://h5.test/sale.html", intent.getStringExtra("url"));
        assertEquals("Sale", intent.getStringExtra("title"));

        JumpUtils.ToWebActivity("h5", "https://h5.test/group.html", 2, -1, "Group");
        intent = next(WebScreen.class);
        assertEquals("https://h5.test/group.html", intent.getStringExtra("url"));
        assertEquals("Group", intent.getStringExtra("title"));

        // The trailing 1 arrives as the help extra; 0 is only the default read when the extra is
        // absent.
        JumpUtils.ToHelpWebActivity("h5", "https://h5.test/help.html", 2, -1, "Help", 1);
        assertEquals(1, next(WebScreen.class).getIntExtra("help", 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The url extra keeps its own query, & included, instead of being split into extras.
        JumpUtils.ToWebActivity(activity, "https://h5.test/pay.html?a=1&b=2");
        assertEquals("https://h5.test/pay.html?a=1&b=2", next(WebScreen.class).getStringExtra("url"));
    }

    @Test
    public void productCartAndForResultShortcuts() {
        JumpUtils.toProductDetailPage("42");
        assertEquals("42", next(ProductScreen.class).getStringExtra("mpId"));

        // the cart is MainActivity's tab 3, or 2 while the scan-and-go tab is left out
        JumpUtils.toHomeShopcartPage();
        // Before isScango_smg is stored, the cart opens on tab 3.
        assertEquals(3, next(MainScreen.class).getIntExtra("choose_item", -1));
        OdyApplication.putValueByKey("isScango_smg", false);
        JumpUtils.toHomeShoppingCartPage(app);
        assertEquals(2, next(MainScreen.class).getIntExtra("choose_item", -1));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("from", "edit");
        // Starts for a result are recorded on the calling activity, not the application, so they
        // are read from it. The request code 100 and the bundle go through unchanged.
        JumpUtils.ToActivityFoResult("productdetail", bundle, 100, activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(ProductScreen.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("edit", started.intent.getStringExtra("from"));
    }

    @Test
    public void readsValuesFromAnAppLinksQuery() {
        String cashier = "jkl://cashier?orderCode=9&amount=12.5&url=https%3A%2F%2Fh5.test%2Fdone.html";
        // getValueFromUrl returns the decoded value, so the url parameter comes back as a full
        // https link, and a missing key gives null.
        assertEquals("9", JumpUtils.getValueFromUrl(cashier, "orderCode"));
        assertEquals("https://h5.test/done.html", JumpUtils.getValueFromUrl(cashier, "url"));
        assertNull(JumpUtils.getValueFromUrl(cashier, "orderType"));
        // getUrlBean turns the query into a bean, also decoded: milk%20tea gives "milk tea".
        assertEquals("milk tea", JumpUtils.getUrlBean("jkl://doorsearchresult?keyword=milk%20tea").keyword);
    }
}
