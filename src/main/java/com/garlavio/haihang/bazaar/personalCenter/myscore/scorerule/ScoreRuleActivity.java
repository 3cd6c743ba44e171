/*
 * Score-rule page built on the agreement page. It fetches the ad entry for the credit rule and
 * stores its link in the inherited linkUrl, sets flag to 2 before the parent's initView runs, and
 * then retitles and restyles the shared header.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore.scorerule;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.login.register1.registerAgreement.AgreementActivity;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分规则页面
 */
public class ScoreRuleActivity extends AgreementActivity {
    @Override
    public void initView(View view) {
        // The fetch starts before super.initView, and linkUrl is assigned only when the callback
        // delivers a response.
        getScoreRule();
        // Assigned before super.initView so the parent's setup already sees 2.
        flag = 2;
        super.initView(view);
        // These run after super.initView, so they are the last values applied to the inherited
        // header views.
        tv_name.setText("积分规则");
        tv_name.setTextColor(getResources().getColor(R.color.textColor3));
        v_divide_line.setVisibility(View.VISIBLE);
    }


    public void getScoreRule() {
        Map<String, String> params = new HashMap<>();
        params.put("adCode", "credit_rule");
        params.put("pageCode", "APP_HOME");
        // Platform is sent as the string "3".
        params.put("platform", "3");

        OkHttpManager.getAsyn(Constants.AD_LIST_NEW,params,
                new OkHttpManager.ResultCallback<ScoreRuleBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        super.onFailed(code, message);
                    }

                    @Override
                    public void onResponse(ScoreRuleBean bean) {
                        // Each link in the chain is null-checked, and only the first rule's
                        // linkUrl is taken; an empty or missing list leaves linkUrl unchanged.
                        if (bean != null && bean.data != null && bean.data.credit_rule != null && bean.data.credit_rule.size() > 0) {
                            linkUrl = bean.data.credit_rule.get(0).linkUrl;
                        }
                    }
                });
    }
}
