/*
 * Drives the help centre. Without a login its article titles are listed, and tapping one opens it
 * in SchoolActivity with the page URL and title. With a login and a seeded reply, the feedback
 * button leads to the user's feedback list, whose row opens a detail screen showing both the
 * feedback and its reply.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.myhomepager.feedback.FeedBackDetailActivity;
import com.garlavio.haihang.bazaar.myhomepager.feedback.FeedBackListActivity;
import com.garlavio.haihang.bazaar.school.SchoolActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The help centre (route "helpcenter"): its articles open as web pages; its feedback button leads to the user's feedback and its reply. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest extends ShopTest {

    @Test
    public void anArticleOpensItsPage() {
        // The help centre is opened without any login.
        JumpUtils.ToActivity("helpcenter");
        HelpCenterActivity page = next(HelpCenterActivity.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recy_helpcenterlist);
        waitFor(() -> list.getAdapter() != null);
        // The three titles appear in this order.
        assertEquals("[如何下单, 支付方式, 退换货政策]", Screens.screenTexts(list).toString());

        ((android.view.View) Screens.withText(list, "退换货政策").getParent()).performClick();
        // The article click starts an activity at once.
        Intent web = Screens.nextStarted();
        // Help articles open in SchoolActivity, not in the general web page activity.
        assertEquals(SchoolActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the server base plus the article's path, and the title is passed along
        // as an extra.
        assertEquals(server.baseUrl() + "/help/return.html", web.getStringExtra("url"));
        assertEquals("退换货政策", web.getStringExtra("title"));
    }

    @Test
    public void feedbackButtonLeadsToTheFeedbackAndItsReply() {
        Screens.loggedIn(server.newSession("5001"));
        // Seeds one feedback with its reply; the times are epoch milliseconds.
        server.obj("my").getAsJsonArray("feedbacks").add(JsonParser.parseString("{id:'F1',userId:'5001',content:'配送太慢了',"
                + "createTime:1593000000000,replayContent:'已安排加急配送',replayTime:1593100000000}"));
        JumpUtils.ToActivity("helpcenter");
        next(HelpCenterActivity.class).findViewById(R.id.btn_feedback).performClick();
        FeedBackListActivity list = next(FeedBackListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.lv_feedback);
        // The single seeded feedback is the only row.
        waitFor(() -> rows.getChildCount() == 1);

        // The row's root layout is the click target that opens the detail.
        rows.getChildAt(0).findViewById(R.id.rl_root).performClick();
        FeedBackDetailActivity detail = next(FeedBackDetailActivity.class);
        // The reply area fills in asynchronously, so the test waits for the reply text to appear.
        waitFor(() -> Screens.texts(detail.findViewById(R.id.ll_reply)).contains("已安排加急配送"));
        // The original feedback text is shown on the same screen.
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("配送太慢了"));
    }
}
