/*
 * Builds a bottom popup in code, with a title bar of cancel and confirm and three NumberPicker
 * wheels for year, month and day, configured by Builder. Each wheel change recomputes how many
 * days the chosen month has, so the day wheel never offers a date that does not exist. Confirm
 * formats the values, passes them to the listener, then reads the "isClosePop" preference to
 * decide whether to close.
 */
package com.garlavio.p2p.settings.utils.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyApplication;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom popup with year, month and day wheels. Confirm hands the date to the listener ("yyyy-MM-dd") and
 * closes the popup unless the listener stored "isClosePop" false (to let the user pick again).
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    /**
     * Created once in the constructor; fitDays() reads year and month to set the day wheel's
     * range.
     */
    private final NumberPicker yearPicker, monthPicker, dayPicker;

    private DatePickerPopWin(final Builder b) {
        super(b.context);
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout title = new LinearLayout(context);
        title.setBackgroundColor(b.colorTitleBackground);
        TextView cancel = button(context, b.textCancel, b.colorCancel, b.btnTextSize);
        TextView confirm = button(context, b.textConfirm, b.colorConfirm, b.btnTextSize);
        confirm.setGravity(Gravity.END);
        title.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        title.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);

        Calendar today = Calendar.getInstance();
        // Starts on the current year, capped at maxYear; month and day start on today's values.
        yearPicker = wheel(context, b, b.minYear, b.maxYear, Math.min(today.get(Calendar.YEAR), b.maxYear));
        monthPicker = wheel(context, b, 1, 12, today.get(Calendar.MONTH) + 1);
        dayPicker = wheel(context, b, 1, 31, today.get(Calendar.DAY_OF_MONTH));
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // Any wheel change, even one on the day wheel itself, recomputes the day range.
            p.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
        }
        root.addView(wheels);
        // Run once so the first month shown already has the right day count.
        fitDays();

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background drawable, so only the white content shows.
        setBackgroundDrawable(new ColorDrawable(0));
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
            // Month and day get two digits, so month 3 and day 7 give a string ending in "-03-07";
            // month is already 1-based here.
            b.listener.onDatePickCompleted(year, month, day, String.format(Locale.US, "%d-%02d-%02d", year, month, day));
            // Read after the listener returns, so the listener can store false to keep the popup
            // open.
            if (OdyApplication.getValueByKey("isClosePop", true)) {
                dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, int color, int size) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Padding is in raw pixels, not dp.
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    private static NumberPicker wheel(Context context, Builder b, int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        // Stops the wheels from wrapping, so for example December does not roll on to January.
        p.setWrapSelectorWheel(false);
        // Keeps the wheel's inner text field from taking focus, so tapping it does not open the
        // keyboard.
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker's text colour and size setters exist only from Android Q, so older versions
        // keep the platform style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            p.setTextColor(b.centerTextColor);
            // setTextSize takes pixels, so the sp size is converted with the screen metrics first.
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.viewTextSize, context.getResources().getDisplayMetrics()));
        }
        return p;
    }

    /** The day wheel goes as far as the chosen month has days. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        // Clears every field so that leftover time fields from "now" cannot shift the result.
        c.clear();
        // Uses day 1, since a day past the month's end could roll the calendar into the next
        // month; month is 0-based in Calendar.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Lowering the maximum also pulls a higher current value down, so day 31 becomes 30 when
        // the month changes to April.
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void showPopWin(Activity activity) {
        // Shown at the bottom of the activity's window, not under a particular view.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private int colorTitleBackground = 0xFFFFFFFF, colorConfirm = 0xFF333333, colorCancel = 0xFF999999;
        private int centerTextColor = 0xFF333333;
        private String textConfirm = "确定", textCancel = "取消";
        /**
         * Text sizes are in sp; minYear and maxYear bound the year wheel.
         */
        private int btnTextSize = 16, viewTextSize = 20, minYear = 1900, maxYear = 2100;

        /** type: only the date form (1) is offered. */
        public Builder(int type, Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder colorTitleBackground(int color) {
            colorTitleBackground = color;
            return this;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder viewTextSize(int size) {
            viewTextSize = size;
            return this;
        }

        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        /** The platform wheel draws every row in centerTextColor, with its own divider: this and centerLineTextColor are kept for the callers only. */
        public Builder fourTextColor(int color) {
            return this;
        }

        public Builder centerTextColor(int color) {
            centerTextColor = color;
            return this;
        }

        public Builder centerLineTextColor(int color) {
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
