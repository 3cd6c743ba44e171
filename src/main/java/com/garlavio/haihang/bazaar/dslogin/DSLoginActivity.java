/*
 * Customizes the shared login screen: after the base class builds its views, it sets flag 1 and
 * shows the third-party login area with its title, leaving only the WeChat entry visible. The
 * other overrides pass straight to the base class or do nothing.
 */
package com.garlavio.haihang.bazaar.dslogin;

import android.content.Context;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.login.login.LoginActivity;
import com.garlavio.p2p.login.login.LoginBean;

public class DSLoginActivity extends LoginActivity {
    @Override
    public void initView(View view) {
        // Base setup must run first so the inherited third-party views exist before their
        // visibility is changed.
        super.initView(view);
        setFlag(1);
        ll_third_logos.setVisibility(View.VISIBLE);

        ll_third_logos_title.setVisibility(View.VISIBLE);

        ll_sina_weibo.setVisibility(View.GONE);
        ll_zhifubao.setVisibility(View.GONE);
        ll_qq.setVisibility(View.GONE);
        ll_wechat.setVisibility(View.VISIBLE);

        tv_third_logos_title.setText(getResources().getString(R.string.third_logos_title));
    }

    @Override
    public void destroy() {
        super.destroy();
    }




    @Override
    public void setAlias(String alias) {
        super.setAlias(alias);
    }

    @Override
    public void loginResult(LoginBean loginBean) {
        super.loginResult(loginBean);
    }


    @Override
    public void doBusiness(Context mContext) {

    }

}
