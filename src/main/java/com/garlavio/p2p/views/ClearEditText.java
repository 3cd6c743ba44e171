/*
 * The clear icon lives in the right compound-drawable slot. Its visibility is recomputed from
 * focus, enabled state and length at construction, on every text change and on every focus change.
 * The touch handler decides whether the icon is showing by checking whether that slot is currently
 * filled.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.garlavio.p2p.R;

/**
 * EditText with a clear icon at its right end while it is focused and holds text; a tap on the
 * icon empties it.
 */
public class ClearEditText extends EditText {
    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = getResources().getDrawable(R.drawable.ic_clearall);
        // setCompoundDrawables does not size drawables, unlike its WithIntrinsicBounds variant, so
        // the bounds are set here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearIcon();
            }
        });
        showClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts only on release, only while the icon is showing, and only within the icon's width
        // from the right padding edge: with width 600, padding 20 and icon 48, x must be at least
        // 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            // Emptying the text triggers afterTextChanged, which hides the icon again.
            setText("");
            // Consumes this release so the base EditText does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showClearIcon() {
        boolean show = isFocused() && isEnabled() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }
}
