/*
 * Builds a compact popup menu by inflating one row per bean into a vertical container and sizing
 * the window to that content. Each row's click listener captures its index and forwards it to the
 * current listener, which may be set or replaced at any time after construction.
 */
package com.garlavio.p2p.views.basepopupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.R;

import java.util.List;

/**
 * Drop-down menu with one row (icon and label) per {@link MenuPopBean}; a tap reports the row's
 * position. The menu stays open until the caller or an outside touch closes it.
 */
public class SelectMenu extends PopupWindow {
    private clickSelectMenuListener mListener;

    public SelectMenu(Context context, List<MenuPopBean> items) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.views_select_menu, null);
        for (int i = 0; i < items.size(); i++) {
            // Inflated against the container with attachToRoot false, so the row keeps its layout
            // params but is added explicitly further down.
            View row = inflater.inflate(R.layout.views_select_menu_item, content, false);
            ((ImageView) row.findViewById(R.id.iv_menu_icon)).setImageResource(items.get(i).picRes);
            ((TextView) row.findViewById(R.id.tv_menu_content)).setText(items.get(i).content);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after construction still
                    // receives clicks; with none set, the tap is ignored.
                    if (mListener != null) mListener.click(position);
                }
            });
            content.addView(row);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only what the menu layout draws itself is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setClickSelectListener(clickSelectMenuListener listener) {
        mListener = listener;
    }

    public interface clickSelectMenuListener {
        void click(int position);
    }
}
