/*
 * Exercises the after-sale application screen and the after-sale list against the shop server for
 * order 201000000005, whose two product rows show x1 and x0. The first test meets the validation
 * toasts in order (no product, then no reason), submits a return and finds it among the open
 * records. The second adds a product to a seeded record and expects a refusal. The third switches
 * to exchange and picks the product in a popup. Submissions are read from the server's
 * "aftersales" list, which starts with two entries, so a new one lands at index 2.
 */
package com.garlavio.haihang.bazaar.aftersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** Asking for after-sale service (route "aftersale", extra OrderCode) and the after-sale list (route "refoundlist"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class ApplyAfterSaleActivityTest extends ShopTest {

    @Before
    public void login() {
        // Stores a session for user 5001 as the token so the order and after-sale requests are
        // made as that user.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    /**
     * Measures and lays the list out at a fixed 480x2000 so the RecyclerView creates its holders;
     * with no layout, findViewHolderForAdapterPosition finds nothing. The returned view is the
     * list's own row, so clicks and checks act on what the screen uses.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void returnNeedsAProductAndAReasonThenShowsAmongTheOpenAfterSales() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSaleActivity.class).putExtra("OrderCode", "201000000005");
        final ApplyAfterSaleActivity page = Robolectric.buildActivity(ApplyAfterSaleActivity.class, intent).setup().get();
        final RecyclerView products = (RecyclerView) page.findViewById(com.garlavio.p2p.check.R.id.rv_product);
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("x1", ((TextView) row(products, 0).findViewById(com.garlavio.p2p.check.R.id.tv_num)).getText().toString());
        assertEquals("x0", ((TextView) row(products, 1).findViewById(com.garlavio.p2p.check.R.id.tv_num)).getText().toString());

        // With no product checked, applying is refused with a toast; the reason is checked only
        // after a product is chosen.
        page.findViewById(com.garlavio.p2p.check.R.id.btn_apply_button).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(products, 0).findViewById(com.garlavio.p2p.check.R.id.cb_choose)).setChecked(true);
        page.findViewById(com.garlavio.p2p.check.R.id.btn_apply_button).performClick();
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());

        page.findViewById(com.garlavio.p2p.check.R.id.tv_reason).performClick();
        // The reason picker is a popup window, found through the application shadow, which tracks
        // the latest popup.
        ListView reasons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.garlavio.p2p.check.R.id.lv_reason);
        // Picks position 1 of the reasons; the server records it as causeValue 商品质量问题.
        reasons.performItemClick(null, 1, 1);
        page.findViewById(com.garlavio.p2p.check.R.id.btn_apply_button).performClick();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Without the exchange button this submission carries type 2, and actualReturnAmount
        // arrives as 12.8.
        JsonObject applied = server.list("aftersales").get(2).getAsJsonObject();
        assertEquals("201000000005", applied.get("orderCode").getAsString());
        assertEquals(2, applied.get("type").getAsInt());
        assertEquals("商品质量问题", applied.get("causeValue").getAsString());
        assertEquals(12.8, applied.get("actualReturnAmount").getAsDouble(), 0.001);

        // The rl_ing tab lists open records; two rows means the new application joined the open
        // ones.
        final AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class).setup().get();
        list.findViewById(R.id.rl_ing).performClick();
        final RecyclerView records = (RecyclerView) list.findViewById(R.id.rv_aftersale);
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("等待审核", ((TextView) row(records, 0).findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void anOrderWithNothingLeftToReturnIsRefused() {
        // Copies the product held by the first seeded after-sale record and adds it again under
        // mpId 30001, so that record also holds a second product. The screen then shows the
        // refusal toast and lists no products.
        JsonObject held = server.list("aftersales").get(0).getAsJsonObject().getAsJsonArray("products").get(0).getAsJsonObject();
        JsonObject other = held.deepCopy();
        other.addProperty("mpId", "30001");
        server.list("aftersales").get(0).getAsJsonObject().getAsJsonArray("products").add(other);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSaleActivity.class).putExtra("OrderCode", "201000000005");
        final ApplyAfterSaleActivity page = Robolectric.buildActivity(ApplyAfterSaleActivity.class, intent).setup().get();
        // The latest toast text stays null until some toast is shown, so this waits for the first
        // one.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该订单不能申请售后", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) page.findViewById(com.garlavio.p2p.check.R.id.rv_product)).getAdapter().getItemCount());
    }

    @Test
    public void anExchangeTakesTheProductChosenInTheWindowAndAReason() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSaleActivity.class).putExtra("OrderCode", "201000000005");
        final ApplyAfterSaleActivity page = Robolectric.buildActivity(ApplyAfterSaleActivity.class, intent).setup().get();
        final RecyclerView products = (RecyclerView) page.findViewById(com.garlavio.p2p.check.R.id.rv_product);
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        // Selecting readio_btn_new3 is what turns the submission's type from 2 into 4.
        page.findViewById(com.garlavio.p2p.check.R.id.readio_btn_new3).performClick();
        row(products, 0).findViewById(com.garlavio.p2p.check.R.id.tv_choose).performClick();
        // Confirms the property popup as it opens; the row then reads 换 1 件, and the submitted
        // product carries mpId 30001.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.garlavio.p2p.check.R.id.tv_property_confirm).performClick();
        assertEquals("换 1 件", ((TextView) row(products, 0).findViewById(com.garlavio.p2p.check.R.id.tv_choose)).getText().toString());

        page.findViewById(com.garlavio.p2p.check.R.id.tv_reason).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.garlavio.p2p.check.R.id.lv_reason)).performItemClick(null, 1, 1);
        page.findViewById(com.garlavio.p2p.check.R.id.btn_apply_button).performClick();
        waitFor(page::isFinishing);
        JsonObject applied = server.list("aftersales").get(2).getAsJsonObject();
        assertEquals(4, applied.get("type").getAsInt());
        assertEquals("30001", applied.getAsJsonArray("products").get(0).getAsJsonObject().get("mpId").getAsString());
    }
}
