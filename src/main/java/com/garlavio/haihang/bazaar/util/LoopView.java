/*
 * Wraps the framework NumberPicker so callers can hand it a list of strings and then work only
 * with list indexes. setDataList must run before setInitPosition so that the index falls inside
 * the new range.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel picker over a list of texts (the framework's NumberPicker); positions are list indexes.
 */
public class LoopView extends NumberPicker {
    private boolean canLoop = true;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so the wheel can only be
        // scrolled, never typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setDataList(List<String> list) {
        // The old texts are cleared first so that a longer new list can widen the range without
        // the picker looking up texts past the end of the old array.
        setDisplayedValues(null);
        setMinValue(0);
        // The list must hold at least one text, because an empty list would give a maximum of -1.
        setMaxValue(list.size() - 1);
        setDisplayedValues(list.toArray(new String[0]));
        // Applied again after the range changes so that the last setCanLoop choice also holds for
        // the new list.
        setWrapSelectorWheel(canLoop);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        setWrapSelectorWheel(canLoop);
    }

    public void setInitPosition(int position) {
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setLoopListener(final LoopScrollListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the new index is passed on. setValue, and so setInitPosition, does not fire
                // this listener; the user's scrolling does.
                listener.onItemSelect(newVal);
            }
        });
    }
}
