// Stand-in for the AndRouter library (not served by any registry): opens the activity registered for a URL, or a browser.
package cn.campusapp.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.BrowserRoute;
import cn.campusapp.router.route.IRoute;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

public class Router {
    private static final Map<String, Class<? extends Activity>> sTable = new HashMap<>();
    private static Context sContext;
    private static boolean sBrowser;

    public static void initActivityRouter(Context context, String scheme, IActivityRouteTableInitializer initializer) {
        sContext = context;
        initializer.initRouterTable(sTable);
    }

    public static void initBrowserRouter(Context context) {
        if (sContext == null) sContext = context;
        sBrowser = true;
    }

    public static IRoute getRoute(String url) {
        return getRoute(sContext, url);
    }

    public static boolean open(String url) {
        return open(sContext, url);
    }

    public static boolean open(Context context, String url) {
        IRoute route = getRoute(context, url);
        return route != null && route.open();
    }

    private static IRoute getRoute(Context context, String url) {
        if (url == null) return null;
        int q = url.indexOf('?');
        Class<? extends Activity> target = sTable.get(q < 0 ? url : url.substring(0, q));
        if (target != null) return new ActivityRoute(context, url, target);
        String scheme = Uri.parse(url).getScheme();
        if (sBrowser && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return new BrowserRoute(context, url);
        }
        return null;
    }
}
