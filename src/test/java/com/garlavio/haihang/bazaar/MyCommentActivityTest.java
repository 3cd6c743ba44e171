/*
 * Checks the three tabs of the user's comment page against the test server's "orders" and
 * "comments" lists for user 5001. Setup marks the fifth order as commented and adds a four-star
 * comment that carries that order's code. The first tab then lists one product to evaluate, and
 * the second lists the commented product with its text and rating. Once the comment has an added
 * text, the third tab lists it. Each tab switch is a click followed by a wait for the list to
 * reload.
 */
package com.garlavio.haihang.bazaar;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.ShopTest;

/** My comments (route "my_comment"): products to evaluate, to add a text to, and evaluated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class MyCommentActivityTest extends ShopTest {

    @Before
    public void loginWithOneEvaluatedOrder() {
        // The session is saved under "token" before the activity is built, because the page's
        // requests go out during setup.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Index 4 is the fifth order; its orderCode is copied into the comment below, which ties
        // the comment to that order.
        JsonObject order = server.list("orders").get(4).getAsJsonObject();
        order.addProperty("commented", true);
        JsonObject c = new JsonObject();
        c.addProperty("id", "C1");
        c.addProperty("mpId", "30001");
        c.addProperty("userId", "5001");
        c.addProperty("content", "苹果很脆");
        c.addProperty("rate", 4);
        c.add("pics", new JsonArray());
        // createTime is in epoch milliseconds.
        c.addProperty("createTime", 1590500000000L);
        c.add("orderCode", order.get("orderCode"));
        server.list("comments").add(c);
    }

    @Test
    public void tabsShowProductsToEvaluateToAddToAndEvaluated() {
        final MyCommentActivity page = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) page.findViewById(R.id.rv_my_comment);
        // The adapter is set only after the first tab's answer arrives, so the wait checks for
        // null before it checks that the list holds exactly one row.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View toEvaluate = Screens.row(rv, 0);
        assertEquals("进口香蕉 500g", Screens.text(toEvaluate, R.id.tv_product_name));
        assertEquals(View.VISIBLE, toEvaluate.findViewById(R.id.tv_one).getVisibility());

        page.findViewById(R.id.rl_ing).performClick();
        // The name check keeps the wait from passing on the first tab's single row, which also
        // gives a count of 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && Screens.text(Screens.row(rv, 0), R.id.tv_product_name).startsWith("红富士"));
        View toAdd = Screens.row(rv, 0);
        assertEquals("苹果很脆", Screens.text(toAdd, R.id.tv_content));
        assertEquals(4f, ((RatingBar) toAdd.findViewById(R.id.rb_evaluate)).getRating(), 0.01);
        assertEquals(View.VISIBLE, toAdd.findViewById(R.id.tv_two).getVisibility());

        // The last comment is the one added in setup; it gets an added text before the third tab
        // is loaded.
        server.list("comments").get(server.list("comments").size() - 1).getAsJsonObject().addProperty("addContent", "第二次买了");
        page.findViewById(R.id.rl_finish).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The evaluated row hides ll_bottom with INVISIBLE, not GONE, so it still takes its space.
        assertEquals(View.INVISIBLE, Screens.row(rv, 0).findViewById(R.id.ll_bottom).getVisibility());
    }
}
