/*
 * Tests the map picker in its two uses. Opened by the address editor for a result, a place found
 * through a typed name goes back to the editor as the address's place. Opened with "toHome", a
 * nearby place becomes the saved delivery location and the picker goes on to the main screen. The
 * map service's place and tip answers are built by place and places and handed to the picker's
 * listener methods.
 */
package com.garlavio.haihang.bazaar.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.MainActivity;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.ShopTest;

/** The map picker ("addressglobal"): a place for the address being edited, or (toHome) the delivery location of the home page. The map service's answers are given as it would give them. */
@RunWith(RobolectricTestRunner.class)
public class AddressGlobalJobTest extends ShopTest {

    /**
     * Every place sits at the same point in the same province, city and district; the id is "B"
     * plus the title's length, for example "B5" for a five-character title.
     */
    private static PoiItem place(String title) {
        PoiItem poi = new PoiItem("B" + title.length(), new LatLonPoint(39.96, 116.45), title, "");
        poi.setProvinceName("北京市");
        poi.setCityName("北京市");
        poi.setAdName("朝阳区");
        return poi;
    }

    private static PoiResult places(PoiItem... pois) {
        // With no places given, this is an empty result, which the first test uses for nothing
        // near the map's centre.
        return PoiResult.createPagedResult(null, null, null, null, 10, 1, new ArrayList<>(Arrays.asList(pois)));
    }

    @Test
    public void aPlaceFoundByNameBecomesThePlaceOfTheAddress() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        JumpUtils.ToActivity("editaddress");
        DjEditAddressActivity edit = next(DjEditAddressActivity.class);
        edit.findViewById(R.id.editadress_ll_toglobal).performClick();
        // The picker is built from the editor's captured request so that it answers that request
        // with a result.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        AddressGlobalActivity map = Robolectric.buildActivity(AddressGlobalActivity.class, request.intent).setup().get();
        // nothing near the map's centre
        map.onPoiSearched(places(), 1000);
        assertEquals(View.VISIBLE, map.findViewById(R.id.address_global_noaddress).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.address_global_list).getVisibility());

        ((TextView) map.findViewById(R.id.et_search_keywords)).setText("三元桥");
        Tip tip = new Tip();
        tip.setName("三元桥大厦");
        tip.setDistrict("北京市朝阳区");
        tip.setAddress("曙光西里甲1号");
        map.onGetInputtips(Arrays.asList(tip), 1000);
        RecyclerView tips = (RecyclerView) map.findViewById(R.id.global_search_recy);
        assertTrue(tips.isShown());
        // Clicking the tip leads to a place search, and a one-place answer for it finishes the
        // picker.
        Screens.row(tips, 0).performClick();
        map.onPoiSearched(places(place("三元桥大厦")), 1000);
        assertTrue(map.isFinishing());

        // The result is handed back to the editor by hand, which then shows the place's title.
        shadowOf(edit).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("三元桥大厦", ((TextView) edit.findViewById(R.id.editadress_tv_title)).getText().toString());
    }

    @Test
    public void aNearbyPlacePickedForHomeBecomesTheDeliveryLocation() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("toHome", true);
        JumpUtils.ToActivity("addressglobal", bundle);
        AddressGlobalActivity map = next(AddressGlobalActivity.class);
        map.onPoiSearched(places(place("朝阳公园"), place("蓝色港湾")), 1000);
        RecyclerView nearby = (RecyclerView) map.findViewById(R.id.address_global_list);
        assertTrue(nearby.isShown());
        // The second nearby row is picked, so its title and the shared latitude are saved.
        Screens.row(nearby, 1).performClick();
        assertTrue(map.isFinishing());
        assertEquals("蓝色港湾", OdyApplication.getValueByKey("current_city", ""));
        assertEquals("39.96", OdyApplication.getValueByKey("latitude", ""));
        // After a pick for the home page, the picker starts the main screen, whose request next
        // takes.
        next(MainActivity.class);
    }
}
