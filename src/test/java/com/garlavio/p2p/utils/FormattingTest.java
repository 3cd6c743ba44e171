/*
 * Pins the exact strings that UiUtils, NumberParseUtil, DateTimeUtils and DateUtils produce,
 * because screens show them unchanged. Money has two decimals and a ¥ prefix, and counts feed the
 * cart badge. Dates are compared with a Calendar in the default time zone, so the formatters must
 * use the same zone.
 */
package com.garlavio.p2p.utils;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How prices, badges, dates and count-downs are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormattingTest {

    @Test
    public void moneyHasTwoDecimalsAndTheYuanSign() {
        // getDoubleForDouble only fixes two decimals and takes a double or a String;
        // getMoneyDouble, getMoney and getLineMoney also add the ¥ sign. The first argument of
        // getMoney and getLineMoney may be null here.
        assertEquals("12.50", UiUtils.getDoubleForDouble(12.5));
        assertEquals("0.10", UiUtils.getDoubleForDouble("0.1"));
        assertEquals("¥1234.00", UiUtils.getMoneyDouble(1234));
        assertEquals("¥9.90", UiUtils.getMoney(null, 9.9).toString());
        assertEquals("¥9.90", UiUtils.getMoney(null, "9.9").toString());
        assertEquals("¥3.00", UiUtils.getLineMoney(null, 3).toString());
        // Unparsable or null text parses to 0.0 instead of throwing.
        assertEquals(0.0, NumberParseUtil.parseDouble("abc"), 0);
        assertEquals(0.0, NumberParseUtil.parseDouble(null), 0);
        assertEquals(18.8, NumberParseUtil.parseDouble("18.8"), 0);
        // getString maps null, and also text that is only a space, to "0".
        assertEquals("0", UiUtils.getString(null));
        assertEquals("0", UiUtils.getString(" "));
    }

    @Test
    public void badgeShowsTheCountUpTo99AndHidesAtZero() {
        TextView badge = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        UiUtils.setCareNum(5, badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        // The three-argument form caps the label: 120 shows "99+".
        UiUtils.setCareNum(120, 0, badge);
        assertEquals("99+", badge.getText().toString());
        // Zero hides the badge with GONE rather than INVISIBLE, so it takes no room.
        UiUtils.setCareNum(0, badge);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void datesAndCountDowns() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so t is exactly 05:06:07 with nothing
        // left over from the current time.
        c.clear();
        c.set(2021, Calendar.MARCH, 4, 5, 6, 7);
        long t = c.getTimeInMillis();
        assertEquals("2021-03-04 05:06:07", DateTimeUtils.formatDateTime(t));
        assertEquals("2021.03.04", DateTimeUtils.formatDateTime(t, "yyyy.MM.dd"));
        assertEquals("2021-03-04 05:06:07", DateUtils.getTodayTime(t));
        // getTomorrowTime returns the given day's date, not the next day's.
        assertEquals("2021-03-04", DateUtils.getTomorrowTime(t));

        // formatTime leaves out hours below one hour and drops partial seconds. 1,799,999 ms is 29
        // min 59.999 s and shows 29:59; 3,605,000 ms is 1 h 0 min 5 s and shows 01:00:05.
        assertEquals("29:59", DateTimeUtils.formatTime(1_799_999));
        assertEquals("01:00:05", DateTimeUtils.formatTime(3_605_000));

        // the bill search's picker writes dates without zero padding
        c.set(2021, Calendar.MARCH, 4, 0, 0, 0);
        // Unpadded 2021-3-4 parses to local midnight. The results compare as numbers, so 3-4 comes
        // before 3-15, and an empty string gives 0 rather than an exception.
        assertEquals(c.getTimeInMillis(), DateUtils.parseDateToTimeMills("2021-3-4"));
        assertTrue(DateUtils.parseDateToTimeMills("2021-3-4") < DateUtils.parseDateToTimeMills("2021-3-15"));
        assertEquals(0, DateUtils.parseDateToTimeMills(""));
    }
}
