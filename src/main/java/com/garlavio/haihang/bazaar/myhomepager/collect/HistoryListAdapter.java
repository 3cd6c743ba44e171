/*
 * Binds a list of HistoryBean.FootStepVO records to rows built from item_history_list, reusing
 * inflated rows through a ViewHolder kept in each row's tag. Each row shows the record's picture,
 * name and price, and shows tv_stock only when shelvesStatus is 0. When editFlag is set, each row
 * also shows a choose icon. Tapping the icon flips the record's own choose field and redraws the
 * list. The selection therefore lives in the shared records, and any holder of the same list can
 * read which items are chosen.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import android.widget.BaseAdapter;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
    public List<HistoryBean.FootStepVO> list;
    public Context context;
    /**
     * Read on every getView, so changing it and then calling notifyDataSetChanged shows or hides
     * the choose icon on all rows at once.
     */
    public boolean editFlag;

    public HistoryListAdapter(Context context, List<HistoryBean.FootStepVO> list, boolean editFlag) {
        this.context = context;
        this.list = list;
        this.editFlag = editFlag;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_list, null);
            holder = new ViewHolder();
            holder.iv_product_pic = (ImageView) convertView.findViewById(R.id.iv_product_pic);
            holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
            holder.tv_product_cost = (TextView) convertView.findViewById(R.id.tv_product_cost);
            holder.iv_history_choose = (ImageView) convertView.findViewById(R.id.iv_history_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener below can capture the record bound to this row.
        final HistoryBean.FootStepVO bean = list.get(position);
        if (bean.picUrl != null) {
            GlideUtil.display(context, bean.picUrl).into(holder.iv_product_pic);
        }
        if (bean.choose) {
            holder.iv_history_choose.setImageResource(R.drawable.ic_choose);
        } else {
            holder.iv_history_choose.setImageResource(R.drawable.ic_unchoose);
        }

        if (bean.shelvesStatus == 0) {
            holder.tv_stock.setVisibility(View.VISIBLE);
        } else {
            holder.tv_stock.setVisibility(View.GONE);
        }

        if (bean.name != null) {
            holder.tv_product_name.setText(bean.name);
        }
        // A non-empty price must parse as a double; for example "12.5" is passed to
        // UiUtils.getMoney as 12.5.
        if (bean.price != null&&bean.price.length()>0) {
            holder.tv_product_cost.setText(UiUtils.getMoney(context, Double.parseDouble(list.get(position).price)));
        }
        if (editFlag) {
            holder.iv_history_choose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_history_choose.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row toggles the record now shown
        // in it and not the one it was first built for.
        holder.iv_history_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.choose = !bean.choose;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        public ImageView iv_product_pic, iv_history_choose;
        public TextView tv_product_name, tv_stock, tv_product_cost;
    }
}
