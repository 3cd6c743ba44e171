/*
 * Builds the order confirmation for buying one item now and exercises the choice screens it opens,
 * with user 5001's checkout kept on the test server. Each choice is made in a separate activity
 * that changes that checkout. The tests expect the confirmation to show a change only after
 * controller.pause().resume(), so they pause and resume before checking. The gift-card test also
 * submits the order, follows it to the cashier and reads the card's spending record. The delivery
 * test picks a day and a slot in a popup.
 */
package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.order.delivery.DeliveryActivity;
import com.garlavio.haihang.bazaar.pay.JKLCashierStandActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.giftcard.GiftCardActivity;
import com.garlavio.p2p.check.giftcard.GiftCardConsumerActivity;
import com.garlavio.p2p.check.giftcard.UsegiftcardActivity;
import com.garlavio.p2p.check.myorder.ChoosePayWayActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.ShopTest;

/** The choices the order confirmation ("orderConfirm") opens: the pay way, gift cards that pay part of it, the delivery time. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderChoicesJobTest extends ShopTest {
    /**
     * Kept so that tests can pause and resume the confirmation and make it read the checkout
     * again.
     */
    private ActivityController<DSConfirmOrderActivity> controller;
    private DSConfirmOrderActivity page;

    /** Buying one 红富士苹果 1kg (12.80) now at the store 1001, delivered (5.00). */
    @Before
    public void buyNow() {
        // The session is stored under "token" directly; checkout() looks up the same "5001" key.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // The extras name product 30001, quantity 1 and store 1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSConfirmOrderActivity.class)
                .putExtra("oldFlag", 1).putExtra("mpId", "30001").putExtra("num", 1).putExtra("merchantId", "1001");
        controller = Robolectric.buildActivity(DSConfirmOrderActivity.class, intent).setup();
        page = controller.get();
        // Setup waits for 17.80, the item plus delivery, so every test starts from a loaded order.
        waitFor(() -> Screens.text(page.getWindow().getDecorView(), R.id.tv_total_amount).equals("¥17.80"));
    }

    private JsonObject checkout() {
        // Returns the server's own checkout object, so edits made here are seen by the next
        // request.
        return server.obj("checkouts").getAsJsonObject("5001");
    }

    @Test
    public void thePayWayPickedBecomesTheOrders() {
        // Without paymentId, the pay-way line is expected to be empty after the next reload.
        checkout().remove("paymentId");
        controller.pause().resume();
        waitFor(() -> Screens.text(page.getWindow().getDecorView(), R.id.tv_pay_way).isEmpty());
        page.findViewById(R.id.rl_pay_way).performClick();
        ChoosePayWayActivity ways = next(ChoosePayWayActivity.class);
        ListView list = (ListView) ways.findViewById(R.id.lv_pay_way);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Picking the only way finishes the chooser and stores paymentId "1" on the checkout.
        list.performItemClick(null, 0, 0);
        waitFor(ways::isFinishing);
        assertEquals("1", checkout().get("paymentId").getAsString());
        controller.pause().resume();
        waitFor(() -> Screens.text(page.getWindow().getDecorView(), R.id.tv_pay_way).equals("在线支付"));
    }

    @Test
    public void aGiftCardPaysPartOfTheOrderAndItsRecordListsTheOrder() {
        // Holds the server's object for the first card, so balance changes made here reach the
        // next answer.
        JsonObject card = server.list("giftcards").get(0).getAsJsonObject();
        page.findViewById(R.id.rl_gift_card).performClick();
        UsegiftcardActivity use = next(UsegiftcardActivity.class);
        final ListView cards = (ListView) use.findViewById(R.id.lv_gift_card);
        waitFor(() -> cards.getAdapter().getCount() == 1);
        cards.performItemClick(null, 0, 0);
        waitFor(() -> ((CheckBox) cards.getAdapter().getView(0, null, cards).findViewById(R.id.cb_card)).isChecked());
        // Finishing the card screen by hand returns to the confirmation, whose resume then
        // recalculates.
        use.finish();
        controller.pause().resume();
        // the card's 20.00 pays no more than the 17.80 due
        waitFor(() -> Screens.text(page.getWindow().getDecorView(), R.id.tv_total_amount).equals("¥0.00"));
        // The card covers all 17.80, so the gift line shows −17.80 and the total 17.80 − 17.80 =
        // 0.00.
        assertEquals("-¥17.80", Screens.text(page.getWindow().getDecorView(), R.id.tv_gift_card));
        // With a balance of 10.00 the card covers only 10.00, leaving 17.80 − 10.00 = 7.80.
        card.addProperty("balance", 10.0);
        controller.pause().resume();
        waitFor(() -> Screens.text(page.getWindow().getDecorView(), R.id.tv_total_amount).equals("¥7.80"));
        assertEquals("-¥10.00", Screens.text(page.getWindow().getDecorView(), R.id.tv_gift_card));

        page.findViewById(R.id.tv_submit).performClick();
        waitFor(page::isFinishing);
        // The cashier is started from the application and receives order_money 7.80 and the
        // order_id used below.
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JKLCashierStandActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("7.80", cashier.getStringExtra("order_money"));
        // Submitting spends the card's 10.00 on the server, leaving a balance of 0.
        assertEquals(0.0, card.get("balance").getAsDouble(), 0.001);

        JumpUtils.ToActivity("giftcard");
        GiftCardActivity mine = next(GiftCardActivity.class);
        final ListView list = (ListView) mine.findViewById(R.id.lv_gift_card);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        GiftCardConsumerActivity records = next(GiftCardConsumerActivity.class);
        final ListView spent = (ListView) records.findViewById(R.id.lv_record);
        waitFor(() -> spent.getAdapter().getCount() == 1);
        String record = (String) spent.getAdapter().getItem(0);
        // The record must end with the order id the cashier received, which ties the spending to
        // this order.
        assertTrue(record, record.endsWith("订单" + cashier.getStringExtra("order_id") + " 消费¥10.00"));
    }

    @Test
    public void anotherDeliveryTimeIsKeptForTheOrder() {
        page.findViewById(R.id.ll_dozen).performClick();
        final DeliveryActivity delivery = next(DeliveryActivity.class);
        final TextView time = (TextView) delivery.findViewById(com.garlavio.haihang.bazaar.R.id.tv_choose_delivery_time);
        // The default slot, ending 09:00~12:00, is awaited before the picker is opened.
        waitFor(() -> time.getText().toString().endsWith("09:00~12:00"));
        time.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        int day = com.garlavio.haihang.bazaar.R.id.recycler_choose_day, slot = com.garlavio.haihang.bazaar.R.id.recycler_choose_time;
        // Index 1 in the day list and then index 1 in the slot list give "后天 14:00~18:00".
        Screens.row((RecyclerView) content.findViewById(day), 1).findViewById(com.garlavio.haihang.bazaar.R.id.tv_text).performClick();
        Screens.row((RecyclerView) content.findViewById(slot), 1).findViewById(com.garlavio.haihang.bazaar.R.id.tv_text).performClick();
        waitFor(() -> time.getText().toString().equals("后天 14:00~18:00"));
        // The chosen slot is stored on the checkout, and the popup closes by itself.
        assertEquals("14:00", checkout().getAsJsonObject("slot").get("timeStartStr").getAsString());
        assertEquals(false, popup.isShowing());
    }
}
