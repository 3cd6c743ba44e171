/*
 * Builds a full-width, focusable popup over a plain text list of the reasons' values. A tap on row
 * n hands back list item n with first, second and third unchanged, and the cancel button only
 * dismisses. The window does not close itself on a pick, so the callback must dismiss it.
 */
package com.garlavio.p2p.check.aftersale;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of reasons from the bottom of the screen; a tap hands the reason back together with the
 * three values the window was made with.
 */
public class ChooseRefoundWindow extends PopupWindow {
    private ItemCallBack mCallBack;

    public ChooseRefoundWindow(Context context, final List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> list,
                               final String first, final String second, final String third) {
        // Passing true makes the popup focusable, so it takes key and touch focus away from the
        // screen behind it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_choose_refound, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Opaque white background; PopupWindow dismisses on outside touches only when it has a
        // background.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        // Names are built in list order, so a row's position equals its index in list.
        List<String> names = new ArrayList<>();
        for (ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs cause : list) {
            names.add(cause.getValue());
        }
        ListView lv = (ListView) getContentView().findViewById(R.id.lv_reason);
        lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCallBack != null) {
                    // list is the caller's list rather than a copy, so it must not shrink while
                    // the window shows.
                    mCallBack.chooseItem(list.get(position), first, second, third);
                }
            }
        });
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setItemCallBack(ItemCallBack callBack) {
        mCallBack = callBack;
    }

    public interface ItemCallBack {
        void chooseItem(ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs cause, String first, String second, String third);
    }
}
