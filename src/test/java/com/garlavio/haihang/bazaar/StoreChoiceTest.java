/*
 * Tests how the user picks a store and how the pick reaches the main screen. Map and location
 * answers are handed straight to the screens' listener methods (onLocationChanged, onGetInputtips,
 * onPoiSearched). Store lists come from the test server, and each is read back as "name distance"
 * strings through storeNames. firstRun opens the "main" route for a new user and keeps the
 * MainActivity in main, so tests can check its tab bar after a store is chosen. The last test
 * counts home-page reloads through an EventBus subscriber on this test object.
 */
package com.garlavio.haihang.bazaar;

import static com.garlavio.haihang.bazaar.Screens.rows;
import static com.garlavio.haihang.bazaar.Screens.showing;
import static com.garlavio.haihang.bazaar.Screens.tabs;
import static com.garlavio.haihang.bazaar.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.garlavio.haihang.bazaar.locationmerchant.LocationStoreDialog;
import com.garlavio.haihang.bazaar.locationmerchant.StoreInfoDialog;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/**
 * Choosing the store: the first-run list near the device's location, a store found by a typed address, the stores near
 * a changed delivery location, and the store-name tap on the home page; the store list's empty and failed answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreChoiceTest extends ShopTest {
    /**
     * Set by firstRun; it is the main screen that sent the user to store choice, and its tab bar
     * changes once a store is picked.
     */
    private MainActivity main;

    @After
    public void closeDialogs() {
        Screens.closeDialogs();
    }

    /** A new user (agreement already accepted) opens the program: the main screen sends them to choose a store. */
    private SelectStoreActivity firstRun() {
        OdyApplication.putValueByKey("isAgreementPrivacyUser", true);
        // The order matters: the main screen's start request is taken first, and the store-choice
        // request it makes is queued after it.
        JumpUtils.ToActivity("main");
        main = next(MainActivity.class);
        return next(SelectStoreActivity.class);
    }

    private static List<String> storeNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) {
            // Positions 0 and 3 of a row's visible texts hold the store name and its distance, for
            // example "海淀门店 0m"; a row with fewer than four visible texts throws
            // IndexOutOfBoundsException.
            names.add(row.get(0) + " " + row.get(3));
        }
        return names;
    }

    private static String header(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunListsTheStoresNearTheDevicesLocation() {
        // Granting the location permissions lets the select screen take the fix that is handed to
        // it below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectStoreActivity select = firstRun();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.983424);
        fix.setLongitude(116.316833);
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("海淀区");
        fix.setStreet("中关村大街");
        // The fix goes straight to the screen's listener; the store list request is made from its
        // coordinates.
        select.onLocationChanged(fix);

        RecyclerView stores = (RecyclerView) select.findViewById(R.id.global_recy_address);
        waitFor(() -> stores.getAdapter() != null);
        assertEquals("[海淀门店 0m, 朝阳门店 12.4km]", storeNames(stores).toString());
        // The shown location joins the fix's district and street with no separator.
        assertEquals("海淀区中关村大街", ((TextView) select.findViewById(R.id.tv_dqwz)).getText().toString());
        // The fix's city is saved under "user_current_city".
        assertEquals("北京市", OdyApplication.getValueByKey("user_current_city", ""));

        // Picking the first (nearest) store saves merchant 1002, and the waiting main screen's tab
        // bar then shows four titles.
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1002", OdyApplication.getMerchantId());
        assertEquals("[首页, 分类, 购物车, 我的]", tabs(main).toString());
    }

    @Test
    public void findsAStoreByATypedAddress() {
        SelectStoreActivity select = firstRun();
        select.findViewById(R.id.global_ll_normaltitle).performClick();
        SelectStoreNextActivity search = next(SelectStoreNextActivity.class);
        search.findViewById(R.id.global_ll_normaltitle).performClick();
        ((TextView) search.findViewById(R.id.global_et_sort)).setText("中关村");
        // the map service's input tips for the typed text
        Tip tip = new Tip();
        tip.setName("中关村大街2号");
        tip.setDistrict("北京市海淀区");
        tip.setAddress("中关村大街2号");
        // Tips arrive as the map service would return them for the typed text.
        search.onGetInputtips(Arrays.asList(tip), 1000);
        RecyclerView tips = (RecyclerView) search.findViewById(R.id.global_search_recy);
        // A tip row shows the name and then the district joined to the address.
        assertEquals("[[中关村大街2号, 北京市海淀区中关村大街2号]]", rows(tips).toString());

        tips.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the map service's places for the tip
        PoiItem place = new PoiItem("B0001", new LatLonPoint(39.983424, 116.316833), "中关村大街2号", "中关村大街2号");
        place.setProvinceName("北京市");
        place.setCityName("北京市");
        place.setAdName("海淀区");
        // A one-place result for the clicked tip makes the screen save that place's latitude and
        // title as the delivery location.
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 10, 1, new ArrayList<>(Arrays.asList(place))), 1000);
        assertEquals("39.983424", OdyApplication.getValueByKey("latitude", ""));
        assertEquals("中关村大街2号", OdyApplication.getValueByKey("current_city", ""));

        RecyclerView stores = (RecyclerView) search.findViewById(R.id.global_recy_address);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        assertEquals("[海淀门店 0m, 朝阳门店 12.4km]", storeNames(stores).toString());
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a store finishes both the search and the select screens, and the store's welcome
        // dialog then shows.
        assertTrue(search.isFinishing());
        assertTrue(select.isFinishing());
        assertEquals("海淀门店", OdyApplication.getMerchantName());
        assertEquals("[欢迎来到海淀门店, 海淀门店, B1层, 确定]", texts(showing(StoreInfoDialog.class)).toString());
    }

    @Test
    public void aChangedDeliveryLocationOffersTheStoresNearIt() {
        // Store 1003 is saved with isScango 0.
        Screens.chosenStore("1003", "通州门店", "1000", 0);
        Screens.loggedIn(server.newSession("5001"));
        MainActivity main = Screens.openMain();
        main.findViewById(com.garlavio.home.R.id.tv_location_check).performClick();
        GlobalActivity global = next(GlobalActivity.class);
        RecyclerView addresses = (RecyclerView) global.findViewById(R.id.global_recy_address);
        // The address list holds the user's two addresses from the server, and each row reads
        // name, telephone, address.
        waitFor(() -> addresses.getAdapter().getItemCount() == 2);
        assertEquals("[示例用户, 13800000000, 北京市北京市朝阳区东三环北路1号院2号楼301]", rows(addresses).get(0).toString());

        // Picking an address closes the address screen, saves its latitude and then opens the
        // dialog of nearby stores.
        addresses.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(global.isFinishing());
        assertEquals("39.95", OdyApplication.getValueByKey("latitude", ""));
        waitFor(() -> showing(LocationStoreDialog.class) != null);
        RecyclerView near = (RecyclerView) showing(LocationStoreDialog.class).findViewById(R.id.recycle_locationlist);
        // The dialog lists the stores nearest first, measured from the picked address.
        assertEquals("[朝阳门店 397m, 海淀门店 12.8km, 通州门店 17.4km]", storeNames(near).toString());
    }

    @Test
    public void anAddressWithoutStoresNearItOffersTheStoresAtTheFallbackPoint() {
        Screens.chosenStore("1001", "朝阳门店", "1000", 1);
        Screens.loggedIn(server.newSession("5001"));
        MainActivity main = Screens.openMain();
        main.findViewById(com.garlavio.home.R.id.tv_location_check).performClick();
        GlobalActivity global = next(GlobalActivity.class);
        RecyclerView addresses = (RecyclerView) global.findViewById(R.id.global_recy_address);
        waitFor(() -> addresses.getAdapter().getItemCount() == 2);
        // Laying out first makes the second row bound before it is clicked.
        Screens.layOut(addresses);
        addresses.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("31.24", OdyApplication.getValueByKey("latitude", ""));

        waitFor(() -> showing(LocationStoreDialog.class) != null);
        RecyclerView near = (RecyclerView) showing(LocationStoreDialog.class).findViewById(R.id.recycle_locationlist);
        // The names and distances match those of the store-name tap at the saved store's point,
        // which is the fallback point in the test name.
        assertEquals("[朝阳门店 0m, 海淀门店 12.4km, 通州门店 17.8km]", storeNames(near).toString());
    }

    @Test
    public void theStoreNameOpensTheNearbyStoresAndThePickedOneReloadsTheHomePage() throws Exception {
        Screens.chosenStore("1001", "朝阳门店", "1000", 1);
        MainActivity main = Screens.openMain();
        assertEquals("当前:朝阳门店", header(main, com.garlavio.home.R.id.tv_store_name));
        main.findViewById(com.garlavio.home.R.id.ll_store_name).performClick();
        waitFor(() -> showing(LocationStoreDialog.class) != null);
        LocationStoreDialog choice = showing(LocationStoreDialog.class);
        RecyclerView near = (RecyclerView) choice.findViewById(R.id.recycle_locationlist);
        assertEquals("[朝阳门店 0m, 海淀门店 12.4km, 通州门店 17.8km]", storeNames(near).toString());
        // Only the current store's row shows the current-store tag.
        assertEquals(java.util.Collections.singletonList("当前门店"), texts(near.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_location_merchant_now)));

        // The subscriber is registered before the click so both reloads that follow the pick are
        // counted.
        EventBus.getDefault().register(this);
        near.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(choice.isShowing());
        // both reloads answered (a second page answered after the first page's goods replaces the rows), and the goods shown
        waitFor(() -> "当前:海淀门店".equals(header(main, com.garlavio.home.R.id.tv_store_name)) && pageLoads >= 2
                && Screens.home(main).isAddFooter() && !goods(main).isEmpty());
        assertEquals("1002", OdyApplication.getMerchantId());
        assertEquals("[首页, 分类, 购物车, 我的]", tabs(main).toString());
        assertEquals("[欢迎来到海淀门店, 海淀门店, B1层, 确定]", texts(showing(StoreInfoDialog.class)).toString());
        // picking a store reloads the page twice (store saved, then store changed): the goods still show once each
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idleFor(10);
        }
        assertEquals("[红富士苹果 1kg, 进口香蕉 500g, 东北大米 5kg, 压榨花生油 5L]", goods(main).toString());
        assertTrue(rows(Screens.homeList(main)).toString().contains("进口香蕉 500g"));
    }

    /**
     * Counted by onEvent; it starts at 0 for each test because JUnit makes a new test object per
     * test.
     */
    private int pageLoads;

    /** Counts the home page loads (the home tab posts 1009 after each). */
    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.flag == 1009) {
            pageLoads++;
        }
    }

    /** The names of the goods rows of the home page. */
    private static List<String> goods(MainActivity main) {
        List<String> goods = new ArrayList<>();
        for (com.garlavio.cmshome.homebean.HomeBean.AppHomePageBean.HomeData row : Screens.home(main).getDatas()) {
            // Home rows without a product, such as section rows, are skipped.
            if (row.getProduct() != null) {
                goods.add(row.getProduct().mpName);
            }
        }
        return goods;
    }

    @Test
    public void aFailedStoreListRequestEndsTheLoadingWithoutStores() {
        // With GPS off and the server stopped, the store-list request can only fail.
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setProviderEnabled("gps", false);
        server.stop();
        SelectStoreActivity select = firstRun();
        // The wait needs a progress dialog to have been shown and none to be showing now, so
        // loading must have started and ended.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog) && showing(ProgressDialog.class) == null);
        // A failed answer leaves the store list with no adapter, and the screen stays open.
        assertEquals(null, ((RecyclerView) select.findViewById(R.id.global_recy_address)).getAdapter());
        assertFalse(select.isFinishing());
    }
}
