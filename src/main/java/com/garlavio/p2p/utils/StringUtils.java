/*
 * Text helpers: null-safe emptiness, digit grouping, and regex validators for mobile number,
 * email, ID card, SMS code and password length. Every validator returns false for null rather than
 * throwing. The EditText helpers attach a watcher, a transformation or an input filter that stays
 * on the field afterwards.
 */
package com.garlavio.p2p.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

public class StringUtils {

    /**
     * Whitespace counts as content, so " " is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** null becomes "", so parts can be joined without "null". */
    public static String checkNotNull(String str) {
        return str == null ? "" : str;
    }

    public static String getString(String str) {
        return checkNotNull(str);
    }

    /** Puts sep after every `every` characters, e.g. ("12345678", 4, " ") gives "1234 5678". */
    public static String stringInsert(String str, int every, String sep) {
        // str must not be null, and every must be positive; with 0, i % every throws an
        // ArithmeticException once i reaches 1.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // The i > 0 check keeps a separator off the front, and none is added after the last
            // group: ("1234", 4, " ") gives "1234".
            if (i > 0 && i % every == 0) {
                sb.append(sep);
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    public static boolean checkMobile(String mobile) {
        // String.matches must cover the whole string, so surrounding spaces or a leading country
        // code make this fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean checkPhone(String phone) {
        // Uses exactly the same rule as checkMobile, so landline formats are rejected.
        return checkMobile(phone);
    }

    public static boolean isEmail(String str) {
        return str != null && str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCard(String str) {
        // Checks only the shape; the final character is not verified as a checksum.
        return str != null && str.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /** SMS codes are 6 digits. */
    public static boolean checkValidateCode(String code) {
        return code != null && code.matches("\\d{6}");
    }

    /** Passwords have 6 to 18 characters. */
    public static boolean checkPsdLength(String psd) {
        // Counts characters only, so any mix of characters is accepted here.
        return psd != null && psd.length() >= 6 && psd.length() <= 18;
    }

    /** Shows the clear button only while the field has text. */
    public static void operateCha(EditText editText, final View clearBtn) {
        // Sets the starting state, because the watcher reacts only to later edits.
        clearBtn.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        // Each call adds another watcher, so calling this twice on one field leaves both attached.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Shows or masks the password, keeping the cursor at the end. */
    public static void psdIsVisiable(EditText editText, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end after swapping the transformation, so typing continues after
        // the last character.
        editText.setSelection(editText.length());
    }

    /** Lets only letters and digits into a password field. */
    public static void limitInputType(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // Appends to the existing filters instead of replacing them, so a length limit set in XML
        // stays in force.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Strips everything except ASCII letters and digits from the inserted span only;
                // the text already in dest is untouched.
                String kept = source.subSequence(start, end).toString().replaceAll("[^0-9a-zA-Z]", "");
                // Returning null accepts the insertion unchanged. Pasting "ab-1" keeps 3 of 4
                // characters, so "ab1" is inserted instead.
                return kept.length() == end - start ? null : kept;
            }
        };
        editText.setFilters(filters);
    }
}
