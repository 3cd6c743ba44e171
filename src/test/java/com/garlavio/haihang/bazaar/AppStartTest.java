/*
 * Drives the app with Robolectric from its launcher intent to the main screen and records each
 * screen's state as one text line in printed, which the first test's final asserts compare with
 * the server's JSON. The first-run test links the screens by hand: each activity is built from the
 * intent the one before it started, so the order splash, main, store selection, then main again
 * must be kept. An EventBus subscription counts home page loads so the wait can tell the second
 * load from the first. The other tests read the router's private table by reflection and time the
 * splash screen's hand-off on the scheduler clock.
 */
package com.garlavio.haihang.bazaar;

import static com.garlavio.haihang.bazaar.Screens.home;
import static com.garlavio.haihang.bazaar.Screens.homeList;
import static com.garlavio.haihang.bazaar.Screens.rows;
import static com.garlavio.haihang.bazaar.Screens.showing;
import static com.garlavio.haihang.bazaar.Screens.started;
import static com.garlavio.haihang.bazaar.Screens.tabs;
import static com.garlavio.haihang.bazaar.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.haihang.bazaar.locationmerchant.StoreInfoDialog;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.views.ProgressDialog.UserPrivacyAgreementDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.campusapp.router.Router;
import testsupport.ShopTest;

