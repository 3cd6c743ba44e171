/*
 * Shows one web page full screen. initView reads the intent extras and binds the views, then
 * WebPages.setUp installs the shared client with this activity as Host, and doBusiness loads the
 * url afterwards. WebPages calls back pageFinished each time a page finishes. That callback
 * records whether the page is an article and may show the page's own title. The WebView is
 * released in destroy.
 */
package com.garlavio.p2p.webactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;

/**
 * The H5 screen (route "h5"): extras "url", "title" and "help" (1: help page, its menu offers
 * sharing). The back arrow goes back in the page history, then closes the screen.
 */
public class WebActivity extends BaseActivity implements WebPages.Host {
    protected WebView web_show;
    protected ImageView iv_menu_more;
    protected TextView tv_web_title;
    protected String url;
    protected String title;
    protected int help;
    /** Whether the page is an article (then arcId is its id). */
    protected boolean isArcFlag;
    protected String arcId;

    @Override
    public int bindLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(View view) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        help = getIntent().getIntExtra("help", 0);
        web_show = (WebView) view.findViewById(R.id.web_show);
        iv_menu_more = (ImageView) view.findViewById(R.id.iv_menu_more);
        tv_web_title = (TextView) view.findViewById(R.id.tv_web_title);
        tv_web_title.setText(title);
        view.findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs after the views are bound, because the client calls back into this activity for
        // loading and page-finished events.
        WebPages.setUp(web_show, this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        // A missing or empty url leaves the WebView blank, since nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            web_show.loadUrl(url);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        web_show.destroy();
    }

    @Override
    public void onBackPressed() {
        // Each press steps back one page. The screen closes only when the WebView has no history
        // left. For example, after opening a page and following two links, the third press closes.
        if (web_show.canGoBack()) {
            web_show.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void pageFinished(String url, String pageTitle) {
        // Recomputed for every finished page, so moving from an article to another page clears
        // arcId and the flag.
        arcId = WebPages.articleId(url);
        isArcFlag = arcId != null;
        // A title extra always wins. The page's own title shows only when no title was passed, and
        // an empty page title leaves the bar unchanged.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
            tv_web_title.setText(pageTitle);
        }
    }

    /** The page asked to share (url, title, description, pic); screens with a share menu show it. */
    @Override
    public void share(UrlBean bean) {
    }
}
