/*
 * Shared WebView wiring for both H5 screens. setUp applies the settings and installs a client that
 * sorts every navigation into a web load, a share request or an in-app jump, and reports page
 * start and finish to the Host. articleId derives the article id that hosts store for each
 * finished page.
 */
package com.garlavio.p2p.webactivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;

/**
 * How the H5 screens (WebActivity, WebFragment) run their WebView: web pages open in place, an
 * app link "<scheme>://share?url=&title=&description=&pic=" asks the screen to share, any other
 * app link opens its screen; the loading dialog runs while a page loads.
 */
class WebPages {

    interface Host extends BaseView {
        void pageFinished(String url, String title);

        void share(UrlBean bean);
    }

    @SuppressLint("SetJavaScriptEnabled")
    static void setUp(WebView web, final Host host) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The WebView's default user agent stays unless the application has one set.
        if (!TextUtils.isEmpty(OdyApplication.USER_AGENT)) {
            settings.setUserAgentString(OdyApplication.USER_AGENT);
        }
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself. Everything
                // else is handled below, and returning true cancels the load.
                if (url.startsWith("http")) {
                    return false;
                }
                // The share prefix is checked first, so a share link never reaches the generic
                // jump.
                if (url.startsWith(OdyApplication.getRouterUrl("share"))) {
                    host.share(JumpUtils.getUrlBean(url));
                } else {
                    JumpUtils.ToActivity(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                host.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                host.hideLoading();
                // hideLoading runs before pageFinished, so the host's handler runs with the
                // loading dialog already closed.
                host.pageFinished(url, view.getTitle());
            }
        });
    }

    /** The article id of an article page (".../article/123.html" gives "123"), else null. */
    static String articleId(String url) {
        if (url == null || !url.contains("/article/") || !url.endsWith(".html")) {
            return null;
        }
        // Takes the text after the last slash and cuts the five characters of ".html". For
        // example, "/article/123.html" gives "123", and "/article/.html" gives an empty string,
        // not null.
        return url.substring(url.lastIndexOf("/") + 1, url.length() - 5);
    }
}
