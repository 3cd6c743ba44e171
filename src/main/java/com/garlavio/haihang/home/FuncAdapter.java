/*
 * Shows function entries in a RecyclerView, each with an icon and a label. The caller supplies the
 * list and receives taps through ItemClick. setHasPic switches every label between white and light
 * black and rebinds every row. An entry marked as the all-categories item shows a bundled icon.
 * The others load their image URL through GlideUtil.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncViewHolder> {

    public ItemClick click;
    /**
     * The caller's list itself, not a copy; changes to it appear only after a notify call.
     */
    private List<com.garlavio.p2p.base.FuncBean.Data.AdSource> funcList;
    private Context context;
    /**
     * When true, labels are drawn white, otherwise light black.
     */
    private boolean hasPic = false;

    public FuncAdapter(List<com.garlavio.p2p.base.FuncBean.Data.AdSource> funcList, Context context) {
        this.funcList = funcList;
        this.context = context;
    }

    @Override
    public FuncAdapter.FuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FuncAdapter.FuncViewHolder(LayoutInflater.from(context).inflate(R.layout.item_func, parent, false));

    }

    @Override
    public void onBindViewHolder(final FuncViewHolder holder, final int position) {
        holder.tv_func_content.setTextColor(hasPic ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.light_black));
        holder.tv_func_content.setText(funcList.get(position).name);
        // The all-categories entry uses a local drawable and skips the image request.
        if (funcList.get(position).totalFlag){ //全部分类
            holder.iv_func.setImageResource(R.drawable.icon_class);
        }else {
            GlideUtil.display(context, funcList.get(position).imageUrl, 80).into(holder.iv_func);
        }
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The click reports only the bound position; tracking runs even with no handler
                // set.
                if (click != null) {
                    click.click(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return funcList.size();
    }

    public void setItemClick(ItemClick click) {
        this.click = click;
    }

    /**
     * Changing the colour flag rebinds every row so all labels pick up the new colour.
     */
    public void setHasPic(boolean hasPic) {
        this.hasPic = hasPic;
        notifyDataSetChanged();
    }

    public interface ItemClick {
        void click(int position);
    }

    class FuncViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_func;
        public TextView tv_func_content;
        public LinearLayout ll_item;

        public FuncViewHolder(View view) {
            super(view);
            iv_func = (ImageView) view.findViewById(R.id.iv_func);
            tv_func_content = (TextView) view.findViewById(R.id.tv_func_content);
            ll_item = view.findViewById(R.id.ll_item);
        }

    }
}
