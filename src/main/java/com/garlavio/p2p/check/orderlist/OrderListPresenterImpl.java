/*
 * Turns list and order-change requests into calls of the shared HTTP helper and passes results to
 * the view. Every request carries the user token as "ut"; list and search requests share the same
 * paging and URL, which the view may change. Cancelling works in two calls: one without a reason
 * key fetches reasons for the view to show, and one with the chosen key posts the cancel. Every
 * change that succeeds shows a short message and asks the view to reload page 1; failures show the
 * server message or a default one.
 */
package com.garlavio.p2p.check.orderlist;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.ToastCallback;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.orderoinfo.OrderInfoBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenterImpl implements OrderListPresenter {
    /**
     * Each page asks for 10 orders, so page 3 covers orders 21 to 30.
     */
    private static final int PAGE_SIZE = 10;

    private final OrderListView mView;
    /**
     * List and search share this URL; a view may replace it through setOrderListUrl before
     * loading.
     */
    private String mOrderListUrl = Constants.OEDER_LIST;

    public OrderListPresenterImpl(OrderListView view) {
        mView = view;
    }

    @Override
    public void setOrderListUrl(String url) {
        mOrderListUrl = url;
    }

    @Override
    public void orderlist(int pageNo, int status) {
        Map<String, String> params = params(null);
        params.put("orderStatus", String.valueOf(status));
        page(params, pageNo);
    }

    @Override
    public void searchOrder(String keyword, int pageNo) {
        Map<String, String> params = params(null);
        params.put("keyword", keyword);
        page(params, pageNo);
    }

    /**
     * Adds paging to the given params and shows loading before the request; the view's net tag is
     * passed along with it.
     */
    private void page(Map<String, String> params, int pageNo) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        mView.showLoading();
        OkHttpManager.getAsyn(mOrderListUrl, params, mView.getNetTAG(), new Callback<OrderListBean>() {
            @Override
            public void onResponse(OrderListBean response) {
                // A response without data is dropped, so the view receives nothing for that
                // request.
                if (response.data != null) {
                    mView.orderlist(response);
                }
            }
        });
    }

    @Override
    public void cancelOrder(final String orderCode, final String first, final String second, String reasonKey, String reasonValue) {
        // With no reason key the reasons of type "1" are fetched; orderCode, first and second are
        // only carried through to the view for the second call.
        if (StringUtils.isEmpty(reasonKey)) {
            Map<String, String> params = params(null);
            params.put("type", "1");
            OkHttpManager.getAsyn(Constants.AFTERSALE_CAUSE_LIST, params, mView.getNetTAG(), new Callback<ApplyAfterSaleCauseListBean>() {
                @Override
                public void onResponse(ApplyAfterSaleCauseListBean response) {
                    if (response.data != null) {
                        mView.aftersaleReasonList(response.data.orderAfterSalesCauseVOs, orderCode, first, second);
                    }
                }
            });
            return;
        }
        // With a reason key the cancel is posted with both the key and the reason text.
        Map<String, String> params = params(orderCode);
        params.put("cancelReasonId", reasonKey);
        params.put("cancelReason", reasonValue);
        mView.showLoading();
        // After a cancel the view gets the returned order data first and is then asked to reload
        // the list.
        OkHttpManager.postAsyn(Constants.CANCEL_ORDER, mView.getNetTAG(), new Callback<OrderInfoBean>() {
            @Override
            public void onResponse(OrderInfoBean response) {
                ToastUtils.showShort("订单已取消");
                mView.cancelOrderSuccess(response.data);
                mView.refreshlist();
            }
        }, params);
    }

    @Override
    public void applyRefund(String orderCode) {
        change(Constants.APPLY_REFUND, orderCode, "退款申请已提交");
    }

    @Override
    public void confrimReceive(String orderCode) {
        change(Constants.CONFIRM_RECEIVE, orderCode, "已确认收货");
    }

    /**
     * Applying a refund and confirming receipt differ only in URL and success text; both post just
     * the token and order code.
     */
    private void change(String url, String orderCode, final String done) {
        mView.showLoading();
        OkHttpManager.postAsyn(url, mView.getNetTAG(), new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean response) {
                ToastUtils.showShort(done);
                mView.refreshlist();
            }
        }, params(orderCode));
    }

    /**
     * A null orderCode leaves the parameter out, which list and reason requests rely on.
     */
    private static Map<String, String> params(String orderCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        if (orderCode != null) {
            params.put("orderCode", orderCode);
        }
        return params;
    }

    /** ToastCallback that names a refusal without a message "操作失败". */
    private abstract class Callback<T> extends ToastCallback<T> {
        /**
         * Every callback is tied to this presenter's view through the ToastCallback constructor.
         */
        Callback() {
            super(mView);
        }

        @Override
        public void onFailed(String code, String message) {
            // An empty message falls back to the default text, so the user always sees some text
            // on a refusal.
            ToastUtils.showShort(StringUtils.isEmpty(message) ? "操作失败" : message);
        }
    }
}
