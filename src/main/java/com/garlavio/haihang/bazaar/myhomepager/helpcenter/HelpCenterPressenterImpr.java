/*
 * Fetches help categories over HTTP and hands them to a HelpCenterView. getDolphinAdList shows the
 * loading indicator, sends an asynchronous GET with categoryCode set to help, passes a non-null
 * data list to getHelpList, and hides the indicator in onFinish.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpCenterPressenterImpr implements HelpCenterPressenter {
    HelpCenterView mView;

    public HelpCenterPressenterImpr(HelpCenterView helpCenterView) {
        this.mView = helpCenterView;
    }

    @Override
    public void getDolphinAdList() {
        Map<String, String> map = new HashMap<>();
        map.put("categoryCode", "help");
        // Loading is shown before the request is sent, and onFinish hides it again.
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.DOLPHIN_ADLIST, map, new OkHttpManager.ResultCallback<HelplListBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(HelplListBean bean) {
                if (bean != null){
                    // Both the bean and its data list must be non-null; an empty list is still
                    // passed on.
                    if (bean.getData() != null){
                        List<HelplListBean.Data> datas = bean.getData();
                        mView.getHelpList(datas);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });
    }
}
