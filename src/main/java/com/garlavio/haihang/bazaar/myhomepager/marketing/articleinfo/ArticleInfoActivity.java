/*
 * Screen that shows a single article. It reads the article id and an ownership flag from the
 * launching intent and asks ArticleInfoPressenterImpr for the detail. It then fills the title,
 * category, date and a WebView with the returned HTML. A custom chrome client handles fullscreen
 * video: it moves the video view into a separate frame, hides the page and turns the screen
 * landscape, and the back key or onHideCustomView reverses these steps. The lifecycle methods
 * pause and resume the WebView, and onDestroy blanks and destroys it, leaving the field null. The
 * share button opens a share popup for logged-in users and sends everyone else to login.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.DateTimeUtils;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import welsalor.SharePopupWindow;

import java.net.URL;

public class ArticleInfoActivity extends BaseActivity implements ArticleInfoView, View.OnClickListener {
    private FrameLayout video_fullView;// 全屏时视频加载view
    /**
     * Holds the fullscreen video view while one is shown, and is null otherwise. Whether it is
     * non-null is what inCustomView, and therefore the back key, checks.
     */
    private View xCustomView;
    private myWebChromeClient xwebchromeclient;
    TextView tv_read_count, tv_articel_center, tv_readtime, tv_essayinfo_titile;
    ArticleInfoPressenter mPressenter;
    /**
     * Replaced in initPresenter by the intent extra, which is null when the extra is absent.
     */
    String articleID = "";
    Spanned SP;
    Handler hd = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            tv_articel_center.setText(SP);
        }
    };
    ImageView img_finish_icon, img_essay_share;
    WebView article_info_webview;
    int isMy;//0是别人分享的的文章 1是我的

    @Override
    public int bindLayout() {
        return R.layout.activity_essay_info;
    }

    @Override
    public void initPresenter() {
        articleID = getIntent().getStringExtra("articleID");
        // This is -1 when the extra is missing. doBusiness hides the share button only for 0, so
        // both -1 and 1 leave it visible.
        isMy = getIntent().getIntExtra("isMy", -1);
        mPressenter = new ArticleInfoPressenterImpr(this);
        // The request starts here and its result arrives later, asynchronously, in
        // getArticleInfoBean.
        mPressenter.getArticleDetail(articleID);
    }

    @Override
    public void initView(View view) {
        tv_read_count = (TextView) view.findViewById(R.id.tv_read_count);
        tv_articel_center = (TextView) view.findViewById(R.id.tv_articel_center);
        tv_readtime = (TextView) view.findViewById(R.id.tv_readtime);
        tv_essayinfo_titile = (TextView) view.findViewById(R.id.tv_essayinfo_titile);

        img_finish_icon = (ImageView) view.findViewById(R.id.img_finish_icon);
        img_essay_share = (ImageView) view.findViewById(R.id.img_essay_share);
        img_finish_icon.setOnClickListener(this);
        img_essay_share.setOnClickListener(this);
        article_info_webview = (WebView) view.findViewById(R.id.article_info_webview);
        video_fullView = (FrameLayout) view.findViewById(R.id.video_fullView);
        // These settings let the article HTML run scripts and zoom, and scale the page to fit the
        // screen.
        article_info_webview.getSettings().setJavaScriptEnabled(true);
        article_info_webview.getSettings().setSupportZoom(true);
        article_info_webview.getSettings().setUseWideViewPort(true);//支持双击缩放
        article_info_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容自适应
        article_info_webview.getSettings().setLoadWithOverviewMode(true);
        // The chrome client is kept in a field so that hideCustomView can call its
        // onHideCustomView directly.
        xwebchromeclient = new myWebChromeClient();
        article_info_webview.setWebChromeClient(xwebchromeclient);
        article_info_webview.setWebViewClient(new myWebViewClient());

    }


    @Override
    public void doBusiness(Context mContext) {

        pageCode = 4;
        if (isMy == 0) {
            img_essay_share.setVisibility(View.INVISIBLE);
        } else {
            img_essay_share.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getArticleInfoBean(ArticleInfoBean.Data data) {
        tv_essayinfo_titile.setText(data.getTitle());
        // A null category is shown as empty text.
        if (data.getCategoryName() != null) {
            tv_read_count.setText(data.getCategoryName());
        } else {
            tv_read_count.setText("");
        }

        tv_readtime.setText(DateTimeUtils.formatDateTime(data.getUpdateTime(), "yyyy-MM-dd"));

        // The reply can arrive after onDestroy has set the WebView field to null. In that case the
        // content load is skipped, while the text fields above are still set.
        if (article_info_webview == null) {
            return;
        }
        // The HTML is loaded as UTF-8 with a null base URL.
        article_info_webview.loadDataWithBaseURL(null, data.getContent().toString(), "text/html", "utf-8", null);
    }
    /**
     * Fetches the image at the source URL on the calling thread, and returns null if creating the
     * URL or reading the stream throws. Its bounds are set to three times the intrinsic size; for
     * example, a 100x50 image gets bounds of 300x150.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            URL url = null;
            Drawable d = null;
            try {
                Log.i("RG","source---?>>>"+source);
                url = new URL(source);
                Log.i("RG","url---?>>>"+url);
                d = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (d != null) {
                d.setBounds(0, 0, d.getIntrinsicWidth() * 3, d.getIntrinsicHeight() * 3);
            }
            Log.i("RG","url---?>>>"+url);
            return d;
        }
    };

    @Override
    public void resume() {
        // Portrait is forced unless landscape was requested, which onShowCustomView does for
        // fullscreen video.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void destroy() {
        article_info_webview.destroy();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_essay_share://分享
                // Only logged-in users can share, and the login state defaults to false when it is
                // not stored. The popup is given the article id as text.
                if (OdyApplication.getValueByKey("loginState", false)) {
                    SharePopupWindow shareWindow = new SharePopupWindow(getContext(), 5, articleID + "");
                    shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                } else {
                    JumpUtils.ToActivity("login");
                }
                break;

            case R.id.img_finish_icon://返回
                finish();
                break;
        }
        // The click is reported to the analytics helper after the switch, for every clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Swaps the page for a fullscreen video view and back, and supplies the view shown while a
     * video loads.
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            ArticleInfoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            article_info_webview.setVisibility(View.INVISIBLE);
            // When a fullscreen view is already shown, the new one is refused through its
            // callback, so the frame never holds more than one.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            xCustomView = view;
            video_fullView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {

            // With no fullscreen view there is nothing to undo, so orientation and visibility stay
            // unchanged.
            if (xCustomView == null)
                return;
            // Hide the custom view.
            ArticleInfoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            video_fullView.removeView(xCustomView);
            // Clearing the field makes inCustomView false, so the next back press closes the page.
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            article_info_webview.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {

            // The progress view is inflated on the first call and the same instance is returned on
            // later calls.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    }


    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        // Portrait is requested here as well, even when onHideCustomView returned early because no
        // fullscreen view was shown.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected void onResume() {
        super.onResume();
        article_info_webview.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one, so
        // these calls must stay paired with onPause.
        article_info_webview.resumeTimers();
        // This is the same orientation rule as in resume: any orientation other than landscape is
        // switched to portrait.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        article_info_webview.onPause();
        article_info_webview.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check allows for the field having been cleared already. A blank page is loaded
        // before the clients are detached and the WebView is destroyed, which stops the article
        // content first.
        if (article_info_webview != null) {
            article_info_webview.loadUrl("about:blank");
            article_info_webview.stopLoading();
            article_info_webview.setWebChromeClient(null);
            article_info_webview.setWebViewClient(null);
            article_info_webview.destroy();
            article_info_webview = null;
        }
    }

    public class myWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键：全屏播放视频时先退出全屏，否则直接关闭页面
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else {
                article_info_webview.loadUrl("about:blank");
                finish();
            }
        }
        // Keys other than back, and a back press that has already called finish, are reported as
        // not handled.
        return false;
    }
}
