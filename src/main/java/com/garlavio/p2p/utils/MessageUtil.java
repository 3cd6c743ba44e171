/*
 * Builds a popup menu from three parallel arrays (labels, route keys and drawable ids) and hands
 * it to PopupUtils to show against an anchor view. setMegScan supplies fixed entries, while
 * setMessageutile pairs the arrays by index, so row order follows array order.
 */
package com.garlavio.p2p.utils;

import android.content.Context;
import android.view.View;

import com.garlavio.haihang.home.utils.PopupUtils;
import com.garlavio.p2p.R;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;

import java.util.ArrayList;
import java.util.List;

/** The overflow menu under a title-bar button: rows of icon and label, each opening its route. */
public class MessageUtil {

    /** Menu with "message" and "scan". */
    public static void setMegScan(Context context, View anchor) {
        // The first label comes from resources, but the route keys are fixed strings, so
        // translating a label never changes where its row leads.
        setMessageutile(context, anchor, new String[]{context.getString(R.string.message), "扫码"},
                new String[]{"message", "sweep"}, new int[]{R.drawable.ic_message, R.drawable.ic_scan});
    }

    /**
     * The from argument is ignored, and this shows the same menu as the two-argument overload.
     */
    public static void setMegScan(Context context, View anchor, String from) {
        setMegScan(context, anchor);
    }

    /** labels[i] with icons[i] opens routes[i]. */
    public static void setMessageutile(Context context, View anchor, String[] labels, String[] routes, int[] icons) {
        List<MenuPopBean> menu = new ArrayList<>();
        // The loop length comes from labels only. routes and icons must be at least as long, or an
        // ArrayIndexOutOfBoundsException is thrown, and any extra entries in them are dropped.
        for (int i = 0; i < labels.length; i++) {
            menu.add(new MenuPopBean(icons[i], labels[i], routes[i]));
        }
        PopupUtils.getInstance().showShareAnd(context, anchor, menu);
    }
}
