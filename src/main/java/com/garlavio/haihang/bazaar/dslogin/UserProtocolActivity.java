/*
 * Reuses the agreement screen for the user protocol. After the base setup it sets flag 1, sets the
 * header's title and color, shows the divider line, and starts an asynchronous ad-list request for
 * the registration protocol content.
 */
package com.garlavio.haihang.bazaar.dslogin;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.login.register1.registerAgreement.AgreementActivity;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class UserProtocolActivity extends AgreementActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        flag = 1;
        tv_name.setText("用户协议");
        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        v_divide_line.setVisibility(View.VISIBLE);
        getUserProtocol();
    }

    /**
     * Queries the ad list endpoint with adCode reg_protocol, pageCode APP_HOME and platform 3. The
     * request is asynchronous, so initView returns before any result arrives.
     */
    public void getUserProtocol() {
        Map<String, String> par = new HashMap<>();
        par.put("adCode", "reg_protocol");
        par.put("pageCode", "APP_HOME");
        par.put("platform", "3");
        OkHttpManager.getAsyn(Constants.AD_LIST_NEW, par, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {

            }

            @Override
            public void onFailed(String code, String desc) {
                super.onFailed(code, desc);
            }
        });
    }
}
