/*
 * Drives the invoice-title list and the add screen against the test server. The list first shows
 * the one title the server holds. Saving a blank title is refused with a toast. A filled save
 * appends a second title to the server's "invoices" list, and the list screen then shows both.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** The invoice titles (route "selelct_invoice"): adding one; a title without a company name is refused. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleJobTest extends ShopTest {

    @Before
    public void login() {
        // Runs before each test and stores a fresh session token for user 5001, so every request
        // below is made as that user.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    @Test
    public void addAnInvoiceTitle() {
        SelectInvoiceListActivity list = Robolectric.buildActivity(SelectInvoiceListActivity.class).setup().get();
        // Waits for the first load, so the add step starts from a known count of one title.
        waitFor(() -> list.adapter.getItemCount() == 1);
        list.ll_add_address.performClick();
        AddInvoiceActivity add = next(AddInvoiceActivity.class);
        // Saving with every field blank is refused with a toast and the add screen stays open, so
        // the same instance is filled in below.
        add.findViewById(R.id.btn_yes).performClick();
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_company_name)).setText("新抬头有限公司");
        ((EditText) add.findViewById(R.id.et_taxpayer_code)).setText("91110000000000002Y");
        add.findViewById(R.id.btn_yes).performClick();
        waitFor(add::isFinishing);
        // The new title is appended after the existing one, which puts it at index 1 of the stored
        // list.
        assertEquals(2, server.list("invoices").size());
        JsonObject title = server.list("invoices").get(1).getAsJsonObject();
        assertEquals("新抬头有限公司", title.get("taxpayerName").getAsString());
        assertEquals("91110000000000002Y", title.get("taxpayerIdentificationCode").getAsString());
        // Once the add screen finishes, the list screen is shown again and reloads with both
        // titles.
        SelectInvoiceListActivity again = next(SelectInvoiceListActivity.class);
        waitFor(() -> again.adapter.getItemCount() == 2);
    }
}
