/*
 * Opens the after-sale detail screen for seeded records and checks when the bottom return-shipping
 * form (liner_bottom) is offered. An approved return seen by the buyer shows the form and refuses
 * a submit that has no carrier. The same record seen as the shop, and a refunded record seen by
 * the buyer, hide it. Each open waits for the status text, which arrives from the server after
 * setup.
 */
package com.garlavio.haihang.bazaar.aftersale;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.OdyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** An after-sale record (route "aftersaleInfo", extra orderAfterSalesId, isShopAfterSale for the shop). */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class DSAfterSaleDetailActivityTest extends ShopTest {

    @Before
    public void login() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    /**
     * Builds the detail intent; isShopAfterSale set to true opens the record from the shop's side.
     */
    private static DSAfterSaleDetailActivity open(String id, boolean shop) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSAfterSaleDetailActivity.class)
                .putExtra("orderAfterSalesId", id).putExtra("isShopAfterSale", shop);
        return Robolectric.buildActivity(DSAfterSaleDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void approvedReturnAsksTheBuyerForTheCarrierAndWaybillOfTheGoodsSentBack() {
        final DSAfterSaleDetailActivity page = open("AS0001", false);
        waitFor(() -> text(page, R.id.tv_order_status).equals("审核通过"));
        // The price is shown with a ¥ sign and two decimals, and the product line is name, two
        // spaces and the count.
        assertEquals("¥39.90", text(page, R.id.tv_refound_price));
        assertEquals("东北大米 5kg  x1", text(page, R.id.tv_products));
        assertEquals(View.VISIBLE, page.findViewById(R.id.liner_bottom).getVisibility());
        ((EditText) page.findViewById(R.id.tv_num)).setText("SF9000000001");
        page.findViewById(R.id.tv_confir_tijiao).performClick();
        assertEquals("请选择物流公司并填写运单号", ShadowToast.getTextOfLatestToast());

        final DSAfterSaleDetailActivity shop = open("AS0001", true);
        waitFor(() -> text(shop, R.id.tv_order_status).equals("审核通过"));
        // The same approved record seen as the shop hides the shipping form.
        assertEquals(View.GONE, shop.findViewById(R.id.liner_bottom).getVisibility());

        final DSAfterSaleDetailActivity refund = open("AS0002", false);
        waitFor(() -> text(refund, R.id.tv_order_status).equals("已退款"));
        // A refunded record hides the form even for the buyer.
        assertEquals(View.GONE, refund.findViewById(R.id.liner_bottom).getVisibility());
    }
}
