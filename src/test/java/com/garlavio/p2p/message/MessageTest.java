/*
 * Follows the message centre from the unread count, through the system message list, to reading
 * one message. It then reopens the centre to see the count drop by one. The user is logged in with
 * a server session before the route opens, since both screens load from the server.
 */
package com.garlavio.p2p.message;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.message.sysmessagelist.SysMessageListActivity;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;

/** The message centre (route "message"): the unread count, the list newest first, a tapped message read. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ShopTest {

    @Test
    public void tappedMessageIsReadAndTheCountFollows() {
        OdyApplication.login(new User().setUt(server.newSession("5001")).setTelephone("13800000000"));
        JumpUtils.ToActivity("message");
        MessageCenterActivity centre = next(MessageCenterActivity.class);
        TextView count = (TextView) centre.findViewById(R.id.tv_sys_message_count);
        // The count is loaded asynchronously and is also stored under msg_count.
        waitFor(() -> count.getText().toString().equals("2"));
        assertEquals(2, OdyApplication.getValueByKey("msg_count", 0));

        centre.findViewById(R.id.rl_sys_message).performClick();
        SysMessageListActivity list = next(SysMessageListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_message);
        // Waits until all three messages are bound as rows.
        waitFor(() -> rows.getChildCount() == 3);
        // The newest message is the first row.
        assertEquals("优惠券到账", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        rows.getChildAt(0).performClick();
        // Row 0 is the server's second message, since the list shows the newest first. The tap
        // marks it read on the server.
        waitFor(() -> server.list("messages").get(1).getAsJsonObject().get("read").getAsBoolean());
        // A fresh centre loads the count again, now 1.
        JumpUtils.ToActivity("message");
        TextView left = (TextView) next(MessageCenterActivity.class).findViewById(R.id.tv_sys_message_count);
        waitFor(() -> left.getText().toString().equals("1"));
    }
}
