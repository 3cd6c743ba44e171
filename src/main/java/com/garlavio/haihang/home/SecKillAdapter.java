/*
 * Shows the products of one flash-sale session as RecyclerView items, each with its name,
 * promotion price, struck-through original price and picture. A click on an item is passed by
 * position to the ItemClick callback set through setItemClick. The item count follows the list
 * handed to the constructor, which is kept by reference.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SecKillAdapter extends RecyclerView.Adapter<SecKillAdapter.SkillViewHolder> {
    private Context context;
    private List<SecKillBean.MerchantProductVO> skillList;
    public SecKillAdapter(List<SecKillBean.MerchantProductVO> skillList, Context context){
        this.skillList = skillList;
        this.context = context;
    }
    /**
     * Callback for item clicks; it receives the adapter position of the clicked product.
     */
    public static interface ItemClick{
        public void click(int position);
    }
    public ItemClick click;
    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkillViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seckill, parent, false));
    }

    @Override
    public void onBindViewHolder(SkillViewHolder holder, final int position) {
        holder.tv_productname.setText(skillList.get(position).name);
        // The current price is formatted by UiUtils.getMoney, while the old price below goes
        // through getDoubleForDouble with a literal yuan sign in front.
        holder.tv_productcost.setText(UiUtils.getMoney(context,skillList.get(position).promotionPrice));
        holder.tv_productcost_old.getPaint().setAntiAlias(true);
        // The strike-through marks the original price as replaced by the promotion price.
        holder.tv_productcost_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_productcost_old.setText("￥"+UiUtils.getDoubleForDouble(skillList.get(position).originalPrice));
        GlideUtil.display(context,skillList.get(position).picUrl).into(holder.iv_product_pic);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no callback set, a click only records the tracking event.
                if(click!=null){
                    click.click(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return skillList.size();
    }

    class SkillViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_productname,tv_productcost,tv_productcost_old;
        public ImageView iv_product_pic;
        public LinearLayout ll_item;
        public SkillViewHolder(View itemView) {
            super(itemView);
            iv_product_pic=(ImageView) itemView.findViewById(R.id.iv_product_pic);
            tv_productname=(TextView) itemView.findViewById(R.id.tv_productname);
            tv_productcost=(TextView) itemView.findViewById(R.id.tv_productcost);
            tv_productcost_old=(TextView) itemView.findViewById(R.id.tv_productcost_old);
            ll_item=(LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
    /**
     * May be called after the adapter is attached, since the click field is read at click time,
     * not at bind time.
     */
    public void setItemClick(ItemClick click){
        this.click = click;
    }
}
