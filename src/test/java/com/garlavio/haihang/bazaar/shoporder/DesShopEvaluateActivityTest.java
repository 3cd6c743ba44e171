/*
 * Submits an order's evaluation and then an added evaluation, with the server's comments and
 * orders as the record. The first submit without text is refused with a toast. With text and the
 * anonymous box ticked, the comment is saved and the order's status changes. An `EventMessage`
 * flag is also posted to the default EventBus, which this test instance receives while it is
 * registered. Reopening with the additional flag shows the earlier text and saves the new one as
 * `addContent` on the same comment.
 */
package com.garlavio.haihang.bazaar.shoporder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.eventbus.EventMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** Evaluating an order (route "shopevaluate", extras orderCode and isAddtional 0 or 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class DesShopEvaluateActivityTest extends ShopTest {
    /**
     * Collects the flag of every message posted while this instance is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.flag);
    }

    @Before
    public void login() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    /**
     * `isAddtional` 0 opens a first evaluation and 1 opens an added one for an order already
     * evaluated.
     */
    private static DesShopEvaluateActivity open(String orderCode, int additional) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesShopEvaluateActivity.class)
                .putExtra("orderCode", orderCode).putExtra("isAddtional", additional);
        return Robolectric.buildActivity(DesShopEvaluateActivity.class, intent).setup().get();
    }

    private static View row(DesShopEvaluateActivity page) {
        return Screens.row((RecyclerView) page.findViewById(R.id.rv_evaluate), 0);
    }

    /**
     * Keeps the server's order of comments, so `get(0)` is the earliest comment for the code.
     */
    private List<JsonObject> comments(String orderCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list("comments")) {
            if (e.getAsJsonObject().get("orderCode").getAsString().equals(orderCode)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    @Test
    public void evaluationNeedsATextPerProductThenItIsSavedAndATextCanBeAddedLater() {
        // The `finally` unregisters this instance even when an assertion fails, so a later test's
        // bus does not keep delivering to it.
        EventBus.getDefault().register(this);
        try {
            final DesShopEvaluateActivity page = open("201000000004", 0);
            waitFor(() -> ((RecyclerView) page.findViewById(R.id.rv_evaluate)).getAdapter().getItemCount() == 1);
            page.findViewById(R.id.tv_commit).performClick();
            // With no text in a product's row, submitting stops at this toast and the screen stays
            // open.
            assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

            ((EditText) row(page).findViewById(R.id.et_content)).setText("香蕉很甜");
            ((CheckBox) page.findViewById(R.id.rb)).setChecked(true);
            page.findViewById(R.id.tv_commit).performClick();
            waitFor(page::isFinishing);
            // Index 3 of the server's orders is the order being evaluated, and evaluating moves
            // its status to 8.
            JsonObject order = server.list("orders").get(3).getAsJsonObject();
            assertEquals(8, order.get("orderStatus").getAsInt());
            List<JsonObject> saved = comments("201000000004");
            assertEquals(1, saved.size());
            assertEquals("香蕉很甜", saved.get(0).get("content").getAsString());
            assertEquals("匿名用户", saved.get(0).get("userName").getAsString());
            // The rating was never touched in the test, so 5 is the value the screen starts with.
            assertEquals(5, saved.get(0).get("rate").getAsInt());
            assertTrue(events.contains(1010));

            final DesShopEvaluateActivity more = open("201000000004", 1);
            waitFor(() -> ((RecyclerView) more.findViewById(R.id.rv_evaluate)).getAdapter().getItemCount() == 1);
            View added = row(more);
            assertEquals("香蕉很甜", ((TextView) added.findViewById(R.id.tv_old_content)).getText().toString());
            ((EditText) added.findViewById(R.id.et_content)).setText("放了三天也没坏");
            more.findViewById(R.id.tv_commit).performClick();
            waitFor(more::isFinishing);
            // The added text goes into `addContent` on the first comment instead of making a new
            // comment.
            assertEquals("放了三天也没坏", comments("201000000004").get(0).get("addContent").getAsString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
