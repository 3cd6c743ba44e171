/*
 * Fetches one page of the user's scan-to-buy orders with a GET request and reports it to a
 * QRorderView. The query is fixed apart from pageNo: order status "0", page size 10, source
 * "SCAN_QR_CODE" and the stored token. onError and onFailed pass null to the view, and onResponse
 * passes data only for code "0".
 */
package com.garlavio.haihang.bazaar.sharkeitoff.sharkeofforder;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class QRorderImpr {

    /**
     * Receives the results of getQrOrderList.
     */
    QRorderView mView;

    public QRorderImpr(QRorderView view) {
        mView = view;
    }

    /**
     * 查看扫码购所有订单
     */
    public void getQrOrderList(int pageNo) {
        // A raw Map that holds only string values.
        Map map = new HashMap<>();
        map.put("orderStatus", "0");
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("sysSource", "SCAN_QR_CODE");
        map.put("ut", OdyApplication.getValueByKey("token", null));
        OkHttpManager.getAsyn(Constants.OEDER_LIST, map, new OkHttpManager.ResultCallback<OrderListBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                // The null lets QRorderActitvity step pageNo back, so the failed page is requested
                // again.
                mView.orderListBack(null);
            }

            @Override
            public void onFailed(String code, String message) {
                mView.orderListBack(null);
            }

            @Override
            public void onResponse(OrderListBean response) {
                // response.code must be non-null; a non-"0" code or an error gives the view null.
                if (response != null && response.code.equals("0")) {
                    mView.orderListBack(response.data);
                }
            }
        });
    }
}
