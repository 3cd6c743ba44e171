/*
 * Shows a three-wheel date picker for year, month and day, starting at the current date, and
 * reports the chosen date to a listener on confirm. The year wheel covers 1992 through 2100, so
 * adding 1992 to an index gives the year, and adding 1 to the month index gives the month.
 * Changing the year or month calls getLoopday, which rebuilds the day list to that month's length.
 * On confirm, the positions are read back from the wheels, zero-padded and passed to both listener
 * methods, and then the popup closes.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 自定义的PopupWindow,使用LoopView
 *  <p>
 */
public class SelectTimePopupWindow extends PopupWindow {
	
	private List<String> mYears;
	private List<String> mMonths;
	private List<String> mDays;

	// 年月日变量
	private int year = 1992, month = 1, day = 1; 
	
	private Context mContext;
	private View mContentView;
	private LoopView lp_year, lp_month, lp_day;
	private TextView tv_sure;
	private String smonth;
	private String sday;
	private String syear;
	
	public interface SelectedTimeListener{
		public void selected(int year, int month, int day);
		public void selectedToString(String year, String month, String day);
	}
	
	private SelectedTimeListener mListener;
	public SelectTimePopupWindow(Context context) {
		mContext = context;

		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);

		mContentView = LayoutInflater.from(context).inflate(R.layout.select_time_loopview, null);
		this.setContentView(mContentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x90000000);
		this.setBackgroundDrawable(dw);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
		initLoopView();
	}
	
	private void initLoopView() {
		lp_year = (LoopView) mContentView.findViewById(R.id.lp_first);
		lp_month = (LoopView) mContentView.findViewById(R.id.lp_second);
		lp_day = (LoopView) mContentView.findViewById(R.id.lp_third);
		tv_sure = (TextView) mContentView.findViewById(R.id.tv_confirm);
		
		
		mYears = new ArrayList<>();

		mMonths = new ArrayList<>();
		mDays = new ArrayList<>();
		
		for (int i = 1992; i <= 2100; i++) {
			String years = new String(i+"年");
			mYears.add(years);
		}
		for (int i = 1; i <= 12; i++) {// 月
			String months = new String(i+"月");
			mMonths.add(months);
		}

		// Builds the day list before the wheels are positioned, so that day-1 is a valid index for
		// the current month.
		getLoopday(year, month);
		// Looping is turned off, so each wheel stops at its first and last entries.
		lp_day.setCanLoop(false);
		lp_year.setCanLoop(false);
		lp_month.setCanLoop(false);

		lp_year.setDataList(mYears);
		lp_month.setDataList(mMonths);
		
		// The current year minus 1992 gives the index, so 2024 becomes index 32. A year outside
		// 1992 to 2100 has no entry.
		lp_year.setInitPosition(year-1992);
		lp_month.setInitPosition(month-1);
		lp_day.setInitPosition(day-1);
		
		//设置滚动监听
		lp_year.setLoopListener(new LoopScrollListener() {
			@Override
			public void onItemSelect(int item) {
				year = item+1992;
				// Rebuilds the days with the current month, so changing the year can switch
				// February between 28 and 29 days.
				getLoopday(year, month);
			}
		});
				
		//设置滚动监听
		lp_month.setLoopListener(new LoopScrollListener() {
			@Override
			public void onItemSelect(int item) {
				month = item+1;
				getLoopday(year, month);
			}
		});


		lp_day.setLoopListener(new LoopScrollListener() {
			@Override
			public void onItemSelect(int item) {

				// This field only tracks scrolling, because confirm reads the wheel positions
				// directly.
				day = item+1;
			}
		});
				
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (mListener != null) {
					// The values come from the wheels' current positions, not from the fields set
					// by the scroll listeners.
					year = lp_year.getSelectedItem()+1992;
					month = lp_month.getSelectedItem()+1;
					day = lp_day.getSelectedItem()+1;
					// Pads to two digits, so month 3 becomes "03" and month 11 stays "11".
					if(month < 10)
						smonth = "0"+ month;
					else
						smonth = ""+ month;

					if(day < 10)
						sday = "0"+ day;
					else
						sday = ""+ day;
					if(month < 10)
						smonth = "0"+ month;
					else
						smonth = ""+ month;

					// Both callbacks receive the same date, first as numbers and then as strings,
					// for example 2024, "03", "05".
					mListener.selected(year, month, day);
					mListener.selectedToString(year+"", smonth, sday);
				}
				// The popup is dismissed even when no listener is registered.
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public void setSelectedTimeListner(SelectedTimeListener listener){
		mListener = listener;
	}


	/**
	 * Sets year and month on a Calendar at the first day; getActualMaximum then gives that month's
	 * length, e.g. 29 for February 2024.
	 */
	private void getLoopday(int year,int month) {
		 Calendar time=Calendar.getInstance();
	     // The day is set to 1 before the year and month change. Otherwise a current day such as
	     // 31 could roll a shorter month over into the next one.
	     time.set(Calendar.DAY_OF_MONTH,1);
	     time.set(Calendar.YEAR,year);
	     time.set(Calendar.MONTH,month-1);
	     int day=time.getActualMaximum(Calendar.DAY_OF_MONTH);
	     Log.e("TAG", "日期 "+month+"月"+day);
	     // Refills the same list and hands it back to the day wheel.
	     mDays.clear();
	     for (int i = 1; i <= day; i++) {// 日
				String days = new String(i+"日");
				mDays.add(days);
			}
		lp_day.setDataList(mDays);

	  }
}
