/*
 * Binds each store row in the store picker list: name, address, distance, delivery-type icons,
 * free-delivery threshold, a marker for the store currently in use, and a divider. Row views are
 * recycled, so every optional view is reset before it is conditionally shown. LocationStoreDialog
 * uses this adapter as its list.
 */
package com.garlavio.haihang.bazaar.locationmerchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.bean.DeliveryTypeList;
import com.garlavio.haihang.home.bean.StoreBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;

import java.util.List;

public class LocationMearchantListAdapter extends BaseRecyclerViewAdapter<StoreBean.DataBean.DataListBean> {

    public LocationMearchantListAdapter(Context mContext, List<StoreBean.DataBean.DataListBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // mDatas is the list held by the base adapter, so position indexes straight into it.
        StoreBean.DataBean.DataListBean data = mDatas.get(position);
        LocationMerchantListViewHolder viewHolder = (LocationMerchantListViewHolder) holder;
        // The store picture is hidden on every row.
        viewHolder.mImgLocationMerchantPic.setVisibility(View.GONE);
        viewHolder. mTvLocationMerchantName.setText(data.getMerchantShopName());
        viewHolder.mTvLocationMerchantAddress.setText(data.getDetailAddress());
        viewHolder.tv_awayfrom.setText(data.getAwayFrom());
        // Both icons are reset to GONE first. Without this, a recycled row that last showed a
        // store with these delivery types would keep its icons.
        viewHolder.iv_dy1.setVisibility(View.GONE);
        viewHolder.iv_dy2.setVisibility(View.GONE);
        // Every entry is checked. Code "70" shows iv_dy1 and "50" shows iv_dy2. Other codes are
        // ignored, and a repeated code just sets the same icon visible again.
        if (null != data.getDeliveryTypeList() && data.getDeliveryTypeList().size() > 0) {
            for (int i = 0; i < data.getDeliveryTypeList().size(); i++) {
                if (((DeliveryTypeList) data.getDeliveryTypeList().get(i)).getDeliveryTypeCode().equals("70")) {
                    viewHolder.iv_dy1.setVisibility(View.VISIBLE);
                }
                if (((DeliveryTypeList) data.getDeliveryTypeList().get(i)).getDeliveryTypeCode().equals("50")) {
                    viewHolder.iv_dy2.setVisibility(View.VISIBLE);
                }
            }
        }

        viewHolder.tv_mjyf.setVisibility(View.GONE);
        // The label appears only for a nonzero amount. The amount is concatenated between the
        // string_man and string_jyf resources to form the threshold text.
        if (data.getFreeDeliveryAmount() != 0) {
            viewHolder.tv_mjyf.setVisibility(View.VISIBLE);
            viewHolder.tv_mjyf.setText(mContext.getResources().getString(R.string.string_man) + data.getFreeDeliveryAmount() + mContext.getResources().getString(R.string.string_jyf));
        }
        // The current-store marker is matched by shop name against the merchant name held in
        // OdyApplication. The null check means nothing is marked when no merchant is set.
        if (OdyApplication.getMerchantName() != null && data.getMerchantShopName().equals(OdyApplication.getMerchantName())) {
            viewHolder.tv_location_merchant_now.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_location_merchant_now.setVisibility(View.GONE);
        }
        // The first row hides its divider so the list does not open with a line above the first
        // store.
        if (position == 0) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Inflating against parent with attach false gives the row RecyclerView layout params
        // while leaving attachment to the RecyclerView.
        return new LocationMerchantListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_locationmerchant_list, parent, false));
    }

    /**
     * Caches the row's child views once per inflated item so showViewHolder does no lookups while
     * binding.
     */
    class LocationMerchantListViewHolder extends BaseRecyclerViewHolder {
        ImageView mImgLocationMerchantPic;
        TextView mTvLocationMerchantName;
        TextView mTvLocationMerchantAddress;
        TextView tv_peisong;
        TextView tv_awayfrom;
        TextView tv_location_merchant_now;
        ImageView iv_dy1, iv_dy2;
        TextView tv_mjyf;
        View line;

        public LocationMerchantListViewHolder(View itemView) {
            super(itemView);
            mImgLocationMerchantPic = itemView.findViewById(R.id.img_location_merchant_pic);
            mTvLocationMerchantName = itemView.findViewById(R.id.tv_location_merchant_name);
            mTvLocationMerchantAddress = itemView.findViewById(R.id.tv_location_merchant_address);
            tv_peisong = itemView.findViewById(R.id.tv_peisong);
            tv_awayfrom = itemView.findViewById(R.id.tv_awayfrom);
            tv_location_merchant_now = itemView.findViewById(R.id.tv_location_merchant_now);
            iv_dy1 = itemView.findViewById(R.id.iv_dy1);
            iv_dy2 = itemView.findViewById(R.id.iv_dy2);
            tv_mjyf = itemView.findViewById(R.id.tv_mjyf);
            line = itemView.findViewById(R.id.line);
        }
    }
}
