// Stand-in for the AndRouter library (not served by any registry): opens an http(s) URL with ACTION_VIEW.
package cn.campusapp.router.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserRoute implements IRoute {
    private final Context context;
    private final String url;

    public BrowserRoute(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public boolean open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
