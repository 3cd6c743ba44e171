/*
 * Shows a popup that lists promotion coupons under a fixed title, with a single acknowledge
 * button. The constructor hands the list to BasePopupWindow, then init inflates the layout before
 * view() runs. view() looks up its widgets in mMenuView, wires the close icon and the button to
 * dismiss, and attaches a CouponGiftAdapter only when the list has entries.
 */
package com.garlavio.p2p.search.searchresult;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.views.basepopupwindow.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GiftWindow extends BasePopupWindow<List<PromotionDetailBean.SingleCouponInfoVO>> implements View.OnClickListener {
    public Button btn_complete_changegif_window;
    ImageView img_close;
    RecyclerView recyclerview_changegif_list;
    /**
     * Stays null when the window was built with a null or empty list.
     */
    public CouponGiftAdapter couponGiftAdapter;

    public GiftWindow(Context context, List<PromotionDetailBean.SingleCouponInfoVO> list) {
        super(context, list);
        init(context, R.layout.layout_changegif_window);
        view();
    }

    private void view() {
        img_close = (ImageView) mMenuView.findViewById(R.id.img_close);
        recyclerview_changegif_list = (RecyclerView) mMenuView.findViewById(R.id.recyclerview_changegif_list);
        btn_complete_changegif_window = (Button) mMenuView.findViewById(R.id.btn_complete_changegif_window);

        TextView tv_max_num = (TextView) mMenuView.findViewById(R.id.tv_max_num);
        TextView tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        tv_title.setText("促销活动");
        tv_max_num.setVisibility(View.GONE);
        btn_complete_changegif_window.setText("知道了");
        btn_complete_changegif_window.setOnClickListener(this);
        img_close.setOnClickListener(this);
        dismissWindow(mMenuView.findViewById(R.id.fragment_itemtop));
        // When the list is non-empty, the LinearLayoutManager set below replaces this one.
        recyclerview_changegif_list.setLayoutManager(RecycleUtils.getLayoutManager(mContext));
        // With a null or empty list no adapter is attached, so the list area shows nothing.
        if (mData != null) {
            if (mData.size() > 0) {
                couponGiftAdapter = new CouponGiftAdapter(mContext, (List<PromotionDetailBean.SingleCouponInfoVO>) mData);
                LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(mContext);
                recyclerview_changegif_list.setLayoutManager(mGridLayoutManager);
                recyclerview_changegif_list.setAdapter(couponGiftAdapter);
            }
        }
    }

    /**
     * The close icon and the confirm button both just dismiss. Every click, whichever view it came
     * from, is then reported to the Sensors Data tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            dismiss();
        }
        if (view.getId() == R.id.btn_complete_changegif_window) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
