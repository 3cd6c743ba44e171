/*
 * Pop-up window that lists categories so the user can pick one. The constructor inflates the
 * layout, builds a list adapter from the given list and wires two exits: picking a row and tapping
 * the category title. A pick is first reported to the outer OnItemClickListener. The entry's
 * mIsChoose flag then becomes the only one set in the list, the rows redraw and the window closes.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.views.basepopupwindow.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FirstCategoryPopWindow extends BasePopupWindow<List<Category.Data.Categorys>> {
    private RecyclerView rv_first_category;
    private RelativeLayout rl_first_category;
    private FirstCategoryListAdapter firstCategoryListAdapter;
    private OnItemClickListener onItemClickListener;
    private TextView tv_category;
    public FirstCategoryPopWindow(final Context context, final List<Category.Data.Categorys> list) {
        super(context, list);
        init(context, R.layout.item_first_category_pop_window);
        setBackgroundDrawable(null);
        setAnimationStyle(-1);
        rv_first_category = (RecyclerView) mMenuView.findViewById(R.id.rv_first_category);
        rl_first_category = (RelativeLayout) mMenuView.findViewById(R.id.rl_first_category);
        tv_category = (TextView) mMenuView.findViewById(R.id.tv_category);

        firstCategoryListAdapter = new FirstCategoryListAdapter(context,list);
        rv_first_category.setLayoutManager(new LinearLayoutManager(context));
        rv_first_category.setAdapter(firstCategoryListAdapter);
        firstCategoryListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<Category.Data.Categorys>() {

            @Override
            public void onItemClick(View view, int postion, Category.Data.Categorys data) {
                // The outer listener hears about the pick before the flags change, so while it
                // runs the previous entry is still the one marked chosen.
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(data);
                }
                if (postion<=list.size()) {
                    // Sets mIsChoose on the picked index and clears it on every other entry. For
                    // example, a click on index 2 of 5 leaves only entry 2 chosen. These flags
                    // live on the caller's entry objects, so the choice is still there when the
                    // window opens again.
                    for (int i = 0; i < list.size(); i++) {
                        if (postion == i) {
                            list.get(i).mIsChoose = true;
                        } else {
                            list.get(i).mIsChoose = false;
                        }
                    }
                    firstCategoryListAdapter.notifyDataSetChanged();
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int postion, Category.Data.Categorys data) {

            }
        });
        dismissWindow(mMenuView.findViewById(R.id.rl_first_category));
        // Tapping the title only closes the window; no pick is reported and the flags stay as they
        // were.
        tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only one listener is held. A later call replaces it, and null turns reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void showAsDropDown(View parent) {
        super.showAsDropDown(parent);
        // After the base class shows the window, the host window's alpha is set back to fully
        // opaque. mContext must be an Activity, or the cast fails with a ClassCastException.
        params.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Same opacity reset as showAsDropDown, for the positioned variant.
        params.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    public interface OnItemClickListener {
        void onItemClick(Category.Data.Categorys data);
    }
}
