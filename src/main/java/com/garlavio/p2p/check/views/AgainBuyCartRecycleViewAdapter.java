/*
 * Turns each product entry of an AgainBuyCartBean into one list row showing its name. When a URL
 * is present, the row also shows the picture, loaded through GlideUtil. createViewHold inflates
 * the row, OrderViewHolder looks up its views once, and showViewHolder fills a holder for a given
 * position.
 */
package com.garlavio.p2p.check.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.GlideUtil;

import java.util.List;

public class AgainBuyCartRecycleViewAdapter extends BaseRecyclerViewAdapter<AgainBuyCartBean.DataBean.AvailableProductListBean> {
    protected Context mContext;

    public AgainBuyCartRecycleViewAdapter(List<AgainBuyCartBean.DataBean.AvailableProductListBean> data, Context mContext) {
        super(mContext, data);
        this.mContext = mContext;

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself when it lays it
        // out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_again_buy_cart, parent, false);
        return new OrderViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The cast holds because createViewHold only ever returns an OrderViewHolder.
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        final AgainBuyCartBean.DataBean.AvailableProductListBean datasBean = mDatas.get(position);
        viewHolder.tv_name.setText(datasBean.getName());

        // A null or empty picUrl skips the image request entirely, so GlideUtil is never called
        // with it.
        if (!TextUtils.isEmpty(datasBean.getPicUrl())) {
            // 加载图片
            GlideUtil.display(mContext, datasBean.getPicUrl()).into(viewHolder.iv_product);
        }
    }

    public class OrderViewHolder extends BaseRecyclerViewHolder {
        private ImageView iv_product;
        private TextView tv_name;
        private TextView tv_describe;

        public OrderViewHolder(View itemview) {
            super(itemview);
            iv_product = (ImageView) itemview.findViewById(R.id.iv_product);
            tv_name = (TextView) itemview.findViewById(R.id.tv_name);
            tv_describe = (TextView) itemview.findViewById(R.id.tv_describe);
        }
    }


}
