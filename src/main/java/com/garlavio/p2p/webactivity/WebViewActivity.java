/*
 * Starts from actionStart with url and title extras, reuses all of WebActivity's behaviour, and
 * only hides the menu.
 */
package com.garlavio.p2p.webactivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A plain web page with a title and no menu.
 */
public class WebViewActivity extends WebActivity {

    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs after super.initView so that iv_menu_more is already bound.
        iv_menu_more.setVisibility(View.GONE);
    }
}
