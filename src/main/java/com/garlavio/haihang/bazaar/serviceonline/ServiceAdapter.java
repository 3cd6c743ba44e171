/*
 * A RecyclerView adapter for the service list that inflates each row from item_service_online and
 * wraps it in a bare holder. Row count is fixed at 100 by getItemCount, whatever data list is
 * passed in. Both binding methods leave rows unchanged, so every row shows the layout as inflated.
 */
package com.garlavio.haihang.bazaar.serviceonline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 服务页面Adapter
 */
public class ServiceAdapter extends BaseRecyclerViewAdapter {
    public ServiceAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself;
        // mInflater comes from the base adapter.
        View view = mInflater.inflate(R.layout.item_service_online,parent,false);
        ServiceViewHolder holder = new ServiceViewHolder(view);
        return holder;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {

    }
    class ServiceViewHolder extends BaseRecyclerViewHolder{
        public ServiceViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 100;
    }
}
