/*
 * Checks the StringUtils rules with inputs just inside and just outside each limit. It then
 * attaches limitInputType and operateCha to real views to see the text and the clear button change
 * on setText.
 */
package com.garlavio.p2p.utils;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks the login, register, password, address and bank-card forms rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputRulesTest {

    @Test
    public void formChecksAcceptAndRejectTheRightInput() {
        // A mobile number needs exactly 11 digits. 10 or 12 digits fail, 12812345678 fails on its
        // second digit, and null returns false instead of throwing.
        assertTrue(StringUtils.checkMobile("13812345678"));
        assertTrue(StringUtils.checkPhone("19912345678"));
        assertFalse(StringUtils.checkMobile("1381234567"));
        assertFalse(StringUtils.checkMobile("12812345678"));
        assertFalse(StringUtils.checkPhone("138123456789"));
        assertFalse(StringUtils.checkMobile(null));

        assertTrue(StringUtils.isEmail("a.b@example.com"));
        assertFalse(StringUtils.isEmail("Drinks & Snacks"));

        // The 18-character form may end in X, and the 15-digit form also passes; 17 digits fail.
        assertTrue(StringUtils.isIdCard("11010519491231002X"));
        assertTrue(StringUtils.isIdCard("110105491231002"));
        assertFalse(StringUtils.isIdCard("11010519491231002"));

        // The validation code must be exactly six digits.
        assertTrue(StringUtils.checkValidateCode("123456"));
        assertFalse(StringUtils.checkValidateCode("12345"));
        assertFalse(StringUtils.checkValidateCode("12a456"));

        // A password may be 6 to 18 characters long, both ends included.
        assertTrue(StringUtils.checkPsdLength("abc123"));
        assertTrue(StringUtils.checkPsdLength("abcdefghijklmnopqr"));
        assertFalse(StringUtils.checkPsdLength("abc12"));
        assertFalse(StringUtils.checkPsdLength("abcdefghijklmnopqrs"));

        // The separator goes after every fourth character, not only the first: 123456789 becomes
        // 1234 5678 9.
        assertEquals("1234 5678 9", StringUtils.stringInsert("123456789", 4, " "));
    }

    @Test
    public void passwordFieldTakesOnlyLettersAndDigitsAndClearButtonFollowsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText password = new EditText(activity);
        View clear = new View(activity);
        // limitInputType drops every character that is not a letter or digit, so "ab c-1!2"
        // becomes "abc12". operateCha starts the clear view hidden and shows it only while there
        // is text.
        StringUtils.limitInputType(password);
        StringUtils.operateCha(password, clear);
        assertEquals(View.GONE, clear.getVisibility());

        password.setText("ab c-1!2");
        assertEquals("abc12", password.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        password.setText("");
        assertEquals(View.GONE, clear.getVisibility());
    }
}
