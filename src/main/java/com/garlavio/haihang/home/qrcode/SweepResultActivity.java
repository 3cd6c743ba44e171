/*
 * Shows a web page whose address comes from the "url" extra of the launching intent, in a WebView
 * with JavaScript enabled and cache-first loading.
 */
package com.garlavio.haihang.home.qrcode;

import android.content.Context;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.BaseActivity;

public class SweepResultActivity extends BaseActivity {

    private WebView web_show;
    private String url;

    @Override
    public int bindLayout() {
        return R.layout.activity_sweepresult;
    }

    @Override
    public void initView(View view) {

        web_show = (WebView) view.findViewById(R.id.web_show);

        WebSettings webSettings = web_show.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it has expired and uses the network
        // only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    public void doBusiness(Context mContext) {

        url = getIntent().getStringExtra("url");

        // Only http or https addresses are loaded; a missing extra or any other scheme leaves the
        // page blank. This relies on initView having already set web_show.
        if (URLUtil.isNetworkUrl(url)) {
            web_show.loadUrl(url);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

}
