/*
 * Taps the first row of the address popup at each of its three levels, each filled from the
 * server, and checks the province, city and region the listener receives.
 */
package com.garlavio.p2p.views.selectaddress;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.garlavio.p2p.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

@RunWith(RobolectricTestRunner.class)
public class SeclectAddressPopupWindowTest extends ShopTest {

    @Test
    public void picksProvinceCityAndRegionFromTheServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SeclectAddressPopupWindow popup = new SeclectAddressPopupWindow(activity);
        // An array because the lambda can only assign through a captured final reference.
        RequestAddressBean.Data[] picked = new RequestAddressBean.Data[3];
        popup.setSelectAddressListener((province, city, region) -> {
            picked[0] = province;
            picked[1] = city;
            picked[2] = region;
        });
        ListView list = popup.getContentView().findViewById(R.id.lv_address);
        for (String first : new String[]{"11", "1101", "110105"}) {
            // Each level fills asynchronously, so this waits until row 0 holds the expected code
            // (11, 1101, 110105) and not a previous level's row.
            waitFor(() -> list.getAdapter().getCount() > 0 && first.equals(((RequestAddressBean.Data) list.getAdapter().getItem(0)).code));
            list.performItemClick(null, 0, 0);
        }
        assertEquals("北京市", picked[0].name);
        assertEquals("1101", picked[1].code);
        assertEquals("朝阳区", picked[2].name);
    }
}
