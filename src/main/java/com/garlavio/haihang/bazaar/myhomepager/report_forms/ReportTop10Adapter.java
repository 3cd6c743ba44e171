/*
 * Shows a list of TopShopData products in a RecyclerView, one item_report_producttop row per
 * entry. createViewHold inflates a row, and its holder looks up the image, name, price, stock,
 * sold and page-view views once. showViewHolder then fills those views for a position: it loads
 * the picture through GlideUtil and puts a Chinese label before each figure. Tapping the row's
 * container opens the detail page for that product's mpid and reports the click to Sensors Data.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ReportTop10Adapter extends BaseRecyclerViewAdapter<TopShopBean.TopShopData> {

    private int count = 0;

    public ReportTop10Adapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createViewHold is the only place holders are made, and it always
        // builds a viewhodler.
        ReportTop10Adapter.viewhodler viewhodler = (ReportTop10Adapter.viewhodler) holder;
        TopShopBean.TopShopData bean = mDatas.get(position);
        GlideUtil.display(mContext, bean.getPicUrl_115x115()).into(viewhodler.iv_img);
        // Any figure that StringUtils.isEmpty reports as empty is shown as just its label, for
        // example "价格：", and never as the label followed by the raw value.
        viewhodler.tv_price.setText("价格："+getString(bean.getPrice()));
        viewhodler.tv_stock.setText("库存："+getString(bean.getStock()));
        viewhodler.tv_saled.setText("已售："+getString(bean.getMonthSale()));
        viewhodler.tv_vp.setText("浏览量："+getString(bean.getMonthPv()));
        // The product name skips getString and goes to the view as it is.
        viewhodler.tv_item_report_product_name.setText(bean.getProductName());
        // A new listener is set on every bind and captures this position's bean, so a recycled row
        // opens the product it is showing now.
        viewhodler.linear_skiptodetile.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JumpUtils.toProductDetailPage(bean.getMpid());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new viewhodler(LayoutInflater.from(mContext).inflate(R.layout.item_report_producttop, parent, false));
    }


    @Override
    public int getItemCount() {
        // The count is read straight from mDatas, so that list must not be null.
        return mDatas.size();
    }

    class viewhodler extends BaseRecyclerViewHolder {
        ImageView iv_img;
        TextView tv_item_report_product_name;
        TextView tv_price;
        TextView tv_stock;
        TextView tv_saled;
        TextView tv_vp;
        LinearLayout linear_skiptodetile;

        public viewhodler(View itemView) {
            super(itemView);
            linear_skiptodetile = itemView.findViewById(R.id.linear_skiptodetile);
            tv_item_report_product_name = itemView.findViewById(R.id.tv_item_report_product_name);
            iv_img = itemView.findViewById(R.id.iv_item_top_img);
            tv_price = itemView.findViewById(R.id.tv_item_top_price);
            tv_stock = itemView.findViewById(R.id.tv_item_top_stock);
            tv_saled = itemView.findViewById(R.id.tv_item_top_saled);
            tv_vp = itemView.findViewById(R.id.tv_item_top_vp);
        }
    }

    /**
     * Returns "" for anything StringUtils.isEmpty flags and otherwise returns the input unchanged.
     */
    private String getString(String string){
        if (StringUtils.isEmpty(string)){
            return "";
        }
        return string;
    }
}
