/*
 * Builds and shows two drop-down popups under an anchor view: one lists the sort rules and the
 * other edits a price range and attribute choices. The sort popup reports the chosen sort code to
 * MutipleListener. The filter popup edits the caller's ResultBean lists in place and reports only
 * the price text to FilterSureListener. Both share one popupWindow field, so showing either one
 * first closes whichever is open. Closing it fires that popup's own dismiss listener.
 */
package com.garlavio.p2p.search.searchresult.popupwindow;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.search.R;
import com.garlavio.p2p.views.flowTagLayout.FlowTagLayout;

import java.util.List;

/**
 * The two drop-downs of a product list: the sort rules, and the filter by price range and
 * attribute values. The filter marks the chosen values (isChecked) in the caller's list itself;
 * index 0 of each group is the caller's "all" entry.
 */
public class PopUpWindowUtils {
    private final Activity activity;
    /**
     * Holds the one popup currently shown, or the last one shown; show() replaces it and
     * dismissPop() closes it.
     */
    private PopupWindow popupWindow;
    private MutipleListener mutipleListener;
    private FilterDismissListener filterDismissListener;
    private FilterSureListener filterSureListener;

    public PopUpWindowUtils(Activity activity) {
        this.activity = activity;
    }

    /** Lists the sort rules below the anchor; the chosen one is marked with the icon and colour given (-1 / null: none). */
    public void showMultiplePop(View anchor, final List<ResultBean.SortBean> sortList, int selectedRes, ColorStateList selectedColor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_search_sort, null);
        LinearLayout ll_sort_list = (LinearLayout) view.findViewById(R.id.ll_sort_list);
        // Each sort rule gets its own row inflated into the list container, in list order.
        for (final ResultBean.SortBean sort : sortList) {
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_search_sort, ll_sort_list, false);
            item.setText(sort.sortTypeDesc);
            // Only the rule already flagged isSelected is marked; with selectedRes -1 and
            // selectedColor null, the row looks like the others.
            if (sort.isSelected) {
                if (selectedColor != null) {
                    item.setTextColor(selectedColor);
                }
                if (selectedRes != -1) {
                    item.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedRes, 0);
                }
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares by reference, so exactly the clicked SortBean ends up selected even
                    // when two rules share a code. The rows already drawn keep their old marking;
                    // the new one shows the next time the list is built.
                    for (ResultBean.SortBean s : sortList) {
                        s.isSelected = s == sort;
                    }
                    if (mutipleListener != null) {
                        mutipleListener.setMutiple(sort.sortTypeCode);
                    }
                }
            });
            ll_sort_list.addView(item);
        }
        // The sort popup has no dismiss listener, so closing it notifies nobody.
        show(view, anchor, null);
    }

    /** Shows the price range ("low,high") and every attribute group below the anchor. */
    public void showFilterPop(View anchor, final List<ResultBean.AttributeResult> attributes, String priceRange) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_search_filter, null);
        final EditText et_price_low = (EditText) view.findViewById(R.id.et_price_low);
        final EditText et_price_high = (EditText) view.findViewById(R.id.et_price_high);
        // The range is split at its first comma, so "10,200" fills 10 and 200 and ",200" leaves
        // the low field empty. Text without a comma leaves both fields as the layout has them.
        if (priceRange != null && priceRange.contains(",")) {
            et_price_low.setText(priceRange.substring(0, priceRange.indexOf(',')));
            et_price_high.setText(priceRange.substring(priceRange.indexOf(',') + 1));
        }
        final LinearLayout ll_attribute_groups = (LinearLayout) view.findViewById(R.id.ll_attribute_groups);
        // Draws the groups from the isChecked flags as they stand, so earlier choices the caller
        // kept show again.
        bindGroups(ll_attribute_groups, attributes);
        view.findViewById(R.id.tv_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_price_low.setText("");
                et_price_high.setText("");
                // Reset puts every group back on its index-0 "all" entry in the caller's list
                // itself; a group with no values is left as it is.
                for (ResultBean.AttributeResult group : attributes) {
                    for (int i = 0; i < group.attributeValues.size(); i++) {
                        group.attributeValues.get(i).isChecked = i == 0;
                    }
                }
                bindGroups(ll_attribute_groups, attributes);
            }
        });
        view.findViewById(R.id.tv_filter_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attribute choices are not passed on; the caller reads them from the isChecked
                // flags in its own list. The popup stays open after this call.
                String low = et_price_low.getText().toString().trim();
                String high = et_price_high.getText().toString().trim();
                if (filterSureListener != null) {
                    // Low "10" with high empty gives "10,", and both empty gives "".
                    filterSureListener.setFilter(low.isEmpty() && high.isEmpty() ? "" : low + "," + high);
                }
            }
        });
        // This listener runs on every close, including an outside touch and the dismissPop() that
        // show() calls when the other popup is opened.
        show(view, anchor, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (filterDismissListener != null) {
                    filterDismissListener.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds every group's tags from scratch so that each tag's selected state matches
     * isChecked. Every tap calls this again, after choose() has changed the flags.
     */
    private void bindGroups(final LinearLayout container, final List<ResultBean.AttributeResult> attributes) {
        // Without this, each rebuild would add a second copy of every group.
        container.removeAllViews();
        for (final ResultBean.AttributeResult group : attributes) {
            View groupView = LayoutInflater.from(activity).inflate(R.layout.item_search_filter_group, container, false);
            ((TextView) groupView.findViewById(R.id.tv_attribute_name)).setText(group.name);
            FlowTagLayout ftl_attribute_values = (FlowTagLayout) groupView.findViewById(R.id.ftl_attribute_values);
            for (int i = 0; i < group.attributeValues.size(); i++) {
                // Copied into a final local so that each tag's click handler keeps its own
                // position in the group.
                final int index = i;
                ResultBean.AttributeValue value = group.attributeValues.get(i);
                TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_search_filter_value, ftl_attribute_values, false);
                tag.setText(value.value);
                tag.setSelected(value.isChecked);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(group, index);
                        bindGroups(container, attributes);
                    }
                });
                ftl_attribute_values.addView(tag);
            }
            container.addView(groupView);
        }
    }

    /** "All" clears the group's choice; a value toggles, and a group with nothing chosen falls back to "all". */
    private static void choose(ResultBean.AttributeResult group, int index) {
        List<ResultBean.AttributeValue> values = group.attributeValues;
        if (index == 0) {
            for (int i = 0; i < values.size(); i++) {
                values.get(i).isChecked = i == 0;
            }
            return;
        }
        // With values [all, red, blue] and only "all" checked, tapping red checks red, so any is
        // true and "all" is cleared. Tapping red again unchecks it, nothing past index 0 is
        // checked, and "all" is checked once more.
        values.get(index).isChecked = !values.get(index).isChecked;
        boolean any = false;
        for (int i = 1; i < values.size(); i++) {
            any |= values.get(i).isChecked;
        }
        values.get(0).isChecked = !any;
    }

    private void show(View content, View anchor, PopupWindow.OnDismissListener onDismiss) {
        // Closes a popup that is still open, which fires its dismiss listener, before the field is
        // overwritten.
        dismissPop();
        // Full width and as tall as its content; the last argument makes the popup focusable, so
        // the price fields can take keyboard input.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a white background and a background drawable, which older Android
        // versions need before an outside touch will close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(onDismiss);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPop() {
        // Does nothing before the first show() or when the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setMutipleListener(MutipleListener mutipleListener) {
        this.mutipleListener = mutipleListener;
    }

    public void setFilterDismissListener(FilterDismissListener filterDismissListener) {
        this.filterDismissListener = filterDismissListener;
    }

    public void setFilterSureListener(FilterSureListener filterSureListener) {
        this.filterSureListener = filterSureListener;
    }

    /**
     * Receives the sortTypeCode of the rule just tapped.
     */
    public interface MutipleListener {
        void setMutiple(String sortType);
    }

    /**
     * Called each time the filter popup closes, by any means.
     */
    public interface FilterDismissListener {
        void dismiss();
    }

    public interface FilterSureListener {
        /** The price range "low,high" (either may be empty), or "" when no price was entered. */
        void setFilter(String priceRange);
    }
}
