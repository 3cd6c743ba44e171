/*
 * Tests the feedback list for user 5001 against the test server. The first test starts the list
 * from the route's intent, sends feedback from the form it opens, and checks the stored content.
 * It then cycles the list through pause and resume and expects the new entry shown. The second
 * test seeds 11 entries so that more than one page exists, then checks that a failed page is asked
 * for again.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sending feedback from the feedback list: the server keeps it and the list shows it on return. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ShopTest {

    @Test
    public void sentFeedbackIsKeptAndListed() {
        // Logs in with a telephone number as well as the session.
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        JumpUtils.ToActivity("feedbacklist");
        // Takes the intent the route started and builds the list activity from it by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FeedBackListActivity> list = Robolectric.buildActivity(FeedBackListActivity.class, intent).setup();
        // The list starts empty for this user, so the empty view shows.
        waitFor(() -> list.get().findViewById(R.id.ll_empty).isShown());

        list.get().findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity form = next(FeedBackActivity.class);
        ((EditText) form.findViewById(R.id.edit_text)).setText("配送太慢了");
        form.findViewById(R.id.btn_complain).performClick();
        // The form finishes once sending succeeds.
        waitFor(form::isFinishing);
        // The server keeps the text exactly as typed.
        assertEquals("配送太慢了", server.obj("my").getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());

        // Pausing and resuming the list must reload it, since nothing else refreshes it on return.
        list.pause().resume();
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.lv_feedback);
        // Waits for exactly one row, the feedback just sent.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("配送太慢了", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Screens.loggedIn(server.newSession("5001"));
        // Eleven entries, each with its own id and a createTime one millisecond apart, one more
        // than a page.
        for (int i = 0; i < 11; i++) {
            JsonObject sent = new JsonObject();
            sent.addProperty("id", "F" + i);
            sent.addProperty("userId", "5001");
            sent.addProperty("content", "反馈" + i);
            sent.addProperty("createTime", 1592000000000L + i);
            sent.addProperty("replayContent", "");
            server.obj("my").getAsJsonArray("feedbacks").add(sent);
        }
        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        answersQueued();
        // Both failing pull-ups ask for page 2.
        assertEquals("[2, 2]", pagesAskedOnFailedPushes("FEEDBACK_COMPLAIN_LIST", list.findViewById(R.id.swipeLayout)).toString());
    }
}
