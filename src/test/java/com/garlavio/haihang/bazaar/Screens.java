/*
 * Static helpers that let the tests read Robolectric screens and reach the main screen. texts
 * walks a view tree depth-first and collects the texts of visible TextViews, and withText finds
 * one TextView by exact text. The list helpers first lay a RecyclerView out in a 1080 by 30000
 * frame so that every adapter position has a bound view holder. The dialog helpers read
 * Robolectric's ShadowDialog record of shown dialogs. chosenStore and loggedIn save the store and
 * user through OdyApplication, and mainScreen then opens the "main" route and builds MainActivity
 * from the intent the app asked to start.
 */
package com.garlavio.haihang.bazaar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.cmshome.HomeAdapter;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.base.User;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.ShopTest;

/** What the tests read off the screens (texts, list rows, dialogs), and the returning user's way into the main screen. */
public final class Screens {
    private Screens() {
    }

    /** The non-empty texts of the visible TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /**
     * A view that is not VISIBLE ends the descent, so nothing under a hidden parent is collected
     * even when the child itself is VISIBLE. For example, a layout holding a TextView "a" and a
     * GONE group that contains "b" gives [a].
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText extend TextView, so button labels and typed texts are collected too;
        // a parent's own text comes before its children's.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible TextView under v that shows exactly this text. */
    public static TextView withText(View v, String text) {
        // The search is depth-first in child order and returns the first match, or null; hidden
        // subtrees are skipped as in collect.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The last dialog of this type that was shown and still shows, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The walk runs from the end of the shown list so that the latest dialog wins, and
        // isShowing leaves out dialogs already dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return (T) shown.get(i);
            }
        }
        return null;
    }

    /** Closes the dialogs still showing (a static holder such as MerchantHelper's would outlive the test's looper). */
    public static void closeDialogs() {
        // Only dialogs still showing are dismissed; those already closed stay in the record
        // untouched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public static List<String> texts(Dialog dialog) {
        // Reading from the window's decor view takes in the dialog's title and buttons along with
        // its content.
        return texts(dialog.getWindow().getDecorView());
    }

    /** Lays the list out tall enough that every row has its view. */
    public static void layOut(RecyclerView list) {
        // RecyclerView binds only the rows that fit inside its bounds, so an exact 30000 px height
        // gives each row of a list of normal length a holder; rows past 30000 px would still have
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    /** The row views' texts of a list, one entry per row. */
    public static List<List<String>> rows(RecyclerView list) {
        layOut(list);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row without a holder adds an empty list, which keeps the output index equal to the
            // adapter position.
            out.add(holder == null ? new ArrayList<>() : texts(holder.itemView));
        }
        return out;
    }

    /** The view of the list's row at position, the list laid out in full. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        // The holder must exist; if the position is past the laid-out rows, the call fails with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        // The id must name a TextView under root, or the cast or the call on null fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's TextView id. */
    public static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Types text into the screen's field id. */
    public static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    public static RecyclerView homeList(MainActivity main) {
        return (RecyclerView) main.findViewById(com.garlavio.home.R.id.home_recycle);
    }

    public static HomeAdapter home(MainActivity main) {
        // The cast holds only while the home list's adapter is a HomeAdapter; it returns null
        // before the adapter is set.
        return (HomeAdapter) homeList(main).getAdapter();
    }

    /** The tab titles of the main screen's tab bar. */
    public static List<String> tabs(MainActivity main) {
        // Only visible titles are counted, so the length of the list follows whichever tabs the
        // screen shows (five or four in these tests).
        return texts(main.findViewById(R.id.tab_bar));
    }

    /** The saved store of a returning user, as the store choice saves it ("merchant", the current store and its location). */
    public static void chosenStore(String merchantId, String name, String parentId, int isScango) {
        // Marks the agreement as accepted so that start-up goes on to the main screen.
        OdyApplication.putValueByKey("isAgreementPrivacyUser", true);
        // The store is saved as a JSON string built by hand; shopId is "2" followed by merchantId
        // without its first character, so "1001" gives "2001". merchantId needs at least one
        // character for substring(1).
        OdyApplication.putString("merchant", "{\"merchantId\":\"" + merchantId + "\",\"merchantName\":\"" + name
                + "\",\"parentId\":\"" + parentId + "\",\"shopId\":\"2" + merchantId.substring(1) + "\",\"isScango\":" + isScango + "}");
        OdyApplication.putValueByKey("longitude", "116.455551");
        OdyApplication.putValueByKey("latitude", "39.951045");
        OdyApplication.putValueByKey("current_city", "北京市朝阳区东三环北路1号");
        OdyApplication.putValueByKey("FirstMain", true);
    }

    /** The sample user (13800000000) logged in with a session of the server. */
    public static void loggedIn(String token) {
        // The token becomes the user's ut, the session the server recognizes for later requests.
        OdyApplication.login(new User().setUt(token).setTelephone("13800000000"));
    }

    /** The texts of the visible views under root, every list under it laid out in full. */
    public static List<String> screenTexts(View root) {
        // Lists are laid out before the texts are read, so rows off screen are included.
        layOutLists(root);
        return texts(root);
    }

    private static void layOutLists(View v) {
        if (v instanceof RecyclerView) {
            layOut((RecyclerView) v);
        }
        // The walk goes on below a RecyclerView too, so lists nested inside list rows are laid out
        // as well.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                layOutLists(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Opens the route "main" as the splash screen does, and waits until the home page of the saved store is built. */
    public static ActivityController<MainActivity> mainScreen() {
        // The route only records a start request; nextStarted takes that intent, and setup then
        // runs the activity through create, start and resume.
        JumpUtils.ToActivity("main");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        // The home adapter's footer counts as the sign that the saved store's home page is fully
        // built.
        ShopTest.waitFor(() -> home(screen.get()).isAddFooter());
        return screen;
    }

    public static MainActivity openMain() {
        return mainScreen().get();
    }

    /** The next activity the app asked to start, without starting it; null when none. */
    public static Intent started() {
        // peek leaves the intent queued, so started can be called again, while nextStarted removes
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    public static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The test fails here if the app has queued no start request.
        assertNotNull("no activity was started", intent);
        return intent;
    }
}
