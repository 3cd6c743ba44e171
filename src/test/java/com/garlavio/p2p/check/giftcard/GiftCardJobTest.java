/*
 * Drives the gift-card screens end to end against the test server. A logged-in user with one card
 * opens the list and goes to the bind screen. One bind try is refused and a second one succeeds,
 * and the list then reloads to show the new card. The session token is stored before the activity
 * is set up, because the first list load starts during setup().
 */
package com.garlavio.p2p.check.giftcard;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** My gift cards (route "giftcard"): binding one by number and password; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardJobTest extends ShopTest {

    @Test
    public void bindAGiftCard() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        ActivityController<GiftCardActivity> controller = Robolectric.buildActivity(GiftCardActivity.class).setup();
        GiftCardActivity cards = controller.get();
        ListView list = (ListView) cards.findViewById(R.id.lv_gift_card);
        // Waits for the asynchronous first load, which returns the account's single existing card.
        waitFor(() -> list.getAdapter().getCount() == 1);

        cards.findViewById(R.id.tv_bind).performClick();
        BindGiftCardActivity bind = next(BindGiftCardActivity.class);
        ((EditText) bind.findViewById(R.id.et_card_no)).setText("8800000000000002");
        ((EditText) bind.findViewById(R.id.et_card_pwd)).setText("111111");
        bind.findViewById(R.id.btn_bind).performClick();
        // The first password is refused with a toast, so the bind screen stays open for the retry
        // below.
        waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_card_pwd)).setText("222222");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(bind::isFinishing);
        // The server's second gift card must now belong to the logged-in user 5001.
        assertEquals("5001", server.list("giftcards").get(1).getAsJsonObject().get("userId").getAsString());

        // Pausing and resuming the list screen is what makes it fetch again here, so the count
        // going from 1 to 2 shows the reload.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("50.00", ((GiftCardBean.Card) list.getAdapter().getItem(1)).balance);
    }
}
