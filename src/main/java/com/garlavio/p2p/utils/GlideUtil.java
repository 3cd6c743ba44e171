/*
 * Every overload starts from a request built in one place; callers add sizing or caching and then
 * call into, except the ImageView overload, which starts the load itself.
 */
package com.garlavio.p2p.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garlavio.p2p.base.OdyApplication;

/** Glide loads with the app's placeholder (OdyApplication.resPlaceHolder) while loading and on failure. */
public class GlideUtil {

    public static DrawableRequestBuilder<String> display(Context context, String url) {
        return Glide.with(context).load(url).placeholder(OdyApplication.resPlaceHolder).error(OdyApplication.resPlaceHolder);
    }

    public static DrawableRequestBuilder<Integer> display(Context context, int resId) {
        // Resource loads get a placeholder but no error image.
        return Glide.with(context).load(resId).placeholder(OdyApplication.resPlaceHolder);
    }

    /** Decoded at size x size pixels. */
    public static DrawableRequestBuilder<String> display(Context context, String url, int size) {
        // override fixes the decode size whatever the target view's size.
        return display(context, url).override(size, size);
    }

    public static void display(Context context, ImageView imageView, String url) {
        // Starts the load into the view at once.
        display(context, url).into(imageView);
    }

    /** Caches the original image rather than the resized result. */
    public static DrawableRequestBuilder<String> displaySource(Context context, String url) {
        return display(context, url).diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }
}
