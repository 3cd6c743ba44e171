/*
 * Extends WebFragment to hide the title and send every link tap away from the embedded WebView:
 * http and https URLs open through JumpUtils.ToWebActivity, anything else through
 * JumpUtils.ToActivity. It also shows and hides the loading indicator around each page load. When
 * a page finishes, it updates the back control and records whether the URL looks like an article,
 * storing its id in arcId.
 */
package com.garlavio.p2p.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.webactivity.WebFragment;

public class NoTitleWebFragment extends WebFragment {

    @Override
    public void initView(View view) {
        super.initView(view);

        setNotitle(true);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        // A WebView keeps only one WebViewClient, so installing this one after super.doBusiness
        // replaces any client the parent set.
        web_show.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().getUserAgentString();

                // startsWith("http") matches both http and https URLs.
                if (url.startsWith("http")) {
                    JumpUtils.ToWebActivity("h5",url, 4, -1, "");
                } else {
                    JumpUtils.ToActivity(url);
                }
                // Returning true tells the WebView not to load the URL itself, so the page shown
                // here never navigates on a link tap.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                Log.d("dev-tag","onPageStarted"+System.currentTimeMillis());
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                Log.d("dev-tag","onPageFinished"+System.currentTimeMillis());
                super.onPageFinished(view, url);

                showBack(web_show.canGoBack());

                // isArcFlag is recomputed on every finished page, so it reflects only the most
                // recent URL.
                if(url.contains("/article/") && url.length() - 5 >= url.lastIndexOf("/") + 1){//标识能进入内容发布网址
                    isArcFlag = true;
                    // Takes the last path segment and drops its final five characters. For example
                    // ".../article/123.html" gives "123". A segment shorter than five characters
                    // is not treated as an article.
                    arcId = url.substring(url.lastIndexOf("/") + 1, url.length() - 5);

                }else{
                    isArcFlag = false;
                }
            }
        });



    }
}
