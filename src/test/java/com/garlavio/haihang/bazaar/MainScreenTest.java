/*
 * Tests of the main screen for a user whose store is saved before each test. Each test sets up the
 * server's JSON or a shadowed system service, opens the main screen through Screens, and checks
 * what it starts, shows or sends to the server. Started intents are read with started() or
 * nextStarted and followed with next(...). Once-only prompts are checked by destroying the first
 * main screen, opening a second one and asserting the prompt does not come back, which relies on
 * state the first screen saved. settle and shake mix real sleeps with scheduler idling so
 * background answers can arrive.
 */
package com.garlavio.haihang.bazaar;

import static com.garlavio.haihang.bazaar.Screens.homeList;
import static com.garlavio.haihang.bazaar.Screens.showing;
import static com.garlavio.haihang.bazaar.Screens.started;
import static com.garlavio.haihang.bazaar.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calvatro.UpLevelActivity;
import com.calvatro.downloadview.UpLevelDialogNew;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.haihang.bazaar.locationmerchant.StoreAdvertisementDialog;
import com.garlavio.haihang.bazaar.locationmerchant.StoreInfoDialog;
import com.garlavio.haihang.bazaar.myhomepager.MyCouponActivity;
import com.garlavio.haihang.bazaar.sharkeitoff.SharkeitOffActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.tablayout.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/**
 * The main screen of a returning user: the upgrade prompt, the pop-up ad, the message and cart badges, the
 * notification prompt, shake to scan-and-go, distributor attribution from a link, and exit by double back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ShopTest {
    /**
     * The application context, used for system services and the package name.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void savedStore() {
        Screens.chosenStore("1001", "朝阳门店", "1000", 1);
    }

    @After
    public void closeDialogs() {
        Screens.closeDialogs();
    }

    /** Lets answers that change nothing visible arrive. */
    private static void settle() throws InterruptedException {
        // Five rounds of 100 ms real sleep and 10 ms of scheduler time, about half a second in
        // all. A later check that nothing happened is therefore not made before late answers could
        // arrive.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idleFor(10);
        }
    }

    @Test
    public void upgradePromptOffersTheNewerVersionAndNotAgainOnceDeclined() throws Exception {
        // The server offers version 2.5.0, code 250, which the test expects to be offered to the
        // user.
        server.obj("upgrade").addProperty("versionName", "2.5.0");
        server.obj("upgrade").addProperty("versionCode", 250);
        // Storage permission is granted in advance.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Screens.mainScreen();
        waitFor(() -> started() != null);
        Intent offer = started();
        assertEquals("2.5.0", offer.getStringExtra("versionName"));
        assertEquals("1. 新增领券中心\n2. 修复已知问题", offer.getStringExtra("describe"));
        // The offer's type extra must be 1. The default of 0 would show the extra is missing.
        assertEquals(1, offer.getIntExtra("type", 0));
        UpLevelActivity upgrade = next(UpLevelActivity.class);
        UpLevelDialogNew prompt = showing(UpLevelDialogNew.class);
        assertTrue(texts(prompt).contains("1. 新增领券中心\n2. 修复已知问题"));
        // Cancelling the prompt finishes the upgrade screen.
        prompt.tv_cancel.performClick();
        assertTrue(upgrade.isFinishing());

        // The first main screen is destroyed and a second one opened. After settling, the second
        // one must start nothing, because the declined version is not offered again.
        main.pause().stop().destroy();
        Screens.mainScreen();
        settle();
        assertNull(started());
    }

    @Test
    public void popUpAdShowsAfterTheStoreWelcomeAndOpensItsLink() throws Exception {
        JsonObject popup = JsonParser.parseString("{imageUrl:'" + server.baseUrl() + "/images/popup.png',linkUrl:'coupon_my',merchantIds:['1000']}").getAsJsonObject();
        // another store's pop-up, listed first, is not this store's
        server.obj("ads").getAsJsonArray("index_app_popup").add(JsonParser.parseString("{imageUrl:'',linkUrl:'main',merchantIds:['2000']}"));
        // This pop-up names merchant "1000", the third value saved before each test, and links to
        // "coupon_my".
        server.obj("ads").getAsJsonArray("index_app_popup").add(popup);
        Screens.openMain();
        StoreInfoDialog welcome = showing(StoreInfoDialog.class);
        settle();
        // While the welcome dialog is open, the pop-up ad is not shown, even after settling.
        assertNull(showing(StoreAdvertisementDialog.class));

        welcome.findViewById(R.id.mBtnSure).performClick();
        // Closing the welcome dialog brings the ad up. Tapping its picture closes it and opens
        // MyCouponActivity.
        waitFor(() -> showing(StoreAdvertisementDialog.class) != null);
        StoreAdvertisementDialog ad = showing(StoreAdvertisementDialog.class);
        ad.findViewById(R.id.img_location_merchant_pic).performClick();
        assertFalse(ad.isShowing());
        next(MyCouponActivity.class);
    }

    @Test
    public void badgesShowTheUnreadMessagesAndTheCartAfterAHomeProductIsAdded() {
        String ut = server.newSession("5001");
        Screens.loggedIn(ut);
        MainActivity main = Screens.openMain();
        TextView messages = (TextView) main.findViewById(com.garlavio.home.R.id.tv_msg);
        waitFor(() -> messages.getVisibility() == View.VISIBLE);
        // The message badge shows the count of 2 unread messages the server holds for user 5001.
        assertEquals("2", messages.getText().toString());
        // Child 3 of the tab bar is the cart tab. Its badge stays hidden until something is added.
        TextView cartDot = ((TabLayout) ((android.view.ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3)).tv_msg;
        assertEquals(View.GONE, cartDot.getVisibility());

        RecyclerView home = homeList(main);
        // The first product is the row right after the "m7" goods module, so its position is that
        // module's position plus one.
        int firstGoods = Screens.home(main).queryPostion(HomeBean.TYPE_GOODS, "m7") + 1;
        Screens.row(home, firstGoods).findViewById(com.garlavio.home.R.id.iv_add_cart).performClick();
        waitFor(() -> cartDot.getVisibility() == View.VISIBLE);
        assertEquals("1", cartDot.getText().toString());
        // Takes the first cart in the server's "carts" object. Its first item's mpId must be the
        // product that was tapped.
        JsonElement items = server.obj("carts").entrySet().iterator().next().getValue().getAsJsonObject().get("items");
        assertEquals(Screens.home(main).getDatas().get(firstGoods).getProduct().mpId, items.getAsJsonArray().get(0).getAsJsonObject().get("mpId").getAsString());
    }

    @Test
    public void notificationPromptOpensTheSettingsOncePerVersion() {
        // With notifications turned off, the main screen asks to open the settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityController<MainActivity> main = Screens.mainScreen();
        CustomDialog ask = showing(CustomDialog.class);
        assertEquals("检测到您没有打开通知权限，是否去打开!", ask.titleMessage.getText().toString());
        ask.tv_dialog_confirm.performClick();
        Intent settings = Screens.nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The settings intent carries the app's package under "app_package".
        assertEquals(app.getPackageName(), settings.getStringExtra("app_package"));

        main.pause().stop().destroy();
        // Counts the dialogs shown so far, so only dialogs shown by the second screen are checked.
        int asked = ShadowDialog.getShownDialogs().size();
        Screens.mainScreen();
        assertTrue(ShadowDialog.getShownDialogs().subList(asked, ShadowDialog.getShownDialogs().size()).stream().noneMatch(d -> d instanceof CustomDialog));
    }

    private void shake() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sends two readings, 0 and then 120 on every axis, 150 ms apart in real time. The
        // listener gets a jump from rest to 120.
        for (float g : new float[]{0, 120}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{g, g, g}).build());
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void shakingOpensScanAndGoAtAStoreThatHasIt() {
        // Adds an accelerometer, so getDefaultSensor in shake finds one.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Screens.loggedIn(server.newSession("5001"));
        Screens.openMain();
        shake();
        next(SharkeitOffActivity.class);
    }

    @Test
    public void shakingAsksToLogInFirstAndDoesNothingAtAStoreWithoutScanAndGo() {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MainActivity> main = Screens.mainScreen();
        shake();
        assertEquals("jkl://login", Screens.nextStarted().getStringExtra("key_and_activity_router_url"));
        main.pause().stop().destroy();

        // Store 1002 is saved with 0 as its last value. Even with a session, a shake there starts
        // nothing.
        Screens.chosenStore("1002", "海淀门店", "1000", 0);
        Screens.openMain();
        shake();
        assertNull(started());
    }

    @Test
    public void aDistributorsLinkMarksTheTrackedVisits() {
        // The deep link must resolve to MainActivity through the manifest before it is opened.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jkl://main?distributeId=D77&shareCode=S9"));
        ResolveInfo opens = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), opens.activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The link's shareCode is saved in the app's values.
        assertEquals("S9", OdyApplication.getValueByKey("shareCode", ""));

        ((android.view.ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        // Opening tab 1 sends a "category" visit. Every such track must carry the link's
        // distributeId, D77, as merchantid in extMap.
        waitFor(() -> server.list("tracks").toString().contains("\"pageCode\":\"category\""));
        for (JsonElement track : server.list("tracks")) {
            if ("category".equals(track.getAsJsonObject().get("pageCode").getAsString())) {
                assertEquals("D77", track.getAsJsonObject().getAsJsonObject("extMap").get("merchantid").getAsString());
            }
        }
    }

    private static void back(MainActivity main) {
        // Sends only the key-down event.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheProgram() throws InterruptedException {
        MainActivity main = Screens.openMain();
        back(main);
        // The first press only shows the toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2100 ms the two-second window has passed. The next press starts a new window
        // instead of exiting, and the press after it, inside the window, finishes the screen.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        // Leaving also records a behaviour with ev "922" on the server.
        waitFor(() -> server.list("behaviors").toString().contains("\"ev\":\"922\""));
    }
}
