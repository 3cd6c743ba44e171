/*
 * Each test starts from a SweepActivity for merchant 1001 with user 5001's session token stored. A
 * code is fed in by typing it into the manual entry field and pressing OK. A product bar code must
 * land in the server cart stored under u:5001:8, not the ordinary u:5001 cart, and the page must
 * close. A web link must start SweepResultActivity with the link and leave every cart empty.
 */
package com.garlavio.haihang.home.qrcode;

import android.content.Intent;
import android.widget.EditText;

import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned bar code puts its product into the store's scan-and-go cart; a scanned web link opens in the result page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class SweepActivityTest extends ShopTest {
    /**
     * Built fresh before each test by open.
     */
    private SweepActivity activity;

    @Before
    public void open() {
        OdyApplication.putString("merchantId", "1001");
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        activity = Robolectric.buildActivity(SweepActivity.class).setup().get();
    }

    /**
     * Enters the code the way manual entry does, so no camera is involved.
     */
    private void scan(String code) {
        ((EditText) activity.findViewById(R.id.et_bar_code)).setText(code);
        activity.findViewById(R.id.btn_sweep_ok).performClick();
    }

    @Test
    public void barCodeGoesIntoTheScanAndGoCart() {
        scan("6900000000011");
        // The page finishes once the add has gone through, so finishing is the signal that the
        // server has the item.
        waitFor(() -> activity.isFinishing());
        JsonObject item = server.obj("carts").getAsJsonObject("u:5001:8").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("30001", item.get("mpId").getAsString());
        // The ordinary cart stays untouched, so scan-and-go items are kept apart from it.
        assertFalse(server.obj("carts").has("u:5001"));
    }

    @Test
    public void webLinkOpensTheResultPage() {
        scan("https://m.shop.example/promo.html");
        // A link needs no server reply: the result page is started during the click, so nothing is
        // awaited first.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SweepResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.shop.example/promo.html", next.getStringExtra("url"));
        assertTrue(server.obj("carts").entrySet().isEmpty());
    }
}
