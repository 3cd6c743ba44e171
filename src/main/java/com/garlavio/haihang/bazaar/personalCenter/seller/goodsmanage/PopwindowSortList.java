/*
 * Shows a full-width dropdown of sort options under a sort control and relays the chosen option to
 * its owner. The constructor builds a vertical RecyclerView with a SortListAdapter preset to the
 * current sortBy code and registers this popup as that adapter's callback. A row tap therefore
 * flows from the adapter to getItemData here and then to the ItemDataListener. Tapping the popup's
 * root view resets the arrow view to its unselected gray look, tells TextStatusListener the menu
 * is closed, and dismisses the popup.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garlavio.haihang.bazaar.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PopwindowSortList extends PopupWindow implements View.OnClickListener, SortListAdapter.sortCallBack {

    private Context context;
    private View popView;
    private View arrowView;
    int sortBy;
    public TextStatusListener textStatusListener;
    private ItemDataListener itemDataListener;


    public PopwindowSortList(Context context, View arrowView, List<GoodsListBean.Data.SortByList> sortLists, int sortBy) {
        this.context = context;
        this.arrowView = arrowView;
        this.sortBy = sortBy;
        // Inflated with no parent because the popup owns the content; setContentView below
        // attaches it.
        popView = LayoutInflater.from(context).inflate(R.layout.popwindow_sort_list, null);
        RecyclerView recycler = (RecyclerView) popView.findViewById(R.id.rv_sort);
        popView.setOnClickListener(this);
        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        SortListAdapter sortListAdapter = new SortListAdapter(context, sortLists);
        sortListAdapter.setSortBy(sortBy);
        sortListAdapter.setSortcallback(this);
        recycler.setAdapter(sortListAdapter);

        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the popup receive touches that land outside its window.
        setOutsideTouchable(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only taps on the root view itself close the menu; row taps are handled by the adapter's
        // own listeners.
        if (v.equals(popView)) {
            arrowView.setSelected(false);
            arrowView.setBackgroundResource(R.drawable.select_goods_manage_gray);
            if (textStatusListener != null) {
                textStatusListener.setBoolean(false);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void getItemData(GoodsListBean.Data.SortByList itemData) {
        // setItemDataListener must be called before a row is tapped, since the listener is used
        // without a null check. The popup stays open here, because this class dismisses it only on
        // a root tap.
        itemDataListener.getItemData(itemData);
    }

    public interface TextStatusListener {
        //回调接口
        public void setBoolean(boolean isTrue);
    }

    public void setTextStatusListener(TextStatusListener textStatusListener) {
        this.textStatusListener = textStatusListener;
    }

    public interface ItemDataListener {
        //回调接口
        public void getItemData(GoodsListBean.Data.SortByList itemData);
    }

    public void setItemDataListener(ItemDataListener itemDataListener) {
        this.itemDataListener = itemDataListener;
    }
}
