/*
 * Binds distributor rows into a RecyclerView list, each showing mobile, name, id and a formatted
 * registration time. A row's more button opens SubShopActivity for that distributor, passing its
 * id and the adapter's level. The button is hidden for level 3 and for any list shown inside
 * SubShopActivity, so drilling down stops there.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.DateUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PartnerAdapter extends BaseRecyclerViewAdapter<DistributorListBean.Data.Distributor> {
    /**
     * Shop level sent along with the drill-down. It stays 0 unless the level constructor is used.
     */
    private int level;
    public PartnerAdapter(Context context, List<DistributorListBean.Data.Distributor> datas) {
        super(context, datas);
    }

    public PartnerAdapter(Context context) {
        super(context, new ArrayList<DistributorListBean.Data.Distributor>());

    }
    /**
     * Used by PartnerFragment so each row knows which tier it belongs to, for both the click extra
     * and hiding the button.
     */
    public PartnerAdapter(Context context,int level) {
        super(context, new ArrayList<DistributorListBean.Data.Distributor>());
        this.level = level;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        PartnerViewHolder viewHolder = (PartnerViewHolder) holder;
        viewHolder.mobile.setText(mDatas.get(position).mobile);
        viewHolder.name.setText(mDatas.get(position).name);
        viewHolder.distributorId.setText(mDatas.get(position).id);
        viewHolder.createTime.setText(DateUtils.getTomorrowTime(mDatas.get(position).registrationTime));
        // Storing the id on the tag lets the click handler read it from the clicked view. Each
        // rebind of a recycled row overwrites it with the new row's id.
        viewHolder.more.setTag(mDatas.get(position).id);
        // A new listener is set on every bind, replacing the one left over from the row's earlier
        // use.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent i = new Intent(mContext, SubShopActivity.class);
                i.putExtra("id", (String)v.getTag());
                i.putExtra("level", level );
                mContext.startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_partner_search, parent, false);
        PartnerViewHolder viewHolder = new PartnerViewHolder(view);
        // Visibility is decided once per created holder, not on each bind. Rows inside
        // SubShopActivity or at level 3 never show the drill-down button.
        if (parent.getContext() instanceof SubShopActivity|| level == 3){
            viewHolder.more.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    /**
     * Caches the row's child views so that binding does no view lookups.
     */
    class PartnerViewHolder extends BaseRecyclerViewHolder {
        private TextView distributorId, name, mobile, createTime;
        private LinearLayout more;


        public PartnerViewHolder(View itemView) {
            super(itemView);
            more = (LinearLayout) itemView.findViewById(R.id.more);
            distributorId = (TextView) itemView.findViewById(R.id.distributorId);
            name = (TextView) itemView.findViewById(R.id.name);
            mobile = (TextView) itemView.findViewById(R.id.mobile);
            createTime = (TextView) itemView.findViewById(R.id.create_time);
        }
    }

}
