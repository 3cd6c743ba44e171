/*
 * Sends the sub-shop list request through OkHttpManager and hands the parsed page to the
 * SubShopView given at construction. It builds the same parameters as the distributor list request
 * in PartnerPresenterImp and adds the parent distributor id.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SubShopPresenterImp implements SubShopPresenter {

    private SubShopView mView;

    public SubShopPresenterImp(SubShopView mView) {
        this.mView = mView;
    }

    @Override
    public void querySubList(int level, String queryCondition, String distributorId, int pageNo, int PAGE_SIZE) {
        Map<String, String> paras = new HashMap<>();
        paras.put("ut", OdyApplication.getValueByKey("token", ""));
        // Empty search text is omitted, so no filter parameter is sent.
        if (!StringUtils.isEmpty(queryCondition)) {
            paras.put("queryCondition", queryCondition);
        }
        paras.put("level", String.valueOf(level));
        // The parent distributor's id, as read from the activity's intent.
        paras.put("distributorId", distributorId);
        paras.put("pageNo", String.valueOf(pageNo));
        paras.put("pageSize", String.valueOf(PAGE_SIZE));

        OkHttpManager.getAsyn(DesConstants.QUERY_SUB_LIST, paras, new OkHttpManager.ResultCallback<DistributorListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // null signals failure, so the view takes its page counter back.
                mView.setDistributerAdapter(null);
            }

            @Override
            public void onResponse(DistributorListBean response) {
                // Replies lacking data or its list are dropped, and the view is not called.
                if (response != null && response.data != null && response.data.data != null) {
                    mView.setDistributerAdapter(response.data.data);//刷新适配器
                }
            }
        });
    }
}
