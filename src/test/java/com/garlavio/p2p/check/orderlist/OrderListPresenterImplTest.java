/*
 * Exercises the order-list presenter directly, with a recording view standing in for the screen,
 * against the test server's orders. Every presenter call is asynchronous, so each check first
 * waits until the view field that the call fills has changed. Login runs before each test so that
 * the presenter's requests carry a stored token.
 */
package com.garlavio.p2p.check.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.ShopTest;

/** The order-list presenter: the page it hands over, the two steps of a cancel, a refused action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class OrderListPresenterImplTest extends ShopTest {

    /**
     * Fake view in which each callback only stores its argument or counts a call, so the tests can
     * read what the presenter delivered. loading goes up on show and down on hide, so 0 means
     * every showLoading was matched by a hideLoading.
     */
    static class View implements OrderListView {
        OrderListBean page;
        List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> reasons;
        /**
         * Holds the order code and the two other strings handed over with the reasons, in
         * parameter order.
         */
        String[] reasonArgs;
        OrderInfoBean.DataBean cancelled;
        int refreshed, loading;

        @Override
        public void orderlist(OrderListBean orderListBean) {
            page = orderListBean;
        }

        @Override
        public void refreshlist() {
            refreshed++;
        }

        @Override
        public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> list, String orderCode, String first, String second) {
            reasons = list;
            reasonArgs = new String[]{orderCode, first, second};
        }

        @Override
        public void cancelOrderSuccess(OrderInfoBean.DataBean data) {
            cancelled = data;
        }

        @Override
        public void showLoading() {
            loading++;
        }

        @Override
        public void hideLoading() {
            loading--;
        }

        @Override
        public String getNetTAG() {
            return "test";
        }
    }

    private final View view = new View();
    /**
     * JUnit builds a new instance for every test method, so each test gets a fresh view and
     * presenter.
     */
    private final OrderListPresenterImpl presenter = new OrderListPresenterImpl(view);

    @Before
    public void login() {
        OdyApplication.putValueByKey("token", server.newSession("5001"));
    }

    @Test
    public void handsTheViewOnePageOfTheStatusAndTheTotal() {
        // Asks for page 1 of status 8: both matching orders fit on it, and totalCount counts
        // orders over all pages.
        presenter.orderlist(1, 8);
        waitFor(() -> view.page != null);
        assertEquals(2, view.page.data.totalCount);
        assertEquals(2, view.page.data.orderList.size());
        assertEquals(8, view.page.data.orderList.get(0).orderStatus);

        // Cleared so that the wait below sees the second answer and not the first.
        view.page = null;
        // Page 2 lies past the two orders, so it comes back empty but still reports totalCount 2.
        presenter.orderlist(2, 8);
        waitFor(() -> view.page != null);
        assertEquals(2, view.page.data.totalCount);
        assertEquals(0, view.page.data.orderList.size());
        // After two loads, every showLoading has been balanced by a hideLoading.
        assertEquals(0, view.loading);
    }

    @Test
    public void cancelFirstOffersTheReasonsThenCancelsWithTheOneChosen() {
        // With empty reason arguments, the presenter only fetches the cancel reasons and hands
        // them to the view. The order on the server is left at status 1.
        presenter.cancelOrder("201000000001", "37.1", "37.1", "", "");
        waitFor(() -> view.reasons != null);
        assertEquals("不想买了", view.reasons.get(0).getValue());
        assertEquals("201000000001", view.reasonArgs[0]);
        assertEquals(1, server.list("orders").get(0).getAsJsonObject().get("orderStatus").getAsInt());

        // Called again with a reason code and text, it now cancels. The view is told to refresh,
        // the returned order carries status 10, and the server keeps the reason text.
        presenter.cancelOrder("201000000001", "37.1", "37.1", "2", "信息填写错误，重新下单");
        waitFor(() -> view.refreshed == 1);
        assertEquals(10, view.cancelled.orderStatus);
        assertEquals("信息填写错误，重新下单", server.list("orders").get(0).getAsJsonObject().get("cancelReason").getAsString());
    }

    @Test
    public void aRefusedCancelIsReportedAndTheListKept() {
        // The server refuses to cancel this order. The refusal shows as a toast, and neither a
        // refresh nor a cancel callback reaches the view.
        presenter.cancelOrder("201000000002", "", "", "1", "不想买了");
        // Waits for both the toast and loading back at 0, so the asserts below run only after the
        // request has fully ended.
        waitFor(() -> view.loading == 0 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, view.refreshed);
        assertNull(view.cancelled);
    }
}
