/*
 * Registers on the default EventBus to record every EventMessage flag, then opens the
 * "bukai_invoice" route for order 201000000004 with user 5001's token. It switches the invoice on,
 * chooses the company type, picks the user's single saved title from SelectInvoiceListActivity,
 * and checks that the title name is copied back. Submitting must finish the page and store the
 * invoice on the server's order at index 3 with title type 2. It must also post event flag 1010 as
 * the last event.
 */
package com.garlavio.p2p.check.bill;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.order.invoice.SelectInvoiceListActivity;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** An invoice asked for after the order (route "bukai_invoice", extra orderCode): a company title picked from the user's titles. */
@RunWith(RobolectricTestRunner.class)
public class BuKaiBillJobTest extends ShopTest {
    /**
     * Filled by on through the EventBus, in arrival order.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage message) {
        events.add(message.flag);
    }

    @Test
    public void theOrderGetsTheCompanyInvoicePicked() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        // Registered before the route opens so that events posted during the flow are all
        // captured.
        EventBus.getDefault().register(this);
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", "201000000004");
        JumpUtils.ToActivity("bukai_invoice", bundle);
        final BuKaiBillActivity bill = next(BuKaiBillActivity.class);
        bill.findViewById(R.id.cb_switch).performClick();
        bill.findViewById(R.id.rb_company).performClick();
        bill.findViewById(R.id.ll_taitou).performClick();
        final SelectInvoiceListActivity titles = next(SelectInvoiceListActivity.class);
        waitFor(() -> titles.adapter.getItemCount() == 1);
        // The titles list is never laid out, so the test creates and binds the row for position 0
        // itself to reach its select button.
        BaseRecyclerViewHolder row = titles.adapter.createViewHolder(titles.rv_receiver_address, 0);
        titles.adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.image_select).performClick();
        assertEquals("示例科技有限公司", ((TextView) bill.findViewById(R.id.et_company_name)).getText().toString());

        bill.findViewById(R.id.btn_yes).performClick();
        waitFor(bill::isFinishing);
        // The invoice is read from index 3 of the server's orders list once the page has finished.
        JsonObject invoice = server.list("orders").get(3).getAsJsonObject().getAsJsonObject("invoice");
        assertEquals("示例科技有限公司", invoice.get("invoiceTitleContent").getAsString());
        assertEquals(2, invoice.get("invoiceTitleType").getAsInt());
        assertEquals(Integer.valueOf(1010), events.get(events.size() - 1));
        EventBus.getDefault().unregister(this);
    }
}
