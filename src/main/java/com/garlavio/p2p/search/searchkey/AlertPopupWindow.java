/*
 * Inflates popup_alert and puts the message in it, wires cancel to dismiss and confirm to the
 * caller's listener, and appears as a full-screen window.
 */
package com.garlavio.p2p.search.searchkey;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.search.R;

/**
 * A question with cancel and confirm; confirm runs the caller's listener, which dismisses the
 * window when its work is done. Without a message it asks whether to clear the search history.
 */
public class AlertPopupWindow extends PopupWindow {

    public AlertPopupWindow(Context context, View.OnClickListener confirmListener) {
        // The two-argument form uses the clear_search_history string as its message.
        this(context, context.getString(R.string.clear_search_history), confirmListener);
    }

    public AlertPopupWindow(Context context, String message, View.OnClickListener confirmListener) {
        super(context);
        // Inflated with no parent, so the root's size comes from the setWidth and setHeight calls
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_alert, null);
        ((TextView) view.findViewById(R.id.tv_alert_message)).setText(message);
        view.findViewById(R.id.tv_alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss the window by itself; SearchActivity's listener calls dismiss
        // after it clears the table.
        view.findViewById(R.id.tv_alert_confirm).setOnClickListener(confirmListener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives key events such as back while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
