/*
 * Reads the screen size and status bar height in pixels. Both size methods ask the WindowManager
 * for the default display's metrics. The dialogs here use the width and height to size their
 * panels.
 */
package com.garlavio.p2p.check.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;// 屏幕宽度
    }

    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int toptitle = 0;


    public static int toptitle2 = 0;

    public static int getStatusHeight(Context context) {

        // Stays -1 if the reflective lookup below throws. On success the pixel height is also
        // written to toptitle.
        int statusHeight = -1;
        try {
            // Reads the status_bar_height id from the platform's internal R$dimen class, then
            // resolves it to pixels through this context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
            toptitle = statusHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
