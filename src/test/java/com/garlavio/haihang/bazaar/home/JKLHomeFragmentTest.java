/*
 * Hosts the home fragment in a bare AppCompatActivity and waits until its CMS page from the shop
 * server has fully loaded before any test runs. Modules are found in HomeAdapter by type and
 * module id, m4 for the coupons and m7 for the goods. The test checks the goods module's products,
 * the headline and ad modules that load separately, claiming a coupon, and switching the goods
 * category.
 */
package com.garlavio.haihang.bazaar.home;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.cmshome.HomeAdapter;
import com.garlavio.cmshome.homebean.HomeBean;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.customer_service.UdeskCustomerService;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.customer_service.CustomerServiceInjection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab loads the store's CMS page with its modules' data (ad slots, headlines, the store's coupons,
 * the goods module's products and categories), and taking a coupon there claims it for the logged-in user; a
 * category of the goods module shows its goods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class JKLHomeFragmentTest extends ShopTest {
    /**
     * Set by openHome once the page has loaded.
     */
    private RecyclerView list;
    private HomeAdapter adapter;

    @Before
    public void openHome() {
        // The customer service, merchant, parent store, token and login state are all put in place
        // before the fragment is added.
        CustomerServiceInjection.initCustomerService(UdeskCustomerService.getInstance());
        OdyApplication.putString("merchantId", "1001");
        OdyApplication.putString("parentId", "1000");
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        OdyApplication.putValueByKey("loginState", true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JKLHomeFragment home = new JKLHomeFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        list = (RecyclerView) home.getView().findViewById(com.garlavio.home.R.id.home_recycle);
        adapter = (HomeAdapter) list.getAdapter();
        // Waits for more than seven rows and the footer, and also for the coupon module's coupons,
        // because the row can exist before getHomeCoupon is set.
        waitFor(() -> adapter.getItemCount() > 7 && adapter.isAddFooter() && couponRow() != null && couponRow().getHomeCoupon() != null);
    }

    private HomeBean.AppHomePageBean.HomeData couponRow() {
        return adapter.queryData(HomeBean.TYPE_COUPON, "m4");
    }

    private View row(int position) {
        return Screens.row(list, position);
    }

    @Test
    public void homeShowsTheStoresPageAndTakesACoupon() {
        assertEquals(2, couponRow().getHomeCoupon().size());
        // The goods header row is followed by its products, first at goods + 1 and last at goods +
        // 6, so 生鲜水果 shows six products.
        int goods = adapter.queryPostion(HomeBean.TYPE_GOODS, "m7");
        assertTrue(Screens.withText(row(goods), "生鲜水果") != null);
        assertEquals("红富士苹果 1kg", adapter.getDatas().get(goods + 1).getProduct().mpName);
        assertEquals(goods + 6, adapter.queryLastProductPosition(adapter.getDatas().get(goods)));
        // the headlines and the ad slots come with their own answers, not with the page's
        waitFor(() -> Screens.withText(row(adapter.queryPostion(HomeBean.TYPE_NEWS)), "本周生鲜特惠开启") != null
                && Screens.withText(row(adapter.queryPostion(HomeBean.TYPE_CHANNEL)), "到店购") != null);

        int coupons = adapter.queryPostion(HomeBean.TYPE_COUPON, "m4");
        // Taking the first coupon sends a claim; the wait needs both the server's coupon list for
        // user 5001 and the row's first coupon marked as received.
        Screens.withText(row(coupons), "立即领取").performClick();
        waitFor(() -> server.obj("userCoupons").has("5001") && couponRow().getHomeCoupon().get(0).isReceived());
        assertEquals("c1", server.obj("userCoupons").getAsJsonArray("5001").get(0).getAsJsonObject().get("couponThemeId").getAsString());
        assertTrue(Screens.withText(row(coupons), "已领取") != null);

        // Choosing 粮油副食 reloads the module's products; the last one then sits at goods + 2, so two
        // are shown.
        Screens.withText(row(goods), "粮油副食").performClick();
        waitFor(() -> adapter.queryLastProductPosition(adapter.getDatas().get(goods)) == goods + 2);
        assertEquals("东北大米 5kg", adapter.getDatas().get(goods + 1).getProduct().mpName);
    }
}
