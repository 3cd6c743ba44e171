/*
 * Follows the order jobs end to end. Each case enters through a route with JumpUtils.ToActivity,
 * as the app does, and walks the screens that follow: from the order list to detail and tracking,
 * from an evaluation to the user's comments, and through after-sale requests on both buyer and
 * shop sides. Screens are taken in start order with next. Where a screen returns a result, the
 * starting intent is peeked first and the result is later handed back with receiveResult, because
 * Robolectric does not deliver it by itself. The server's stored records are checked alongside the
 * screens.
 */
package com.garlavio.haihang.bazaar.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.MyCommentActivity;
import com.garlavio.haihang.bazaar.Screens;
import com.garlavio.haihang.bazaar.aftersale.AfterSaleListActivity;
import com.garlavio.haihang.bazaar.aftersale.ApplyAfterSaleActivity;
import com.garlavio.haihang.bazaar.aftersale.DSAfterSaleDetailActivity;
import com.garlavio.haihang.bazaar.aftersale.ShopAfterSaleListActivity;
import com.garlavio.haihang.bazaar.order.orderinfo.DSLogisticActivity;
import com.garlavio.haihang.bazaar.order.ordersearch.BazzarOrder;
import com.garlavio.haihang.bazaar.shoporder.DesShopEvaluateActivity;
import com.garlavio.p2p.RefoundInfo.LogisticsCompanyActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTest;

