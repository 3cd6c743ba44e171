/*
 * Runs a popup for picking a delivery slot. It shows a day list beside a list of time slots for
 * the shown day, both built from one DeliveryTime's flat option list. initData groups the options
 * by date name, keeps one day row per date, and pre-fills the slot list with the day that holds
 * the selected option. Tapping a day refills the slot list from that day's group. Tapping a slot
 * sends a save request, and only a response with code "0" moves the selection and notifies the
 * change listener. dateList and allTimeList are built in the same order, so a day position picks
 * its slot group directly.
 */
package com.garlavio.haihang.bazaar.order.delivery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.basepopupwindow.BasePopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseDeliveryTimePopupwindow extends BasePopupWindow<ConfirmOrderBean.DataEntity.DeliveryTime> implements View.OnClickListener {

    ImageView img_close;
    RecyclerView recycler_choose_day;
    RecyclerView recycler_choose_time;
    private List<ConfirmOrderBean.DataEntity.OptionalList> dateList;
    private List<List<ConfirmOrderBean.DataEntity.OptionalList>> allTimeList;
    private List<ConfirmOrderBean.DataEntity.OptionalList> timeList;
    private OnDeliveryTimeChangedListener mOnDeliveryTimeChangedListener;
    private ChooseDayAdapter mDateAdapter;
    private ChooseTimeAdapter mTimeAdapter;
    private ConfirmOrderBean.DataEntity.DeliveryTime mDeliveryTime;
    private String mId;

    public ChooseDeliveryTimePopupwindow(Context mContext, ConfirmOrderBean.DataEntity.DeliveryTime t, String id) {
        super(mContext,t);
        mId = id;
        mDeliveryTime = t;
        // initData must run before the adapters are built, because they take dateList and
        // timeList. The day listener uses mTimeAdapter, which is assigned before any click can
        // reach it.
        initData(t.getOptionalList());
        mDateAdapter = new ChooseDayAdapter(mContext, dateList);
        mDateAdapter.setOnPositionClickListener(new ChooseDayAdapter.OnPositionClickListener() {
            @Override
            public void onClick(int position) {
                // The list instance the time adapter was built with is refilled instead of
                // replaced, so the redraw below shows the new day's slots.
                timeList.clear();
                // The day position works here because allTimeList[i] holds the slots for
                // dateList[i].
                List<ConfirmOrderBean.DataEntity.OptionalList> tempAllList = allTimeList.get(position);
                timeList.addAll(tempAllList);
                mTimeAdapter.notifyDataSetChanged();
            }
        });
        mTimeAdapter = new ChooseTimeAdapter(mContext, timeList);
        mTimeAdapter.setOnPositionClickListener(new ChooseTimeAdapter.OnPositionClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the slots of the day now shown. The selection itself
                // changes only after the server accepts it.
                ConfirmOrderBean.DataEntity.OptionalList optionalList = timeList.get(position);
                changeDeliveryTime(optionalList);
            }
        });
        // init inflates the layout into mMenuView, so it has to come before the findViewById
        // calls.
        init(mContext, R.layout.layout_choose_delivert_time);
        img_close = (ImageView) mMenuView.findViewById(R.id.img_close);
        recycler_choose_day = (RecyclerView) mMenuView.findViewById(R.id.recycler_choose_day);
        recycler_choose_time = (RecyclerView) mMenuView.findViewById(R.id.recycler_choose_time);
        recycler_choose_day.setLayoutManager(RecycleUtils.getLayoutManager(mContext));
        recycler_choose_day.setAdapter(mDateAdapter);
        recycler_choose_time.setLayoutManager(RecycleUtils.getLayoutManager(mContext));
        recycler_choose_time.setAdapter(mTimeAdapter);
        img_close.setOnClickListener(this);
    }

    private void changeDeliveryTime(final ConfirmOrderBean.DataEntity.OptionalList optionalList) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("platformId", "0");
        params.put("ut", OdyApplication.getLoginUt());
        params.put("dateStr", optionalList.getDateStr());
        params.put("timeStartStr", optionalList.getTimeStartStr());
        params.put("timeEndStr", optionalList.getTimeEndStr());
        // mId is the id given to the constructor. The activity passes its package id.
        params.put("id", mId);
        // The class name is passed as the request tag.
        OkHttpManager.getAsyn(Constants.SAVEDELIVERY_TIME, params, getClass().toString(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResponse(BaseRequestBean RequestBean) {
                // A failed or rejected save leaves every selection flag unchanged. onFailed only
                // shows the server message.
                if (RequestBean != null && "0".equals(RequestBean.code)) {
                    ToastUtils.showShort("\u4fee\u6539\u6210\u529f");
                    // The old selection can sit in another day's group, so flags are cleared
                    // across all days before the new slot is marked.
                    clearAllTimeSelectedState();
                    optionalList.setSelectedState(true);
                    mTimeAdapter.notifyDataSetChanged();
                    if (mOnDeliveryTimeChangedListener != null) {
                        mOnDeliveryTimeChangedListener.onChanged(optionalList);
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Only slot objects are touched. The day rows are separate clones, so which day is shown stays
     * as it was.
     */
    private void clearAllTimeSelectedState() {
        for (List<ConfirmOrderBean.DataEntity.OptionalList> oneDayTimeList : allTimeList) {
            for (ConfirmOrderBean.DataEntity.OptionalList time : oneDayTimeList) {
                if (time.isSelected()) {
                    time.setSelectedState(false);
                }
            }
        }
    }

    /**
     * Example: options [Mon 09-12, Mon 14-18 (selected), Tue 09-12] give dateList [Mon 09-12
     * clone, Tue 09-12 clone], allTimeList [[Mon 09-12, Mon 14-18], [Tue 09-12]], mark the Mon day
     * row, and fill timeList with Mon's two slots.
     */
    private void initData(List<ConfirmOrderBean.DataEntity.OptionalList> entityList) {
        dateList = new ArrayList<>();
        Map<String, List<ConfirmOrderBean.DataEntity.OptionalList>> timeListTemp = new HashMap<>();
        String selectedDateName = "";
        for (ConfirmOrderBean.DataEntity.OptionalList dataEntity : entityList) {
            String dateStr = dataEntity.getDateName();
            // If more than one option is selected, the last one decides which day starts out
            // shown.
            if (dataEntity.isSelected()) {
                selectedDateName = dateStr;
            }
            // The map is used only for grouping. The day order comes from dateList, which follows
            // each date's first appearance in the input.
            if (timeListTemp.containsKey(dateStr)) {
                List<ConfirmOrderBean.DataEntity.OptionalList> mylist = timeListTemp.get(dateStr);
                mylist.add(dataEntity);
            } else {
                List<ConfirmOrderBean.DataEntity.OptionalList> mylist = new ArrayList<>();
                mylist.add(dataEntity);
                timeListTemp.put(dateStr, mylist);

                // Each day row is a clone of that day's first option, so the day adapter's flag
                // changes do not land on the slot objects in allTimeList.
                ConfirmOrderBean.DataEntity.OptionalList clone = (ConfirmOrderBean.DataEntity.OptionalList) dataEntity.clone();
                dateList.add(clone);

            }
        }
        allTimeList = new ArrayList<>();
        timeList = new ArrayList<>();
        for (ConfirmOrderBean.DataEntity.OptionalList dataEntity : dateList) {
            String dateStr = dataEntity.getDateName();
            List<ConfirmOrderBean.DataEntity.OptionalList> list = timeListTemp.get(dateStr);
            if (list != null) {
                allTimeList.add(list);
                if (dateStr.equals(selectedDateName)) {
                    dataEntity.setSelectedState(true);
                    timeList.addAll(list);
                } else {
                    dataEntity.setSelectedState(false);
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close button is handled; the analytics call below runs for every click.
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnDeliveryTimeChangedListener {
        void onChanged(ConfirmOrderBean.DataEntity.OptionalList optionalList);
    }

    public void setOnDeliveryTimeChangedListener(OnDeliveryTimeChangedListener listener) {
        mOnDeliveryTimeChangedListener = listener;
    }
}
