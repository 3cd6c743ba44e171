/*
 * Shows drop-down menus anchored to a view, through one instance created when the class loads.
 * Each show method turns labels and icons into MenuPopBean items and passes them to a SelectMenu.
 * It then registers a click listener that maps the clicked position or item to a JumpUtils route.
 * The menu is shown below the anchor, shifted 55 dp to the left. In the first two methods, entries
 * that need a signed-in user check loginState first and send the user to login otherwise.
 */
package com.garlavio.haihang.home.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.garlavio.haihang.home.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.views.basepopupwindow.MenuPopBean;
import com.garlavio.p2p.views.basepopupwindow.SelectMenu;

import welsalor.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PopupUtils {
    /**
     * Because this is created once at class load, getInstance returns the same object every time,
     * and the field arrays below are shared by every call of the two-argument showShareAnd.
     */
    private static PopupUtils mPopupUtils = new PopupUtils();

    private PopupUtils() {
    }

    public static PopupUtils getInstance() {
        return mPopupUtils;
    }

    /**
     * menuStr and menuRes are read together by index, so they must keep the same length; each
     * holds one entry here, which gives a one-item menu.
     */
    private String[] menuStr = {"消息",};
    private int[] menuRes = {R.drawable.ic_message};

    public void showShareAnd(final Context context, final View view) {
        List<MenuPopBean> menuPopBeen = new ArrayList<>();
        for (int i = 0; i < menuStr.length; i++) {
            MenuPopBean menuPopBean = new MenuPopBean();
            menuPopBean.content = menuStr[i];
            menuPopBean.picRes = menuRes[i];
            menuPopBeen.add(menuPopBean);
        }
        SelectMenu mMenu = new SelectMenu(context, menuPopBeen);
        mMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
            @Override
            public void click(int position) {
                // Position 0 is the message entry: when loginState reads true the message route
                // opens, otherwise the login route opens.
                if (position == 0) {
                    Boolean loginState = OdyApplication.getValueByKey("loginState", false);
                    if (loginState) {
                        JumpUtils.ToActivity("message");
                    } else {
                        JumpUtils.ToActivity("login");
                    }
                }
                if (position == 1) {
                    Boolean loginState = OdyApplication.getValueByKey("loginState", false);
                    if (loginState) {
                        // The share window is shown at the bottom centre of the window that holds
                        // the anchor view.
                        SharePopupWindow customSharePop = new SharePopupWindow(context, 1, "");
                        customSharePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        JumpUtils.ToActivity("login");
                    }
                }
            }
        });
        // The -55 dp x offset, converted to pixels, moves the menu left of the anchor's left edge,
        // and the y offset of 0 places it directly under the anchor.
        mMenu.showAsDropDown(view, PxUtils.dipTopx(-55), 0);
    }

    public void showHomeAndShare(final Context context, final View view) {
        // These locals shadow the fields and build a two-item menu, with home at position 0 and
        // message at position 1.
        String[] menuStr = {context.getString(R.string.home), context.getString(R.string.message)};
        int[] menuRes = {R.drawable.icon_home, R.drawable.ic_message};
        List<MenuPopBean> menuPopBeen = new ArrayList<>();
        for (int i = 0; i < menuStr.length; i++) {
            MenuPopBean menuPopBean = new MenuPopBean();
            menuPopBean.content = menuStr[i];
            menuPopBean.picRes = menuRes[i];
            menuPopBeen.add(menuPopBean);
        }
        SelectMenu mMenu = new SelectMenu(context, menuPopBeen);
        mMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
            @Override
            public void click(int position) {
                if (position == 0){
                    Bundle bundle = new Bundle();
                    // The home entry opens main with choose_item set to 0, the same bundle the
                    // list-driven overload sends for an item whose route is main.
                    bundle.putInt("choose_item", 0);
                    JumpUtils.ToActivity("main", bundle);
                }
                if (position == 1) {
                    Boolean loginState = OdyApplication.getValueByKey("loginState", false);
                    if (loginState) {
                        JumpUtils.ToActivity("message");
                    } else {
                        JumpUtils.ToActivity("login");
                    }
                }
                if (position == 2) {
                    Boolean loginState = OdyApplication.getValueByKey("loginState", false);
                    if (loginState) {
                        SharePopupWindow customSharePop = new SharePopupWindow(context, 1, "");
                        customSharePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        JumpUtils.ToActivity("login");
                    }
                }
            }
        });
        mMenu.showAsDropDown(view, PxUtils.dipTopx(-55), 0);
    }

    /**
     * In this overload the caller's items drive the menu: each item's jumpToStr is the route
     * opened on click, and no login check is made.
     */
    public void showShareAnd(final Context context, final View view, final List<MenuPopBean> data) {
        SelectMenu mMenu = new SelectMenu(context, data);
        mMenu.setClickSelectListener(new SelectMenu.clickSelectMenuListener() {
            @Override
            public void click(int position) {
                // jumpToStr must be non-null because equals is called on it; main gets a
                // choose_item 0 bundle, and any other route is opened with no extras.
                if(data.get(position).jumpToStr.equals("main")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_item", 0);
                    JumpUtils.ToActivity("main", bundle);
                }else {
                    JumpUtils.ToActivity(data.get(position).jumpToStr);
                }

            }
        });
        mMenu.showAsDropDown(view, PxUtils.dipTopx(-55), 0);
    }
}
