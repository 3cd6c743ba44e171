/*
 * Adapter of history groups: each row shows a group's name above a ListView of its items, fed by
 * HistoryListAdapter and sized to its content by ViewUtils.setListViewHeight. editFlag goes to
 * each new inner adapter, and setEditFlat redraws every row so the change reaches them.
 * Long-pressing an item asks for confirmation, then deletes that one item through the presenter
 * given to the constructor.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.ViewUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;

import java.util.List;

public class HistoryAdapter extends BaseRecyclerViewAdapter {

    public boolean editFlag = false;
    public HistoryPresenter impl;

    /**
     * Only the three-argument form sets impl, which the long-press delete calls.
     */
    public HistoryAdapter(Context context, List datas) {
        super(context, datas);
    }

    public HistoryAdapter(Context context, List datas, HistoryPresenter impl) {
        super(context, datas);
        this.impl = impl;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final HistoryBean.History bean = (HistoryBean.History) getDatas().get(position);
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.tv_date.setText(bean.name);
        // Built anew on each bind, so each row reflects the current editFlag and the group's
        // values.
        HistoryListAdapter adapter = new HistoryListAdapter(mContext, bean.values, editFlag);
        viewHolder.lv_history.setAdapter(adapter);
        viewHolder.lv_history.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id) {
                CustomDialog dialog = new CustomDialog(mContext, "确定删除?", 2);
                dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        // Deletes only the pressed item by its mpId; after a successful reply
                        // HistoryImpl makes the view reload page 1.
                        impl.delete(bean.values.get(index).mpId);
                    }
                });
                dialog.show();
                return false;
            }
        });
        ViewUtils.setListViewHeight(viewHolder.lv_history);
    }

    public static class HistoryViewHolder extends BaseRecyclerViewHolder {

        TextView tv_date;
        ListView lv_history;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            lv_history = (ListView) itemView.findViewById(R.id.lv_history);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public void setEditFlat(boolean flat) {
        this.editFlag = flat;
        notifyDataSetChanged();
    }

}
