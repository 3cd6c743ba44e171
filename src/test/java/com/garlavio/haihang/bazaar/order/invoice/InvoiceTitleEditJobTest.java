/*
 * Routes to the invoice title list as user 5001, edits the single seeded title and then deletes
 * it, checking the server's stored invoices after each step. Rows are built by hand with view type
 * 0 because the list is not laid out. After the edit is saved, a fresh title list is started, and
 * that list is the one used for deleting.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** The invoice titles ("selelct_invoice"): a title's edit button changes it, its delete button removes it after confirming (the list then shows its empty view). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleEditJobTest extends ShopTest {

    /**
     * Creates and binds a holder for the given position, so its buttons can be clicked without a
     * layout pass.
     */
    private static View row(SelectInvoiceListActivity list, int position) {
        BaseRecyclerViewHolder holder = list.adapter.createViewHolder(list.rv_receiver_address, 0);
        list.adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aTitleIsEditedThenDeleted() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        JumpUtils.ToActivity("selelct_invoice");
        final SelectInvoiceListActivity list = next(SelectInvoiceListActivity.class);
        waitFor(() -> list.adapter.getItemCount() == 1);
        row(list, 0).findViewById(R.id.tv_address_edit).performClick();
        AddInvoiceActivity edit = next(AddInvoiceActivity.class);
        EditText name = (EditText) edit.findViewById(R.id.et_company_name);
        assertEquals("示例科技有限公司", name.getText().toString());
        name.setText("示例科技（北京）有限公司");
        edit.findViewById(R.id.btn_yes).performClick();
        waitFor(edit::isFinishing);
        // Saving changes the existing record's taxpayerName instead of adding a record, so the
        // count stays 1.
        assertEquals(1, server.list("invoices").size());
        assertEquals("示例科技（北京）有限公司", server.list("invoices").get(0).getAsJsonObject().get("taxpayerName").getAsString());

        final SelectInvoiceListActivity again = next(SelectInvoiceListActivity.class);
        waitFor(() -> again.adapter.getItemCount() == 1);
        // Deleting asks first through a CustomDialog. After confirming, no titles remain and the
        // empty view lay_address_null is shown.
        row(again, 0).findViewById(R.id.tv_address_delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        waitFor(() -> again.findViewById(R.id.lay_address_null).getVisibility() == View.VISIBLE);
        assertEquals(0, server.list("invoices").size());
    }
}
