/*
 * Opens WebActivity through a subclass that records what it is asked to share, and drives its
 * WebViewClient directly: the page and title come from the Intent, ordinary links stay in the
 * WebView, a share link with the app scheme is consumed and decoded, and onPageFinished sets and
 * clears the article flag.
 */
package com.garlavio.p2p.webactivity;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.garlavio.p2p.base.OdyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 screen loads the page it is opened on, keeps web links in place, hands a share link to
 * the screen and knows an article page by its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class WebActivityTest {

    /**
     * Overrides share to keep the bean, so the test can read it instead of the activity acting on
     * it.
     */
    public static class SharingWebActivity extends WebActivity {
        UrlBean shared;

        @Override
        public void share(UrlBean bean) {
            shared = bean;
        }
    }

    @Test
    public void loadsThePageAndHandlesItsLinks() {
        // Static, so it is set before the activity starts; the share link below uses this scheme.
        OdyApplication.SCHEME = "jkl";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingWebActivity.class)
                .putExtra("url", "https://m.shop.example/my/bill.html")
                .putExtra("title", "账单");
        SharingWebActivity activity = Robolectric.buildActivity(SharingWebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.web_show);
        assertEquals("https://m.shop.example/my/bill.html", web.getLastLoadedUrl());
        assertEquals("账单", activity.tv_web_title.getText().toString());

        WebViewClient client = web.getWebViewClient();
        // false means the WebView loads the link itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.web_show, "https://m.shop.example/group/my-group.html"));
        assertTrue(client.shouldOverrideUrlLoading(activity.web_show,
                "jkl://share?url=https%3A%2F%2Fm.shop.example%2Fp.html&title=Tea&description=Green&pic=p.png"));
        assertEquals("https://m.shop.example/p.html", activity.shared.url);
        assertEquals("Tea", activity.shared.title);
        assertEquals("Green", activity.shared.description);

        // For an article URL, the number in the page name, 1022077, becomes arcId.
        client.onPageFinished(activity.web_show, "https://m.shop.example/cms/view/h5/article/1022077.html");
        assertTrue(activity.isArcFlag);
        assertEquals("1022077", activity.arcId);
        client.onPageFinished(activity.web_show, "https://m.shop.example/my/bill.html");
        assertFalse(activity.isArcFlag);
    }
}
