/*
 * Reuses the parent adapter's order rows and adds one centred text row below them when the footer
 * is switched on. The item count, view types and binding all treat positions up to the data size
 * as orders and the one after as the footer.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.PxUtils;

import java.util.List;

/**
 * The order rows of ScanBuyOrderRecycleViewNewAdapter (its holder, buttons and click callback),
 * plus an optional "no more orders" row under the list.
 */
public class OrderRecycleViewNewAdapter extends ScanBuyOrderRecycleViewNewAdapter {
    /**
     * Order rows use type 0, so the footer needs a different value to get its own holder.
     */
    private static final int TYPE_FOOTER = 1;
    private boolean footer;

    public OrderRecycleViewNewAdapter(List<OrderListBean.DataBean.OrderListItemBean> data, Context context, OrderListPresenter presenter) {
        super(data, context, presenter);
    }

    /**
     * Notifies only when the footer state really changes, so repeated calls with the same value do
     * not rebind the list.
     */
    public void addFooter(boolean add) {
        if (footer != add) {
            footer = add;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size is the footer; with 5 orders and the footer on,
        // position 5 is the footer.
        return position < mDatas.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return super.createViewHold(parent, viewType);
        }
        TextView end = new TextView(parent.getContext());
        end.setText("没有更多了");
        end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        end.setGravity(Gravity.CENTER);
        end.setPadding(0, PxUtils.dipTopx(12), 0, PxUtils.dipTopx(12));
        return new BaseRecyclerViewHolder(end);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The footer's text is fixed when created, so its position needs no binding.
        if (position < mDatas.size()) {
            super.onBindViewHolder(holder, position);
        }
    }
}
