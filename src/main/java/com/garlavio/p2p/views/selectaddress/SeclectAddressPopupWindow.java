/*
 * State lives in parallel three-slot arrays indexed by level 0 to 2: lists holds each level's
 * loaded areas, picked holds the area chosen at that level, and level is the one on show. The
 * constructor requests the top level with no parent code, and each answer fills its slot and shows
 * it. Picking at level 0 or 1 clears the deeper slots and loads the next level with the picked
 * area's code, while picking at level 2 reports all three and closes. Tabs are drawn from picked,
 * so they always follow the arrays.
 */
package com.garlavio.p2p.views.selectaddress;

import com.garlavio.p2p.Constants;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Province, city and region picker. Each level's areas come from the server (the children of the
 * area picked one level up); a tab per level shows the pick and returns to that level. Picking a
 * region reports all three and closes the picker.
 */
public class SeclectAddressPopupWindow extends PopupWindow {

    private final Context mContext;
    private final TextView[] tabs = new TextView[3];
    private final ImageView iv_close;
    private final LocationAdapter adapter;
    @SuppressWarnings("unchecked")
    private final List<RequestAddressBean.Data>[] lists = new List[3];
    private final RequestAddressBean.Data[] picked = new RequestAddressBean.Data[3];
    /**
     * Index of the level the list is showing; showLevel is the only place that changes it.
     */
    private int level;
    private int normalColor = R.color.textColor3;
    private int selectedColor = R.color.cart_price;
    private selectAddressListener listener;

    public SeclectAddressPopupWindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.views_select_address, null);
        tabs[0] = (TextView) view.findViewById(R.id.tv_address_province);
        tabs[1] = (TextView) view.findViewById(R.id.tv_address_city);
        tabs[2] = (TextView) view.findViewById(R.id.tv_address_region);
        iv_close = (ImageView) view.findViewById(R.id.iv_address_close);
        ListView listView = (ListView) view.findViewById(R.id.lv_address);
        adapter = new LocationAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Indexes the shown level's list, which is the same list the adapter holds.
                pick(lists[level].get(position));
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab whose level is not loaded does nothing, because showLevel returns
                    // early.
                    showLevel(tabLevel);
                }
            });
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popwindow_anim_style);
        // The top-level request starts at construction, before the popup is shown, and its answer
        // arrives asynchronously.
        load(0, null);
    }

    /** Colours of the tabs: the other levels' and the shown level's. */
    public void setTextColor(int normalColorRes, int selectedColorRes) {
        normalColor = normalColorRes;
        selectedColor = selectedColorRes;
        // These are colour resource ids, resolved in showTabs, and the tabs are repainted at once.
        showTabs();
    }

    public void hideImg(boolean hide) {
        iv_close.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setSelectAddressListener(selectAddressListener listener) {
        this.listener = listener;
    }

    private void load(final int areaLevel, String parentCode) {
        Map<String, String> params = new HashMap<>();
        // The top-level request sends no parentCode.
        if (parentCode != null) params.put("parentCode", parentCode);
        OkHttpManager.getAsyn(Constants.AREA_LIST, params, new OkHttpManager.ResultCallback<RequestAddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RequestAddressBean bean) {
                // A null answer, or an answer without data, leaves the window as it was.
                if (bean != null && bean.data != null) {
                    // Each request captures its own areaLevel, so its answer lands in the right
                    // slot.
                    lists[areaLevel] = bean.data;
                    showLevel(areaLevel);
                }
            }
        });
    }

    private void pick(RequestAddressBean.Data area) {
        picked[level] = area;
        // Clearing the deeper picks and lists means that picking another province drops the old
        // city and region and hides their tabs.
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
            lists[i] = null;
        }
        if (level < 2) {
            // Redraws the current level at once, so the new pick's mark and tab text show while
            // the next level loads.
            showLevel(level);
            // The next level appears only when its answer arrives, and until then level stays on
            // the current one.
            load(level + 1, area.code);
        } else {
            // All three are non-null here, because a region can only be picked after a province
            // and a city.
            if (listener != null) listener.getAddress(picked[0], picked[1], picked[2]);
            dismiss();
        }
    }

    private void showLevel(int areaLevel) {
        // A level that is not loaded yet, or was cleared by a new pick, cannot be shown.
        if (lists[areaLevel] == null) return;
        level = areaLevel;
        adapter.setData(lists[level], picked[level]);
        showTabs();
    }

    private void showTabs() {
        for (int i = 0; i < tabs.length; i++) {
            // A tab shows only once the level above it has a pick; e.g. with a province picked but
            // no city, tabs 0 and 1 show and tab 2 is hidden.
            boolean reached = i == 0 || picked[i - 1] != null;
            tabs[i].setVisibility(reached ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i].name : mContext.getString(R.string.please_choose));
            tabs[i].setTextColor(mContext.getResources().getColor(i == level ? selectedColor : normalColor));
        }
    }
}
