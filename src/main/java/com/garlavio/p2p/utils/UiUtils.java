/*
 * Formats amounts through NumberUtils, either plain or prefixed with "¥", and with getMoney the
 * symbol is shrunk by a span. It also offers small view helpers: dp conversion, a count badge, and
 * a TextView that gains a remote icon once Glide delivers the bitmap. getLineMoney(String) parses
 * with NumberParseUtil first, so unparseable text is formatted as 0.
 */
package com.garlavio.p2p.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class UiUtils {

    /** Two decimals, no symbol: 12.5 gives "12.50". */
    public static String getDoubleForDouble(double value) {
        return NumberUtils.getDecimals(value);
    }

    public static String getDoubleForDouble(String value) {
        return NumberUtils.getDecimals(value);
    }

    /** "¥" and two decimals: 12.5 gives "¥12.50". */
    public static String getMoneyDouble(double value) {
        return NumberUtils.getMoneyDecimals(value);
    }

    /** "¥12.50" with a smaller "¥". */
    public static CharSequence getMoney(Context context, double value) {
        return smallSymbol("¥" + NumberUtils.getDecimals(value));
    }

    public static CharSequence getMoney(Context context, String value) {
        return smallSymbol("¥" + NumberUtils.getDecimals(value));
    }

    private static CharSequence smallSymbol(String money) {
        SpannableString span = new SpannableString(money);
        // The span covers index 0 to 1, only the "¥", drawing it at 70% of the text size while the
        // digits stay full size.
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** "¥12.50", plain, for the amount in an order row's line. */
    public static CharSequence getLineMoney(Context context, double value) {
        return getMoneyDouble(value);
    }

    public static CharSequence getLineMoney(Context context, String value) {
        // Null or non-numeric text is shown as an amount of 0 instead of failing.
        return getLineMoney(context, NumberParseUtil.parseDouble(value));
    }

    /** Text of a value for parsing as a number: null or blank gives "0". */
    public static String getString(Object value) {
        // Blank text such as "  " gives "0", but non-blank text comes back untrimmed, so " 5 "
        // stays " 5 ".
        return value == null || value.toString().trim().isEmpty() ? "0" : value.toString();
    }

    public static int dip2px(Context context, int dp) {
        // Same rounding as PxUtils.dipTopx, but using the given context's metrics.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Badge: the count (over 99 as "99+") while it is above min, hidden otherwise. */
    public static void setCareNum(int count, int min, TextView badge) {
        // The count must be strictly above min: with min 0, a count of 0 hides the badge, 99 shows
        // "99" and 150 shows "99+".
        if (count > min) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public static void setCareNum(int count, TextView badge) {
        setCareNum(count, 0, badge);
    }

    /** Shows text, then puts the icon loaded from iconUrl in front of it, as tall as the text. */
    public static void getStringSpan(final TextView textView, final Context context, String iconUrl, final String text) {
        // The plain text appears at once, so the line is readable even if the image never loads.
        textView.setText(text);
        Glide.with(context).load(iconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable icon = new BitmapDrawable(context.getResources(), resource);
                // The icon height equals the text size in pixels, and the width keeps the bitmap's
                // aspect ratio: a 60x30 bitmap with 42px text gets 84x42.
                int height = Math.round(textView.getTextSize());
                // Math.max stops a division by zero for a bitmap of height 0.
                icon.setBounds(0, 0, resource.getWidth() * height / Math.max(resource.getHeight(), 1), height);
                // The image replaces the first of the two leading spaces, and the second leaves a
                // gap before the text.
                SpannableString span = new SpannableString("  " + text);
                span.setSpan(new ImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            }
        });
    }
}