/** The order jobs from their routes through the screens they lead to. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest extends ShopTest {

    @Before
    public void login() {
        // Gives user 5001 a session and marks the app as logged in, for every case.
        OdyApplication.putValueByKey("token", server.newSession("5001"));
        OdyApplication.putValueByKey("loginState", true);
    }

    /**
     * Lays the list out at 480 by 3000 pixels so its view holders exist before one is fetched.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity page, int id) {
        return (RecyclerView) page.findViewById(id);
    }

    /**
     * Opens the buyer's order list on the tab given under orderlist_Key, through the same route
     * the app uses, and waits until the list has an adapter.
     */
    private static BazzarOrder orderList(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderlist_Key", tab);
        JumpUtils.ToActivity("orderlist", bundle);
        final BazzarOrder page = next(BazzarOrder.class);
        waitFor(() -> list(page, com.garlavio.haihang.bazaar.R.id.bazzar_order_list).getAdapter() != null);
        return page;
    }

    @Test
    public void anOrderOfTheListOpensItsDetailAndItsPackagesTracking() {
        // Tab 3 holds one order awaiting receipt. Its row opens the detail, whose second button
        // opens tracking with the carrier line and two package tabs.
        BazzarOrder orders = orderList(3);
        RecyclerView rv = list(orders, com.garlavio.haihang.bazaar.R.id.bazzar_order_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        final DSOrderDetailActivity detail = next(DSOrderDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_order_status).equals("待收货"));
        detail.findViewById(R.id.tv_two).performClick();
        final DSLogisticActivity tracking = next(DSLogisticActivity.class);
        waitFor(() -> text(tracking.getWindow().getDecorView(), R.id.tv_company).equals("承运公司：顺丰速运"));
        assertEquals(2, list(tracking, R.id.rv_logistics_tab).getAdapter().getItemCount());
    }

    @Test
    public void theEvaluateButtonOfAnOrderLeadsToAnEvaluationThatMyCommentsShow() {
        // On tab 5 the first row's first button opens the evaluation of its one product. Text is
        // typed and committed, which finishes the screen.
        BazzarOrder orders = orderList(5);
        RecyclerView rv = list(orders, com.garlavio.haihang.bazaar.R.id.bazzar_order_list);
        row(rv, 0).findViewById(R.id.tv_one).performClick();
        final DesShopEvaluateActivity evaluate = next(DesShopEvaluateActivity.class);
        final RecyclerView products = list(evaluate, R.id.rv_evaluate);
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        ((EditText) row(products, 0).findViewById(R.id.et_content)).setText("很新鲜");
        evaluate.findViewById(R.id.tv_commit).performClick();
        waitFor(evaluate::isFinishing);

        // rl_finish switches the comments screen to the finished ones, where the new text must be
        // the only row.
        JumpUtils.ToActivity("my_comment");
        final MyCommentActivity mine = next(MyCommentActivity.class);
        mine.findViewById(com.garlavio.haihang.bazaar.R.id.rl_finish).performClick();
        final RecyclerView comments = list(mine, com.garlavio.haihang.bazaar.R.id.rv_my_comment);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("很新鲜", text(row(comments, 0), com.garlavio.haihang.bazaar.R.id.tv_content));
    }

    @Test
    public void afterSaleAskedFromTheOrderDetailShowsAmongTheOpenOnesAndTheDetailReloads() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", "201000000004");
        // Order …004 still offers after-sale, so tv_more is visible once the detail has loaded.
        JumpUtils.ToActivity("orderdetail", bundle);
        final DSOrderDetailActivity detail = next(DSOrderDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_more).performClick();
        // Peeking leaves the request queued for next, and keeps it so the apply screen's result
        // can be returned against it.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        final ApplyAfterSaleActivity apply = next(ApplyAfterSaleActivity.class);
        final RecyclerView products = list(apply, R.id.rv_product);
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        ((CheckBox) row(products, 0).findViewById(R.id.cb_choose)).setChecked(true);
        apply.findViewById(R.id.tv_reason).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_reason))
                .performItemClick(null, 0, 0);
        apply.findViewById(R.id.btn_apply_button).performClick();
        waitFor(apply::isFinishing);

        // Delivers the apply screen's result code to the detail. The detail must then reload and
        // hide tv_more.
        shadowOf(detail).receiveResult(request, shadowOf(apply).getResultCode(), null);
        waitFor(() -> detail.findViewById(R.id.tv_more).getVisibility() == View.GONE);

        JumpUtils.ToActivity("refoundlist");
        final AfterSaleListActivity afterSales = next(AfterSaleListActivity.class);
        // In the open tab, the new request is the first of two rows and waits for review.
        afterSales.findViewById(com.garlavio.haihang.bazaar.R.id.rl_ing).performClick();
        final RecyclerView open = list(afterSales, com.garlavio.haihang.bazaar.R.id.rv_aftersale);
        waitFor(() -> open.getAdapter().getItemCount() == 2);
        assertEquals("等待审核", text(row(open, 0), com.garlavio.haihang.bazaar.R.id.order_status));
    }

    @Test
    public void theAfterSaleListOffersTheOrdersThatCanStillGetItAndKeepsTheFinishedOnes() {
        JumpUtils.ToActivity("refoundlist");
        final AfterSaleListActivity afterSales = next(AfterSaleListActivity.class);
        final RecyclerView rows = list(afterSales, com.garlavio.haihang.bazaar.R.id.rv_aftersale);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // The first tab lists three rows. Screens.rows gives each row's texts in order, and the
        // first row is order …004 with an apply button.
        assertEquals("[订单号:201000000004, 待评价, 共3件商品, ¥24.50, 申请售后]", Screens.rows(rows).get(0).toString());
        row(rows, 0).findViewById(R.id.tv_one).performClick();
        // The apply button passes its order code to the apply screen as OrderCode.
        assertEquals("201000000004", next(ApplyAfterSaleActivity.class).getIntent().getStringExtra("OrderCode"));

        afterSales.findViewById(com.garlavio.haihang.bazaar.R.id.rl_finish).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The finished tab holds one refunded request. subList(1, 5) skips the row's first text
        // and keeps status, product, price and count.
        assertEquals("[已退款, 青苹果 1kg, ¥10.50, x1]", Screens.rows(rows).get(0).subList(1, 5).toString());
    }

    @Test
    public void anApprovedReturnTakesTheCarrierPickedAndTheWaybill() {
        JumpUtils.ToActivity("refoundlist");
        final AfterSaleListActivity afterSales = next(AfterSaleListActivity.class);
        afterSales.findViewById(com.garlavio.haihang.bazaar.R.id.rl_ing).performClick();
        final RecyclerView open = list(afterSales, com.garlavio.haihang.bazaar.R.id.rv_aftersale);
        // The seed holds one open request. Its detail shows the bottom bar for sending the goods
        // back.
        waitFor(() -> open.getAdapter().getItemCount() == 1);
        row(open, 0).findViewById(com.garlavio.haihang.bazaar.R.id.tv_seedetails).performClick();
        final DSAfterSaleDetailActivity detail = next(DSAfterSaleDetailActivity.class);
        waitFor(() -> detail.findViewById(com.garlavio.p2p.R.id.liner_bottom).getVisibility() == View.VISIBLE);

        detail.findViewById(com.garlavio.p2p.R.id.tv_company).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        final LogisticsCompanyActivity picker = next(LogisticsCompanyActivity.class);
        final ListView companies = (ListView) picker.findViewById(com.garlavio.p2p.R.id.lv_company);
        waitFor(() -> companies.getAdapter().getCount() > 0);
        companies.performItemClick(null, 0, 0);
        // The picker's result intent carries the chosen carrier, so it is passed along with the
        // code. The waybill is then typed and submitted.
        shadowOf(detail).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) detail.findViewById(com.garlavio.p2p.R.id.tv_num)).setText("SF9000000001");
        detail.findViewById(com.garlavio.p2p.R.id.tv_confir_tijiao).performClick();

        // Worked: the first stored request moves to returnStatus 4 with the carrier and waybill
        // saved, and the detail's status text follows.
        final JsonObject record = server.list("aftersales").get(0).getAsJsonObject();
        waitFor(() -> record.get("returnStatus").getAsInt() == 4);
        assertEquals("顺丰速运", record.get("logisticsCompany").getAsString());
        assertEquals("SF9000000001", record.get("expressNo").getAsString());
        waitFor(() -> text(detail.getWindow().getDecorView(), com.garlavio.p2p.R.id.tv_order_status).equals("待收件"));
    }

    @Test
    public void theShopsAfterSaleTabListsItsRequestsAndOneOpensItsDetail() {
        // Copies the second stored request under a new id, onto the shop's order …008 and buyer
        // 5009. This gives the shop exactly one request to list. The copy keeps the original's
        // state, which is why its detail shows refunded.
        JsonObject request = server.list("aftersales").get(1).getAsJsonObject().deepCopy();
        request.addProperty("id", "AS0009");
        request.addProperty("orderCode", "201000000008");
        request.addProperty("userId", "5009");
        server.list("aftersales").add(request);
        JumpUtils.ToActivity("shoporder");
        DesShopOrderActivity shopOrders = next(DesShopOrderActivity.class);
        // Item 5 of the shop's order page opens the shop's after-sale list as a new screen.
        shopOrders.onItemClicklistener(5, null);
        final ShopAfterSaleListActivity requests = next(ShopAfterSaleListActivity.class);
        final RecyclerView rv = list(requests, com.garlavio.haihang.bazaar.R.id.rv_aftersale);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        final DSAfterSaleDetailActivity detail = next(DSAfterSaleDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), com.garlavio.p2p.R.id.tv_order_status).equals("已退款"));
    }
}
