/*
 * Opens the logistics screen directly with a package list and a Logisticstype extra, then checks
 * what it loads from the test server. The buyer case (type 1) passes two packages of one order and
 * expects a tab strip, the first package's carrier, status and three tracking rows. It then
 * switches to the second package through the tab callback. The shop case (type 2) passes one
 * package of an order it sold, which shows without tabs, and one of an order it did not sell. That
 * one is refused with a toast and leaves the carrier text empty.
 */
package com.garlavio.haihang.bazaar.order.orderinfo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.orderlist.OrderTabBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** Logistics (route "logistics", extra packageList; Logisticstype 2 for the shop): one tab per package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class DSLogisticActivityTest extends ShopTest {

    /**
     * Fills only the order code, package code and tab label; every other field of the bean keeps
     * its default.
     */
    private static OrderTabBean pack(String orderCode, String packageCode, String name) {
        OrderTabBean tab = new OrderTabBean();
        tab.orderCode = orderCode;
        tab.packageCode = packageCode;
        tab.orderStatusName = name;
        return tab;
    }

    private static DSLogisticActivity open(ArrayList<OrderTabBean> packages, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DSLogisticActivity.class)
                .putExtra("packageList", packages).putExtra("Logisticstype", type);
        // setup() runs the activity through create, start and resume, so the first tracking
        // request is already under way when this returns and callers only wait for its answer.
        return Robolectric.buildActivity(DSLogisticActivity.class, intent).setup().get();
    }

    private static String text(DSLogisticActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void buyerSeesEachPackageOfTheOrder() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        ArrayList<OrderTabBean> packages = new ArrayList<>();
        packages.add(pack("201000000003", "PK0003A", "包裹1"));
        packages.add(pack("201000000003", "PK0003B", "包裹2"));
        final DSLogisticActivity page = open(packages, 1);
        // Waits for the first package's answer; reading the views at once would see them before
        // the response lands.
        waitFor(() -> text(page, R.id.tv_company).contains("顺丰速运"));
        assertEquals("运输中", text(page, R.id.tv_logitics_orderstutaus));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_logistics)).getAdapter().getItemCount());
        // With two packages the tab strip is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rv_logistics_tab).getVisibility());

        // Calls the tab listener directly with position 1 instead of tapping a tab view, which
        // makes the screen load the second package's tracking.
        page.onItemClicklistener(1, packages.get(1));
        waitFor(() -> text(page, R.id.tv_company).contains("中通快递"));
        assertEquals("运单编号：ZT2000000003", text(page, R.id.tv_express_no));
    }

    @Test
    public void shopSeesThePackageOfAnOrderItSoldButNotOfOthers() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        ArrayList<OrderTabBean> sold = new ArrayList<>();
        sold.add(pack("201000000009", "PK0009", "包裹1"));
        final DSLogisticActivity page = open(sold, 2);
        waitFor(() -> text(page, R.id.tv_company).contains("顺丰速运"));
        // A single package shows no tab strip.
        assertEquals(View.GONE, page.findViewById(R.id.rv_logistics_tab).getVisibility());

        ArrayList<OrderTabBean> bought = new ArrayList<>();
        bought.add(pack("201000000003", "PK0003A", "包裹1"));
        // Order 201000000003 is the one used in the buyer case, and under type 2 the server
        // answers it with an error instead of tracking.
        final DSLogisticActivity other = open(bought, 2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The failed answer leaves the carrier field at its empty starting text.
        assertEquals("", text(other, R.id.tv_company));
    }
}
