/*
 * Shows a popup with a three-column grid of categories. Picking a cell passes the category and its
 * position to the caller's OnItemClickListener, then closes the popup. Tapping the heading text
 * also closes it. Both show methods reset the host window to full opacity after the base class
 * shows the popup, so the context must be an Activity.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

public class ThirdCategoryPopWindow extends BasePopupWindow<List<Category.Data.Categorys>> {

    private ThirdPopWindowCategoryListAdapter mCategoryListAdapter;
    private RecyclerView rv_category;
    private TextView tv_category;
    private RelativeLayout rl_category;

    /**
     * May stay null; a pick then only closes the popup.
     */
    private ThirdCategoryPopWindow.OnItemClickListener onItemClickListener;

    public ThirdCategoryPopWindow(Context context, List<Category.Data.Categorys> classifyLists) {
        super(context, classifyLists);
        // The view lookups below read mMenuView, so they come after this init with the popup's
        // layout.
        init(context, R.layout.item_third_category_pop_window);
        // 不设置背景
        this.setBackgroundDrawable(null);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(-1);
        rv_category = (RecyclerView) mMenuView.findViewById(R.id.rv_category);
        tv_category = (TextView) mMenuView.findViewById(R.id.tv_category);
        rl_category = (RelativeLayout) mMenuView.findViewById(R.id.rl_category);
        mCategoryListAdapter = new ThirdPopWindowCategoryListAdapter(context, classifyLists);
        // Three cells per row, one category in each.
        rv_category.setLayoutManager(new GridLayoutManager(context,3));
        rv_category.setAdapter(mCategoryListAdapter);
        // The callback reads the field at click time, so a listener set after construction is
        // still used.
        mCategoryListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<Category.Data.Categorys>() {
            @Override
            public void onItemClick(View view, int position, Category.Data.Categorys data) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position);
                }
                if (isShowing()) {
                    dismiss();
                }
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position, Category.Data.Categorys data) {

            }
        });

        dismissWindow(mMenuView.findViewById(R.id.rl_category));
        tv_category.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showAsDropDown(View view) {
        super.showAsDropDown(view);
        // params belongs to the base class; setting alpha to 1 and applying it makes the activity
        // window fully opaque while the popup shows.
        params.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Same opacity reset as showAsDropDown, for shows at a given position.
        params.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    /**
     * popWindow列表中item的监听
     */
    public interface OnItemClickListener {
        void onItemClick(Category.Data.Categorys categorys, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
