/*
 * Tests of the home tab. Each starts from a store saved before the test and a fresh main screen. A
 * test edits the server's JSON, acts through views or synthetic touch events, and polls with
 * waitFor until the screen shows the server's new answer. module() finds a CMS module by
 * templateCode, so a test can change the page before it is fetched again. The customer-service
 * test reads BaseActivity's private chat button by reflection to follow it across tab switches.
 */
package com.garlavio.haihang.bazaar;

import static com.garlavio.haihang.bazaar.Screens.home;
import static com.garlavio.haihang.bazaar.Screens.homeList;
import static com.garlavio.haihang.bazaar.Screens.rows;
import static com.garlavio.haihang.bazaar.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.haihang.bazaar.dslogin.SMSLoginActivity;
import com.garlavio.haihang.bazaar.search.HhDoorShopSearchActivity;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.message.MessageCenterActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import testsupport.ShopTest;

/**
 * The home tab inside the main screen: pull to refresh, a page the server refuses and its retry, taking a coupon
 * (logged out, or once they ran out), the header's search and message entries, and the customer-service set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ShopTest {

    @Before
    public void savedStore() {
        // Runs before every test. The header search test later expects the first value, "1001", as
        // the search screen's merchantId.
        Screens.chosenStore("1001", "朝阳门店", "1000", 1);
    }

    @After
    public void closeDialogs() {
        Screens.closeDialogs();
    }

    /**
     * Synthesises a drag: a down at y 10, ten moves 60 px apart ending at y 610, and an up there.
     * That is 600 px over 120 ms of event time, all at x 100.
     */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + 60 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 610, 0));
    }

    /**
     * Linear scan of the CMS page's dataList. It returns the first module with that templateCode,
     * or null if none matches. The result is part of the server's JSON tree, so edits to it change
     * that tree in place.
     */
    private static JsonObject module(ShopServer s, String templateCode) {
        for (JsonElement m : s.obj("cms_home").getAsJsonArray("dataList")) {
            if (templateCode.equals(m.getAsJsonObject().get("templateCode").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void pullingTheHomePageDownShowsTheStoresCurrentPage() {
        MainActivity main = Screens.openMain();
        // Before the pull, the list background is 0xFFF5F5F5 and the page shows the original title
        // row.
        assertEquals(0xFFF5F5F5, ((ColorDrawable) homeList(main).getBackground()).getColor());
        assertTrue(rows(homeList(main)).toString().contains("[为你推荐]"));

        // Title and background are changed on the server before the pull. The refresh must show
        // both changes and drop the old title.
        module(server, "title").getAsJsonObject("staticData").addProperty("titleName", "今日特价");
        server.obj("cms_home").getAsJsonObject("pageInfo").addProperty("bgColor", "#FFFFFF");
        pullDown(main.findViewById(com.garlavio.home.R.id.view_refresh));
        // The footer only counts together with the new title, as a sign that the refreshed page
        // has finished loading.
        waitFor(() -> rows(homeList(main)).toString().contains("[今日特价]") && home(main).isAddFooter());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) homeList(main).getBackground()).getColor());
        assertFalse(rows(homeList(main)).toString().contains("[为你推荐]"));
    }

    @Test
    public void aPageTheServerRefusesShowsTheRetryViewWhichLoadsItOnceTheServerAnswers() {
        // With the first merchant removed, the page request fails. The element is kept so it can
        // be put back later.
        JsonElement store = server.list("merchants").remove(0);
        // Opens the main screen through the router's "main" route, not through Screens.openMain.
        JumpUtils.ToActivity("main");
        MainActivity main = next(MainActivity.class);
        View failed = main.findViewById(com.garlavio.home.R.id.include_load_faile);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals("加载失败", ((android.widget.TextView) failed).getText().toString());

        // The merchant is restored before the retry, so the click on the failure view loads a page
        // that succeeds.
        server.list("merchants").add(store);
        failed.performClick();
        waitFor(() -> failed.getVisibility() == View.GONE && rows(homeList(main)).toString().contains("本周生鲜特惠开启"));
    }

    private static View couponButton(MainActivity main, String text) {
        // Looks up the list position of the coupon module with code "m4", then finds the view
        // carrying the given text inside that row.
        return withText(Screens.row(homeList(main), home(main).queryPostion(HomeBean.TYPE_COUPON, "m4")), text);
    }

    @Test
    public void takingACouponAsksALoggedOutUserToLogIn() {
        MainActivity main = Screens.openMain();
        // The button is only clicked once the module's coupon data has arrived.
        waitFor(() -> home(main).queryData(HomeBean.TYPE_COUPON, "m4").getHomeCoupon() != null);
        couponButton(main, "立即领取").performClick();
        next(SMSLoginActivity.class);
        // A logged-out click is sent to login and records no coupon for user 5001.
        assertFalse(server.obj("userCoupons").has("5001"));
    }

    @Test
    public void aCouponThatRanOutIsNotTakenAndTheServersWordIsShown() {
        Screens.loggedIn(server.newSession("5001"));
        MainActivity main = Screens.openMain();
        waitFor(() -> home(main).queryData(HomeBean.TYPE_COUPON, "m4").getHomeCoupon() != null);
        // Setting drawedCoupons equal to totalLimit for every coupon theme marks them all as used
        // up. This is done after the page has loaded, so the button is still shown.
        for (JsonElement c : server.list("coupon_themes")) {
            c.getAsJsonObject().add("drawedCoupons", c.getAsJsonObject().get("totalLimit"));
        }
        couponButton(main, "立即领取").performClick();
        waitFor(() -> "优惠券已领完".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // User 5001 must hold no coupon, whether the list is missing or empty.
        assertEquals(0, server.obj("userCoupons").has("5001") ? server.obj("userCoupons").getAsJsonArray("5001").size() : 0);
    }

    @Test
    public void headerSearchesTheStoreAndItsMenuOpensTheMessages() {
        Screens.loggedIn(server.newSession("5001"));
        MainActivity main = Screens.openMain();
        main.findViewById(com.garlavio.home.R.id.tv_home_search).performClick();
        HhDoorShopSearchActivity search = next(HhDoorShopSearchActivity.class);
        // The search carries the merchantId of the store saved before the test.
        assertEquals("1001", search.getIntent().getStringExtra("merchantId"));

        main.findViewById(com.garlavio.home.R.id.img_home_more).performClick();
        // The menu is the latest popup window Robolectric recorded. The click goes to the parent
        // of the matching label.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) withText(menu.getContentView(), "消息").getParent()).performClick();
        next(MessageCenterActivity.class);
    }

    private static ImageView chatButton(BaseActivity screen) throws Exception {
        // mChatButton is private in BaseActivity, so it is read by reflection. It can be null, as
        // the next assert expects.
        Field button = BaseActivity.class.getDeclaredField("mChatButton");
        button.setAccessible(true);
        return (ImageView) button.get(screen);
    }

    @Test
    public void customerServiceIsSetUpForTheStoreAndReachedFromTheMyTab() throws Exception {
        MainActivity main = Screens.openMain();
        // the customer-service settings come with their own answer, not with the page's
        waitFor(() -> !OdyApplication.getValueByKey("XIAO_NENG_SETTING_ID", "").isEmpty());
        // The customer-service ids and the init result are read from the values the app saved.
        assertEquals("kf_1000_3", OdyApplication.getValueByKey("XIAO_NENG_SETTING_ID", ""));
        assertEquals("site_52", OdyApplication.getValueByKey("XIAO_NENG_SITE_ID", ""));
        assertTrue(OdyApplication.getValueByKey("CUSTOMER_SERVICE_INIT_RESULT", false));
        // On the home tab the chat button has not been created yet.
        assertNull(chatButton(main));

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_bar);
        // Child 4 of the tab bar is the tab that shows the chat button. Going back to child 0
        // hides it again.
        tabs.getChildAt(4).performClick();
        assertEquals(View.VISIBLE, chatButton(main).getVisibility());
        chatButton(main).performClick();
        // A logged-out user who taps chat is taken to SMS login.
        next(SMSLoginActivity.class);
        tabs.getChildAt(0).performClick();
        assertEquals(View.GONE, chatButton(main).getVisibility());
    }
}
