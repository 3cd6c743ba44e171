/*
 * Embeds a web page in another screen, using the same layout and WebPages client as the activity.
 * The url may arrive before or after the view exists. setUrl stores it and loads at once only
 * while the WebView is live; otherwise doBusiness loads it. After every page finishes,
 * pageFinished updates the article id, overwrites the title with the page's title, and shows the
 * back arrow only when there is history to return to.
 */
package com.garlavio.p2p.webactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseFragment;

/**
 * An H5 page inside a screen: setUrl loads it (now or once the view is made). The back arrow,
 * shown while the page has history (showBack), goes back in it.
 */
public class WebFragment extends BaseFragment implements WebPages.Host {
    protected WebView web_show;
    protected ImageView iv_menu_more;
    protected TextView tv_web_title;
    protected View rl_web_title;
    protected View iv_web_back;
    protected String url;
    /** Whether the page is an article (then arcId is its id). */
    protected boolean isArcFlag;
    protected String arcId;

    @Override
    public int bindLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(View view) {
        web_show = (WebView) view.findViewById(R.id.web_show);
        iv_menu_more = (ImageView) view.findViewById(R.id.iv_menu_more);
        tv_web_title = (TextView) view.findViewById(R.id.tv_web_title);
        rl_web_title = view.findViewById(R.id.rl_web_title);
        iv_web_back = view.findViewById(R.id.iv_web_back);
        iv_web_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the activity, a tap with no history does nothing, and the fragment never
                // closes itself.
                if (web_show.canGoBack()) {
                    web_show.goBack();
                }
            }
        });
        // Hidden until a finished page reports history, so the first page offers no back step.
        showBack(false);
        WebPages.setUp(web_show, this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        if (!TextUtils.isEmpty(url)) {
            web_show.loadUrl(url);
        }
    }

    public void setUrl(String url) {
        this.url = url;
        // web_show is null before initView and after onDestroyView. A url set then is only stored,
        // and the next doBusiness loads it.
        if (web_show != null && !TextUtils.isEmpty(url)) {
            web_show.loadUrl(url);
        }
    }

    /** Hides (true) or shows the title bar. */
    public void setNotitle(boolean notitle) {
        // Needs the view to exist, because rl_web_title is only assigned in initView.
        rl_web_title.setVisibility(notitle ? View.GONE : View.VISIBLE);
    }

    public void showBack(boolean show) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift when the
        // arrow appears.
        iv_web_back.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        web_show.destroy();
        // Cleared so that a later setUrl sees null and only records the url, instead of loading
        // into a destroyed WebView.
        web_show = null;
        super.onDestroyView();
    }

    @Override
    public void pageFinished(String url, String pageTitle) {
        arcId = WebPages.articleId(url);
        isArcFlag = arcId != null;
        // Always replaces the title, even with an empty page title.
        tv_web_title.setText(pageTitle);
        showBack(web_show.canGoBack());
    }

    /** The page asked to share (url, title, description, pic); fragments with a share menu show it. */
    @Override
    public void share(UrlBean bean) {
    }
}
