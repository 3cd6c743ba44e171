/*
 * Walks the main screen's tab bar for a returning, logged-in user with a saved store. The test
 * checks the five tab titles, adds a home-page product to the cart, then clicks tabs 1 to 4 in
 * turn and waits for each screen's expected text. chosenStore and loggedIn must run before
 * openMain so the screen opens on the saved store and user. The cart and the pay code are checked
 * through the test server's stored objects "carts" and "payCodes".
 */
package com.garlavio.haihang.bazaar;

import static com.garlavio.haihang.bazaar.Screens.home;
import static com.garlavio.haihang.bazaar.Screens.homeList;
import static com.garlavio.haihang.bazaar.Screens.screenTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garlavio.cmshome.homebean.HomeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** The main screen's five tabs, each showing its first screen with the server's data for the store and the user. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends ShopTest {

    /**
     * Any dialog left showing is dismissed after each test so none carries over to the next one.
     */
    @After
    public void closeDialogs() {
        Screens.closeDialogs();
    }

    @Test
    public void eachTabShowsItsFirstScreenWithData() {
        // The store is saved with isScango 1, the value under which this test expects a fifth tab
        // title.
        Screens.chosenStore("1001", "朝阳门店", "1000", 1);
        Screens.loggedIn(server.newSession("5001"));
        MainActivity main = Screens.openMain();
        // Later text checks read the centre layout, where the clicked tab's screen is shown.
        View screens = main.findViewById(R.id.centerlayout);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_bar);
        assertEquals("[首页, 分类, 扫码购, 购物车, 我的]", Screens.tabs(main).toString());
        // home: the store's page; a product from it goes into the cart
        Screens.layOut(homeList(main));
        // queryPostion gives the position of the goods section with key "m7", and the first goods
        // row follows it; for example, a section at 3 puts the first product at 4.
        int firstGoods = home(main).queryPostion(HomeBean.TYPE_GOODS, "m7") + 1;
        homeList(main).findViewHolderForAdapterPosition(firstGoods).itemView.findViewById(com.garlavio.home.R.id.iv_add_cart).performClick();
        // The click counts only once the server holds a cart under "u:5001", the session's user id
        // with a "u:" prefix.
        waitFor(() -> server.obj("carts").has("u:5001"));

        tabs.getChildAt(1).performClick();
        waitFor(() -> screenTexts(screens).contains("粮油副食"));

        tabs.getChildAt(2).performClick();
        // The pay code is read only after the server has stored one for user 5001, so get("5001")
        // cannot be null.
        waitFor(() -> server.obj("payCodes").has("5001"));
        String payCode = server.obj("payCodes").get("5001").getAsString();
        // The regex puts a space after each group of four digits except the last group, so
        // "12345678" is shown as "1234 5678" and "1234567890" as "1234 5678 90".
        waitFor(() -> screenTexts(screens).contains(payCode.replaceAll("(\\d{4})(?!$)", "$1 ")));
        assertTrue(screenTexts(screens).contains("当前门店:朝阳门店"));

        tabs.getChildAt(3).performClick();
        waitFor(() -> screenTexts(screens).contains("红富士苹果 1kg"));

        // The last tab shows the telephone number that loggedIn gave the user.
        tabs.getChildAt(4).performClick();
        waitFor(() -> screenTexts(screens).contains("13800000000"));
    }
}
