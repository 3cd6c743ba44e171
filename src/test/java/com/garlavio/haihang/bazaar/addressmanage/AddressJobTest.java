/*
 * Drives the address list screen from start to finish against the shop server shared through
 * ShopTest. The list starts with two server addresses. A third address is added through the edit
 * screen with a place picked on the map, then the first is edited and the second deleted. Each
 * step acts on the UI and waits for the screen to settle, then reads the server's "addresses"
 * list, so the checks see what was sent, not only what is shown.
 */
package com.garlavio.haihang.bazaar.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.views.ImToolBar;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** The receiving addresses (route "addressManager"): adding one picked on the map, editing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest extends ShopTest {

    @Before
    public void login() {
        // Stores a session for user 5001 as the token before each test, so every address request
        // is made as that user.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    /** The address list row at position, bound and ready for clicks. */
    private static View row(DesReceiveAddressActivity list, int position) {
        // Creates and binds a fresh holder from the adapter instead of asking for a laid-out
        // child, so a row can be clicked without a layout pass.
        RecyclerView rv = list.rv_receiver_address;
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Types the receiver name and presses the toolbar's right text to submit, then waits for the
     * edit screen to finish, so callers can read the server right after.
     */
    private static void save(DjEditAddressActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.editadress_et_name)).setText(name);
        ((ImToolBar) edit.findViewById(R.id.editaddress_tbar)).getTvRightText().performClick();
        waitFor(edit::isFinishing);
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        ActivityController<DesReceiveAddressActivity> controller = Robolectric.buildActivity(DesReceiveAddressActivity.class).setup();
        DesReceiveAddressActivity list = controller.get();
        // The seed data holds two addresses; the later checks on index 2 and on three rows rely on
        // that.
        waitFor(() -> list.adapter.getItemCount() == 2);

        list.ll_add_address.performClick();
        DjEditAddressActivity add = next(DjEditAddressActivity.class);
        ((EditText) add.findViewById(R.id.editadress_et_phone)).setText("13900000000");
        add.findViewById(R.id.editadress_ll_toglobal).performClick();
        // Tapping the location row starts the map picker for a result, and the test captures that
        // request so the reply can be sent back to it.
        ShadowActivity.IntentForResult map = shadowOf(add).getNextStartedActivityForResult();
        PoiItem poi = new PoiItem("p1", new LatLonPoint(39.96, 116.45), "三元桥大厦", "");
        poi.setProvinceName("北京市");
        poi.setCityName("北京市");
        poi.setAdName("朝阳区");
        // Hands back a POI as the picker's answer; the saved exactAddress and latitude come from
        // it.
        shadowOf(add).receiveResult(map.intent, 10000, new Intent().putExtra("poiItem", poi));
        ((EditText) add.findViewById(R.id.editadress_et_floor)).setText("8层");
        save(add, "新收货人");
        assertEquals(3, server.list("addresses").size());
        JsonObject added = server.list("addresses").get(2).getAsJsonObject();
        assertEquals("三元桥大厦", added.get("exactAddress").getAsString());
        assertEquals("39.96", added.get("latitude").getAsString());

        // Pausing and resuming the list makes it reload, after which it shows the three rows.
        controller.pause().resume();
        waitFor(() -> list.adapter.getItemCount() == 3);
        row(list, 0).findViewById(R.id.tv_address_edit).performClick();
        DjEditAddressActivity edit = next(DjEditAddressActivity.class);
        // Row 0 is the first seeded address, and the edit screen prefills its phone.
        assertEquals("13800000000", ((EditText) edit.findViewById(R.id.editadress_et_phone)).getText().toString());
        save(edit, "改过的收货人");
        assertEquals("改过的收货人", server.list("addresses").get(0).getAsJsonObject().get("userName").getAsString());

        // The delete takes effect only after the dialog's confirm button is pressed.
        row(list, 1).findViewById(R.id.tv_address_delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, server.list("addresses").size());
        assertEquals("7001", server.list("addresses").get(0).getAsJsonObject().get("id").getAsString());
    }
}
