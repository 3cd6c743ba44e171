/*
 * Checks the scan-and-go order list as user 5001. A scanned copy of an order is added to the
 * server's orders, and the list must then show two rows. The unpaid row is cancelled through the
 * confirm dialog and then the reason popup. A second test pushes for more on failing answers and
 * checks which page each push asks for. login() runs before each test, ahead of building the
 * activity.
 */
package com.garlavio.haihang.bazaar.sharkeitoff.sharkeofforder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** Scan-and-go orders (route "qr_order"): only the orders made by scanning, cancelled with the reason chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class QRorderActitvityTest extends ShopTest {

    @Before
    public void login() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    @Test
    public void listsTheScannedOrdersAndCancelsAnUnpaidOneWithTheChosenReason() {
        // A deep copy, so changing its code and source leaves the original order untouched; the
        // source marks it as made by scanning.
        final JsonObject scanned = server.list("orders").get(0).getAsJsonObject().deepCopy();
        scanned.addProperty("orderCode", "201000000099");
        scanned.addProperty("sysSource", "SCAN_QR_CODE");
        server.list("orders").add(scanned);
        final QRorderActitvity page = Robolectric.buildActivity(QRorderActitvity.class).setup().get();
        // The list id comes from the bazaar R, while the row ids below use the imported
        // check-module R.
        final RecyclerView rv = (RecyclerView) page.findViewById(com.garlavio.haihang.bazaar.R.id.recycle_qrorder);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View unpaid = Screens.row(rv, 0);
        assertEquals("等待支付", ((TextView) unpaid.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已完成", ((TextView) Screens.row(rv, 1).findViewById(R.id.tv_status)).getText().toString());

        // The row's second button starts the cancel. Confirming the dialog leads on to the reason
        // popup.
        unpaid.findViewById(R.id.tv_two).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).tv_dialog_confirm.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView reasons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_reason);
        reasons.performItemClick(null, 2, 2);
        // The wait reads the copy added above, so the cancel must update that same server object.
        // Status 10 is the value it must reach, and position 2 is the reason stored.
        waitFor(() -> scanned.get("orderStatus").getAsInt() == 10);
        assertEquals("其他原因", scanned.get("cancelReason").getAsString());
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        final QRorderActitvity page = Robolectric.buildActivity(QRorderActitvity.class).setup().get();
        answersQueued();
        // Both failed pushes must ask for page 2, so a failed page is asked for again rather than
        // skipped.
        assertEquals("[2, 2]", pagesAskedOnFailedPushes("OEDER_LIST", page.findViewById(R.id.refresh_qr_order)).toString());
    }
}
