/*
 * Full-screen popup that lists checkout groups from a SeparateBean through a DisassebleAdapter;
 * tapping layoutGoShop dismisses it. With a null bean the list gets no adapter and stays empty.
 */
package com.garlavio.p2p.shopcart;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 拆单结算分组弹窗
 */

public class DisasseblePopupWindow extends PopupWindow {
	public DisasseblePopupWindow(Context context, SeparateBean bean){
		View view = LayoutInflater.from(context).inflate(R.layout.disasseble_view, null);
		TextView layoutGoShop = (TextView) view.findViewById(R.id.layoutGoShop);
		ListView lvContent = (ListView) view.findViewById(R.id.lvContent);
		if(bean!=null){

			// Besides the groups, the adapter also receives this popup itself.
			lvContent.setAdapter(new DisassebleAdapter(bean.getData().getCheckoutGroups(),context,DisasseblePopupWindow.this));
		}
		layoutGoShop.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				DisasseblePopupWindow.this.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  //设置宽
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高
		// The popup is focusable so it takes key and touch input while shown.
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);//添加动画
		// Draws a semi-transparent black backdrop behind the content.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
