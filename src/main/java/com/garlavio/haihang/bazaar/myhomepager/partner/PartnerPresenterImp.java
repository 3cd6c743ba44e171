/*
 * Builds query parameter maps, sends them asynchronously through OkHttpManager.getAsyn, and passes
 * parsed results back to the PartnerView given at construction. Both requests carry the stored
 * token and the level. The list request also adds paging values and optional search text. Replies
 * missing their data part are dropped without calling the view.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class PartnerPresenterImp implements PartnerPresenter {


    /**
     * The view that receives every result. It is held for as long as this presenter and its
     * pending callbacks live.
     */
    PartnerView partnerView;

    public PartnerPresenterImp(PartnerView partnerView) {
        this.partnerView = partnerView;
    }

    @Override
    public void subStatistics(int level) {
        Map<String, String> paras = new HashMap<>();
        // ut carries the value stored under "token".
        paras.put("ut", OdyApplication.getValueByKey("token",""));
        paras.put("level", String.valueOf(level));
        OkHttpManager.getAsyn(DesConstants.SUB_STATISTIC, paras, new OkHttpManager.ResultCallback<StatisticBean>() {
            // Failures of the statistics request are ignored, so the counts keep their previous
            // text.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(StatisticBean response) {
                if(response != null &&  response.data != null){
                    partnerView.setStatisticData(response.data);

                }

            }
        });
    }

    @Override
    public void distributorList(int level, String queryCondition, int pageNo, int PAGE_SIZE) {
        Map<String, String> paras = new HashMap<>();
        paras.put("ut", OdyApplication.getValueByKey("token",""));
        // Empty search text is left out, so the server receives no filter parameter at all.
        if(!StringUtils.isEmpty(queryCondition)){
            paras.put("queryCondition", queryCondition);
        }
        paras.put("level", String.valueOf(level));
        paras.put("pageNo", String.valueOf(pageNo));
        paras.put("pageSize", String.valueOf(PAGE_SIZE));

        OkHttpManager.getAsyn(DesConstants.DISTRIBUTOR_LIST, paras, new OkHttpManager.ResultCallback<DistributorListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // null tells the view the request failed, which makes it step pageNo back.
                partnerView.setDistributerAdapter(null);
            }

            @Override
            public void onResponse(DistributorListBean response) {
                // Each level of nesting is checked. A reply missing any of them leaves the view
                // untouched.
                if(response != null &&  response.data != null && response.data.data != null){
                    partnerView.setDistributerAdapter(response.data.data);//刷新适配器
                }
            }
        });
    }
}