/**
 * The start: the program runs from its launcher (App, SplashActivity, route "main") as a new user meets it, chooses a
 * store on first run and reaches the main screen with the home page built from the stand-in server's data; every screen
 * it reaches is printed with what it shows. Also the route table, and the splash screen's ad and timer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ShopTest {
    /**
     * Every line print wrote, in order. The asserts at the end of the first-run test search it by
     * prefix, so a change to print's "screen: shows" format breaks them.
     */
    private final List<String> printed = new ArrayList<>();
    /**
     * Only onEvent changes it, and only after the registration in the first-run test. JUnit makes
     * a new instance for each test, so it starts from zero every time.
     */
    private int pageLoads;

    /** Counts the home page loads (the home tab posts 1009 after each). */
    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.flag == 1009) {
            pageLoads++;
        }
    }

    @After
    public void closeDialogs() {
        // Runs after every test, whether it passed or failed.
        Screens.closeDialogs();
    }

    private void print(String screen, Object shows) {
        // With shows a List, toString gives "[a, b]". The prefix checks below, such as "home:
        // module title [" + title + "]", depend on that form.
        String line = screen + ": " + shows;
        printed.add(line);
        System.out.println("[start] " + line);
    }

    private Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent is the one the package manager finds in the manifest, so the test
        // starts whatever activity is declared as launcher instead of naming a class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return (Activity) Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
    }

    /** Lets the splash screen's clock run until it opens the next screen (at most 3 s). */
    private static long untilNextScreen() {
        long waited = 0;
        // Polls in 100 ms steps, so the result is a multiple of 100. For example, if the next
        // screen starts during the twentieth step, the loop returns 2000. If nothing starts, the
        // loop ends at 3000 and started() stays null.
        while (started() == null && waited < 3000) {
            idleFor(100);
            waited += 100;
        }
        return waited;
    }

    @Test
    public void startsFromTheLauncherAndReachesTheHomePageOfTheChosenStore() throws Exception {
        // The cast requires the Robolectric application to be the app's OdyApplication.
        OdyApplication app = (OdyApplication) RuntimeEnvironment.getApplication();
        print("App", app.getClass().getName() + ", scheme " + OdyApplication.SCHEME + ", version " + OdyApplication.VERSION_NAME
                + ", " + routes().size() + " routes, server " + OdyApplication.BASE_URL);
        // a device with its location service off: the store choice uses its fallback point
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        Activity splash = launch();
        // The first entry of the "start_up" list in the server's "ads" object. The printed name
        // and picture come from this entry.
        JsonObject startUp = server.obj("ads").getAsJsonArray("start_up").get(0).getAsJsonObject();
        long shown = untilNextScreen();
        // An empty imageUrl is printed as "without a picture", otherwise the URL itself is
        // printed. The route printed is the router URL extra of the intent the splash started.
        print(splash.getClass().getSimpleName(), "start-up ad \"" + startUp.get("name").getAsString() + "\""
                + (startUp.get("imageUrl").getAsString().isEmpty() ? " without a picture" : " " + startUp.get("imageUrl").getAsString())
                + ", opens " + started().getStringExtra("key_and_activity_router_url") + " after " + shown + " ms");
        assertTrue(splash.isFinishing());

        // The intent the splash started becomes the main screen's intent, so the main screen sees
        // the same extras a real hand-off would give it.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, Screens.nextStarted()).setup();
        MainActivity main = mainScreen.get();
        print("MainActivity", "no store chosen yet, opens " + started().getStringExtra("key_and_activity_router_url"));

        // Main is paused and stopped but not destroyed, as Android does when a screen opens over
        // it. The same instance is restarted later, so it is the one that must receive the chosen
        // store.
        mainScreen.pause().stop();
        ActivityController<SelectStoreActivity> selectScreen = Robolectric.buildActivity(SelectStoreActivity.class, Screens.nextStarted()).setup();
        SelectStoreActivity select = selectScreen.get();
        // The privacy dialog is confirmed before the store list is waited for.
        UserPrivacyAgreementDialog agreement = showing(UserPrivacyAgreementDialog.class);
        print("SelectStoreActivity", "dialog " + texts(agreement) + ", taps " + agreement.tv_dialog_confirm.getText());
        agreement.tv_dialog_confirm.performClick();
        RecyclerView stores = (RecyclerView) select.findViewById(R.id.global_recy_address);
        // The stores arrive from the server asynchronously, so the test waits for an adapter that
        // has at least one row.
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 0);
        List<List<String>> storeRows = rows(stores);
        // The fallback point is read back from the app's saved "latitude" and "longitude" values.
        // The assert near the end requires exactly 39.951045,116.455551 here.
        print("SelectStoreActivity", "location off, fallback point " + OdyApplication.getString("latitude", "") + ","
                + OdyApplication.getString("longitude", "") + ", stores " + storeRows + ", picks " + storeRows.get(0).get(0));
        // Registered only now, so pageLoads counts just the loads that follow the pick.
        EventBus.getDefault().register(this);
        // The first row is picked, and the first cell of that row is the store name used
        // everywhere below.
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.isFinishing());
        selectScreen.pause().stop().destroy();
        // Brings the stopped main screen back, as Android does once the select screen has
        // finished.
        mainScreen.restart().resume();

        String picked = storeRows.get(0).get(0);
        // the picked store reloads the page twice (store saved, then store changed): a footer of the first
        // load is no sign of the goods when the second page's answer comes later and replaces the rows
        waitFor(() -> pageLoads >= 2 && home(main).isAddFooter() && ("当前:" + picked).equals(((android.widget.TextView) main.findViewById(com.garlavio.home.R.id.tv_store_name)).getText().toString()));
        StoreInfoDialog welcome = showing(StoreInfoDialog.class);
        print("MainActivity", "dialog " + texts(welcome));
        print("MainActivity", "header " + texts(main.findViewById(com.garlavio.home.R.id.tv_location_check)) + " "
                + texts(main.findViewById(com.garlavio.home.R.id.tv_home_search)) + " " + texts(main.findViewById(com.garlavio.home.R.id.ll_store_name)));
        // Modules and list rows are matched by index: module i is shown by row i.
        List<HomeBean.AppHomePageBean.HomeData> modules = home(main).getDatas();
        List<List<String>> homeRows = rows(homeList(main));
        for (int i = 0; i < modules.size(); i++) {
            HomeBean.AppHomePageBean.HomeData m = modules.get(i);
            // A row without text is described by its picture count instead.
            String shows = homeRows.get(i).isEmpty() ? pictures(m) + " pictures" : homeRows.get(i).toString();
            // A module with a product is a goods row. A module with no templateCode is the footer.
            // Every other module is printed with its code.
            print("home", (m.getProduct() != null ? "goods row" : m.templateCode == null ? "footer" : "module " + m.templateCode) + " " + shows);
        }
        print("MainActivity", "tabs " + tabs(main));

        // what it printed, against the server's data
        JsonObject store = null;
        // Finds the merchant by name. If two merchants share the name, the last one wins.
        for (JsonElement m : server.list("merchants")) {
            if (picked.equals(m.getAsJsonObject().get("merchantShopName").getAsString())) {
                store = m.getAsJsonObject();
            }
        }
        assertEquals("欢迎来到" + picked, texts(welcome).get(0));
        assertEquals(store.get("merchantId").getAsString(), OdyApplication.getMerchantId());
        // Stores with isScango 1 get five tabs, all others four.
        assertEquals(store.get("isScango").getAsInt() == 1 ? 5 : 4, tabs(main).size());
        // Checks the fallback point and that the picked store was listed first.
        assertTrue(printed.toString(), printed.stream().anyMatch(l -> l.startsWith("SelectStoreActivity: location off, fallback point 39.951045,116.455551, stores [[" + picked)));
        List<String> codes = new ArrayList<>();
        // Collects every templateCode of the CMS page in order. Each "title" module's titleName
        // must appear as a printed "home: module title [...]" line.
        for (JsonElement m : server.obj("cms_home").getAsJsonArray("dataList")) {
            JsonObject module = m.getAsJsonObject();
            codes.add(module.get("templateCode").getAsString());
            if ("title".equals(codes.get(codes.size() - 1))) {
                String title = module.getAsJsonObject("staticData").get("titleName").getAsString();
                assertTrue(printed.toString(), printed.contains("home: module title [" + title + "]"));
            }
        }
        for (String line : printed) {
            if (line.startsWith("home: module ")) {
                // The code is the third word. For example, "home: module title [x]" splits into
                // "home:", "module", "title", "[x]", so index 2 is "title".
                assertTrue(line, codes.contains(line.split(" ")[2]));
            }
        }
        // If the page has any module whose code starts with "goods", at least one goods row must
        // have been printed.
        if (codes.stream().anyMatch(c -> c.startsWith("goods"))) {
            assertTrue(printed.toString(), printed.stream().anyMatch(l -> l.startsWith("home: goods row [")));
        }
    }

    /** The pictures of a module without texts (slider images or ad slots). */
    private static int pictures(HomeBean.AppHomePageBean.HomeData m) {
        // Images take precedence over adList. A module with 3 images and 2 ads counts 3, and one
        // with neither, or with no staticData, counts 0.
        return m.staticData == null ? 0 : m.staticData.images != null ? m.staticData.images.size()
                : m.staticData.adList != null ? m.staticData.adList.size() : 0;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Class<? extends Activity>> routes() throws Exception {
        // sTable is a private static field of Router, so it is opened by reflection and read with
        // a null instance. The cast is unchecked.
        Field table = Router.class.getDeclaredField("sTable");
        table.setAccessible(true);
        return (Map<String, Class<? extends Activity>>) table.get(null);
    }

    @Test
    public void everyRouteOfTheTableOpensAScreenTheSystemKnows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, Class<? extends Activity>> routes = routes();
        // The table must hold exactly 120 routes.
        assertEquals(120, routes.size());
        List<String> unknown = new ArrayList<>();
        for (Map.Entry<String, Class<? extends Activity>> route : routes.entrySet()) {
            assertTrue(route.getKey(), route.getKey().startsWith("jkl://"));
            // An explicit intent resolves to null when the manifest does not declare the class.
            // The misses are collected so one failure lists every missing route at once.
            if (app.getPackageManager().resolveActivity(new Intent(app, route.getValue()), 0) == null) {
                unknown.add(route.getKey());
            }
        }
        assertEquals("routes whose screen the manifest lacks", "[]", unknown.toString());
    }

    @Test
    public void splashShowsTheStartUpAdTwoSecondsThenOpensMain() throws Exception {
        // Points the first start-up ad at an image the server serves, so the splash has a picture
        // to load.
        server.obj("ads").getAsJsonArray("start_up").get(0).getAsJsonObject().addProperty("imageUrl", server.baseUrl() + "/images/start_up.png");
        Activity splash = launch();
        ImageView picture = (ImageView) splash.findViewById(R.id.iv_loading);
        // The two-second count is measured from the moment the picture is set.
        waitFor(() -> picture.getDrawable() != null);
        idleFor(1900);
        assertNull(started());
        // Nothing started after 1900 ms, and main has started by 2100 ms, so the hand-off falls
        // inside that window.
        idleFor(200);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMainAfterThreeSecondsWhenTheAdRequestFails() throws Exception {
        // With the server stopped, the ad request fails.
        server.stop();
        Activity splash = launch();
        // Real time, not scheduler time, for the failed request to return before the clock is
        // advanced.
        Thread.sleep(300);
        idleFor(2900);
        assertNull(started());
        // Nothing has started after 2900 ms, and main has started by 3100 ms.
        idleFor(200);
        assertNotNull(started());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
