/*
 * Backs the top-product ranking list. Each row shows one TopShopBean.TopShopData with its image,
 * name, price, stock, monthly sales and monthly views. Tapping a row opens that product's detail
 * page by its mpid. Rows are recycled through a ViewHolder kept in the view tag. The list is read
 * from the public field on each call, so changes to it appear after the adapter is notified.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

public class ReportListAdapter extends BaseAdapter {

    public Context context;
    public List<TopShopBean.TopShopData> list;

    public ReportListAdapter(Context context,List<TopShopBean.TopShopData> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. BaseAdapter declares no stable ids by default, so this value is
        // not used to track rows.
        return 0;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        ViewHolder holder;
        if(convertView == null ){
            // Inflated without a parent, so the root layout params in item_report_producttop are
            // not applied. The holder lookups happen only on this first inflate of a row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_producttop,null);
            holder = new ViewHolder();
            holder.linear_skiptodetile = convertView.findViewById(R.id.linear_skiptodetile);
            holder.tv_item_report_product_name = convertView.findViewById(R.id.tv_item_report_product_name);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_item_top_img);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_item_top_price);
            holder.tv_stock = (TextView) convertView.findViewById(R.id.tv_item_top_stock);
            holder.tv_saled = (TextView) convertView.findViewById(R.id.tv_item_top_saled);
            holder.tv_vp = (TextView) convertView.findViewById(R.id.tv_item_top_vp);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TopShopBean.TopShopData bean = list.get(position);

        // The Glide load is skipped when the item has no 115x115 picture URL.
        if(bean.getPicUrl_115x115() != null){
            GlideUtil.display(context,bean.getPicUrl_115x115()).into(holder.iv_img);
        }

        // Each label keeps its prefix and getString turns an empty value into "", so a missing
        // price shows only the bare "价格：" prefix.
        holder.tv_price.setText("价格："+getString(bean.getPrice()));
        holder.tv_stock.setText("库存："+getString(bean.getStock()));
        holder.tv_saled.setText("已售："+getString(bean.getMonthSale()));
        holder.tv_vp.setText("浏览量："+getString(bean.getMonthPv()));
        holder.tv_item_report_product_name.setText(bean.getProductName());

        // The listener is replaced on every bind and captures the final bean, so a recycled row
        // always opens the product it currently shows.
        holder.linear_skiptodetile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toProductDetailPage(bean.getMpid());
            }
        });

        return convertView;
    }

    class ViewHolder{
        TextView tv_item_report_product_name, tv_price, tv_stock, tv_saled, tv_vp;
        LinearLayout linear_skiptodetile;
        ImageView iv_img;
    }

    /**
     * Returns "" for any value StringUtils.isEmpty treats as empty, and otherwise s unchanged.
     */
    private String getString(String s){
        if(StringUtils.isEmpty(s)){
            return "";
        }
        return s;
    }
}
