// Stand-in for the AndRouter library (not served by any registry): starts the activity of a route, query as String extras, the URL as extra "key_and_activity_router_url".
package cn.campusapp.router.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ActivityRoute implements IRoute {
    private final Context context;
    private final String url;
    private final Class<? extends Activity> target;
    private Bundle params;
    private Activity forResultActivity;
    private int requestCode;

    public ActivityRoute(Context context, String url, Class<? extends Activity> target) {
        this.context = context;
        this.url = url;
        this.target = target;
    }

    public ActivityRoute withParams(Bundle bundle) {
        params = bundle;
        return this;
    }

    public ActivityRoute withOpenMethodStartForResult(Activity activity, int requestCode) {
        forResultActivity = activity;
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public boolean open() {
        Context from = forResultActivity != null ? forResultActivity : context;
        Intent intent = new Intent(from, target);
        Uri uri = Uri.parse(url);
        intent.putExtra("key_and_activity_router_url", url);
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        if (params != null) intent.putExtras(params);
        try {
            if (forResultActivity != null) {
                forResultActivity.startActivityForResult(intent, requestCode);
            } else {
                if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                from.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
