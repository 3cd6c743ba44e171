/*
 * Opens the filter and sort popups of PopUpWindowUtils on a bare activity and works their views by
 * clicks. Choices are written back into the same ResultBean objects passed in. The filter window
 * sets isChecked on the caller's AttributeValue entries, which
 * SearchResultActivity.getSelectListJson later turns into the attribute JSON. The price range
 * leaves only through the sure listener, as "low,high". The sort window sets isSelected on the
 * SortBean list and hands the chosen sortTypeCode to its listener.
 */
package com.garlavio.p2p.search.searchresult.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.search.searchresult.SearchResultActivity;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The filter window marks the values chosen in the caller's list (so they become the attribute JSON) and hands over the price range; the sort window hands over the chosen rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class PopUpWindowUtilsTest {

    /**
     * Builds one attribute value. The test gives the 全部 entry a null id, puts it first and starts
     * it checked.
     */
    private static ResultBean.AttributeValue value(String id, String text, boolean checked) {
        ResultBean.AttributeValue v = new ResultBean.AttributeValue();
        v.id = id;
        v.value = text;
        v.isChecked = checked;
        return v;
    }

    /**
     * Finds a value's tag by position: the group's row under ll_attribute_groups, then the
     * index-th child of its ftl_attribute_values layout, so index 0 is 全部.
     */
    private static View tag(View content, int group, int index) {
        ViewGroup groups = (ViewGroup) content.findViewById(R.id.ll_attribute_groups);
        return ((ViewGroup) groups.getChildAt(group).findViewById(R.id.ftl_attribute_values)).getChildAt(index);
    }

    @Test
    public void filterChoiceBecomesTheAttributeJsonAndPriceRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        ResultBean.AttributeResult origin = new ResultBean.AttributeResult();
        origin.id = "601";
        origin.name = "产地";
        origin.attributeValues = new LinkedList<>(Arrays.asList(value(null, "全部", true), value("6011", "国产", false), value("6012", "进口", false)));
        // Single-element arrays let the lambdas write results back, since lambdas can only capture
        // effectively final locals.
        final String[] chosen = new String[1];
        final boolean[] dismissed = new boolean[1];
        PopUpWindowUtils utils = new PopUpWindowUtils(activity);
        utils.setFilterSureListener(price -> chosen[0] = price);
        utils.setFilterDismissListener(() -> dismissed[0] = true);

        // The current range "5," is passed in, and its low part 5 fills et_price_low.
        utils.showFilterPop(anchor, Arrays.asList(origin), "5,");
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("5", ((EditText) content.findViewById(R.id.et_price_low)).getText().toString());
        // Clicking 进口 and then 国产 checks both and clears 全部. A group can hold several values, and
        // the all entry is cleared once any value is picked.
        tag(content, 0, 2).performClick();
        tag(content, 0, 1).performClick();
        assertFalse(origin.attributeValues.get(0).isChecked);
        ((EditText) content.findViewById(R.id.et_price_high)).setText("20");
        content.findViewById(R.id.tv_filter_sure).performClick();
        // With high set to 20, the range goes out as "5,20", low first, joined by a comma.
        assertEquals("5,20", chosen[0]);

        // An instance initializer in an anonymous subclass sets attributeResult without starting
        // the activity. The list holds the same origin object the popup edited.
        SearchResultActivity screen = new SearchResultActivity() {
            {
                attributeResult = new LinkedList<>(Arrays.asList(origin));
            }
        };
        // Braces and brackets are percent-encoded as %7b/%7d and %5b/%5d. Group 601 is listed with
        // its two checked ids in list order, and the null-id 全部 entry is left out.
        assertEquals("%7b\"attributeJson\":%5b%7b\"attributeId\":\"601\",\"attrValueIds\":%5b\"6011\",\"6012\"%5d%7d%5d%7d", screen.getSelectListJson());

        // Clicking 全部 again clears every other value in the group, the reverse of the rule above.
        tag(content, 0, 0).performClick();
        assertTrue(origin.attributeValues.get(0).isChecked && !origin.attributeValues.get(1).isChecked && !origin.attributeValues.get(2).isChecked);
        ((EditText) content.findViewById(R.id.et_price_low)).setText("");
        ((EditText) content.findViewById(R.id.et_price_high)).setText("");
        content.findViewById(R.id.tv_filter_sure).performClick();
        // With both price boxes empty the listener gets an empty string, not ",".
        assertEquals("", chosen[0]);
        // dismissPop reaches the dismiss listener set earlier.
        utils.dismissPop();
        assertTrue(dismissed[0]);
    }

    @Test
    public void sortChoiceIsMarkedAndHandedOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        ResultBean.SortBean byPrice = new ResultBean.SortBean();
        byPrice.sortTypeCode = "14";
        ResultBean.SortBean bySales = new ResultBean.SortBean();
        bySales.sortTypeCode = "volume4sale_desc";
        bySales.isSelected = true;
        final String[] sort = new String[1];
        PopUpWindowUtils utils = new PopUpWindowUtils(activity);
        utils.setMutipleListener(s -> sort[0] = s);

        utils.showMultiplePop(anchor, Arrays.asList(byPrice, bySales), -1, null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) popup.getContentView().findViewById(R.id.ll_sort_list)).getChildAt(0).performClick();
        // Clicking the first row of ll_sort_list hands over byPrice's code 14. It also moves the
        // selection from bySales to byPrice, so the earlier choice is cleared.
        assertEquals("14", sort[0]);
        assertTrue(byPrice.isSelected && !bySales.isSelected);
    }
}
