/*
 * Opens the online-service screen and checks which help page each tab loads. The page currently
 * shown is read from the web view inside the one visible child of the content container. The tabs
 * are tapped in the order third, fourth, second, which ends back on the first page shown.
 */
package com.garlavio.haihang.bazaar.serviceonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

/** Online service ("onlineservice"): its tabs show the store's service pages the ad slots name. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOnlineJobTest extends ShopTest {

    /** The page of the tab's web view that shows now. */
    private static String shownPage(ServiceOnlineActivity page) {
        // Each tab owns a child of this container. Only the visible child is read, and the result
        // is null when none is visible.
        ViewGroup content = (ViewGroup) page.findViewById(R.id.lay_service_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View tab = content.getChildAt(i);
            if (tab.getVisibility() == View.VISIBLE) {
                // Reads the URL the Robolectric shadow last recorded for the web view, not what
                // the page displays.
                return shadowOf((WebView) tab.findViewById(R.id.web_show)).getLastLoadedUrl();
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsServicePage() {
        JumpUtils.ToActivity("onlineservice");
        final ServiceOnlineActivity page = next(ServiceOnlineActivity.class);
        // The refund page is the one shown first, before any tab is tapped.
        waitFor(() -> "https://m.shop.example/help/refund.html".equals(shownPage(page)));
        page.findViewById(R.id.lay_service_third).performClick();
        waitFor(() -> "https://m.shop.example/help/join.html".equals(shownPage(page)));
        page.findViewById(R.id.lay_service_fourth).performClick();
        waitFor(() -> "https://m.shop.example/help/hotline.html".equals(shownPage(page)));
        page.findViewById(R.id.lay_service_second).performClick();
        waitFor(() -> "https://m.shop.example/help/refund.html".equals(shownPage(page)));
        // After all three tabs have been visited there are still only three children, so returning
        // to a tab reuses its view rather than adding another.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.lay_service_content)).getChildCount());
    }
}
