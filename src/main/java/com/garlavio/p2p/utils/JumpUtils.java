/*
 * Every public method funnels into route(), which resolves a name or URL to a router route and
 * attaches the Bundle, and then opens that route. Links from ads and other content go through
 * openLink, which separates web pages from route URLs. queryOf parses a URL's query into a map,
 * which getUrlBean and getValueFromUrl read.
 */
package com.garlavio.p2p.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.webactivity.UrlBean;

import java.util.HashMap;
import java.util.Map;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;

/**
 * Opens screens through the router table App registers. A target is a route name ("main") or a whole URL
 * ("jkl://main?x=1", "http://..."); the URL's query and the Bundle reach the screen as extras. The web
 * screen (route "h5") gets the extras "url", "title" and, from ToHelpWebActivity, "help"; the web screen
 * reads no other, so the two int arguments of ToWebActivity go nowhere.
 */
public class JumpUtils {

    private static String routeUrl(String nameOrUrl) {
        // Anything with a scheme passes through unchanged; a bare name such as "main" becomes its
        // registered URL.
        return nameOrUrl.contains("://") ? nameOrUrl : OdyApplication.getRouterUrl(nameOrUrl);
    }

    private static IRoute route(String nameOrUrl, Bundle bundle) {
        IRoute route = Router.getRoute(routeUrl(nameOrUrl));
        // Only activity routes take the Bundle; any other route opens with just its URL's query.
        if (route instanceof ActivityRoute && bundle != null) {
            ((ActivityRoute) route).withParams(bundle);
        }
        return route;
    }

    public static void ToActivity(String nameOrUrl) {
        ToActivity(nameOrUrl, null);
    }

    /** Opens the registered screen (an http URL opens the browser route); an unknown route opens nothing. */
    public static void ToActivity(String nameOrUrl, Bundle bundle) {
        IRoute route = route(nameOrUrl, bundle);
        if (route != null) {
            route.open();
        }
    }

    public static void ToActivityFoResult(String nameOrUrl, Bundle bundle, int requestCode, Activity activity) {
        IRoute route = route(nameOrUrl, bundle);
        // A route that isn't an activity route, including an unknown one, opens nothing here.
        if (route instanceof ActivityRoute) {
            ((ActivityRoute) route).withOpenMethodStartForResult(activity, requestCode).open();
        }
    }

    private static Bundle webBundle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        return bundle;
    }

    public static void ToWebActivity(String url, int type, int flag, String title) {
        ToWebActivity("h5", url, type, flag, title);
    }

    /** Opens the web screen registered under route `key` on url. */
    public static void ToWebActivity(String key, String url, int type, int flag, String title) {
        ToActivity(key, webBundle(url, title));
    }

    public static void ToWebActivity(Context context, String url) {
        // Passes the page in the route URL's query rather than in a Bundle, so no title is set;
        // Uri.encode stops the page's own ? and & from splitting the route's query.
        Router.open(context, OdyApplication.getRouterUrl("h5") + "?url=" + Uri.encode(url));
    }

    /** As ToWebActivity, with the help-page flag (1: menu with home, message and share). */
    public static void ToHelpWebActivity(String key, String url, int type, int flag, String title, int help) {
        Bundle bundle = webBundle(url, title);
        bundle.putInt("help", help);
        ToActivity(key, bundle);
    }

    /** A link is a route URL, an http(s) page for the web screen, or empty (nothing to open). */
    private static void openLink(String link, String title) {
        if (StringUtils.isEmpty(link)) {
            return;
        }
        // Also covers https; only this branch passes the title on.
        if (link.startsWith("http")) {
            ToWebActivity(link, 4, -1, title);
        } else {
            ToActivity(link);
        }
    }

    public static void toActivity(FuncBean.Data.AdSource ad) {
        openLink(ad.linkUrl, ad.name);
    }

    public static void toActivity(String link) {
        openLink(link, "");
    }

    public static void linkJump(String link) {
        openLink(link, "");
    }

    public static void toProductDetailPage(String mpId) {
        Bundle bundle = new Bundle();
        bundle.putString("mpId", mpId);
        ToActivity("productdetail", bundle);
    }

    /** MainActivity on its cart tab: index 3, or 2 while the scan-and-go tab is left out ("isScango_smg"). */
    public static void toHomeShopcartPage() {
        Bundle bundle = new Bundle();
        // true is the default passed when nothing has been stored.
        bundle.putInt("choose_item", OdyApplication.getValueByKey("isScango_smg", true) ? 3 : 2);
        ToActivity("main", bundle);
    }

    public static void toHomeShoppingCartPage(Context context) {
        toHomeShopcartPage();
    }

    public static void toLoginPage() {
        ToActivity("login");
    }

    private static Map<String, String> queryOf(String url) {
        Map<String, String> query = new HashMap<>();
        // No URL, or no '?', gives an empty map.
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return query;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    /** The URL's query parameters as a UrlBean (url, title, description, pic, keyword...). */
    public static UrlBean getUrlBean(String url) {
        // The map passes through a JSON tree, so each query name fills the UrlBean field Gson maps
        // to that name; names with no matching field are ignored.
        return GsonUtils.buildGson().fromJson(GsonUtils.buildGson().toJsonTree(queryOf(url)), UrlBean.class);
    }

    /** The decoded query parameter `key` of url, null when absent. */
    public static String getValueFromUrl(String url, String key) {
        return queryOf(url).get(key);
    }
}
