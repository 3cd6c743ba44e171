/*
 * Binds each bill entry of one group to a row that shows the day label, time, a signed and colored
 * amount, an icon and a description. Tapping a row that has an order code opens the order detail
 * page for type 1 or the after-sale detail page for type 2. The code is passed in a Bundle through
 * JumpUtils, and the click is then reported to the Sensors Data tracker.
 */
package com.garlavio.haihang.bazaar.myhomepager.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BillItemDataAdapter extends BaseRecyclerViewAdapter{

    public BillItemDataAdapter(Context mContext, List datas) {
        super(mContext, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHodler viewHodler= (ViewHodler) holder;
        // Unchecked cast: BillDataAdapter builds this adapter from one group's values list.
        List<BillBean.Data.Dataes.Values> valueslist=mDatas;
        BillBean.Data.Dataes.Values values=valueslist.get(position);
        viewHodler.txt_day.setText(values.dayOrWeek+"");
        viewHodler.txt_daytime.setText(values.time+"");
        // isIncome 0 gives a minus sign in textColor3 and 1 gives a plus sign in theme_color; for
        // any other value the text and color stay as the recycled row last showed them.
        if (values.isIncome==0){
            viewHodler.txt_moeny.setText("-"+ UiUtils.getDoubleForDouble(values.amount));
            viewHodler.txt_moeny.setTextColor(ContextCompat.getColor(mContext,R.color.textColor3));
        }else if ( values.isIncome==1){
            viewHodler.txt_moeny.setText("+"+UiUtils.getDoubleForDouble(values.amount));
            viewHodler.txt_moeny.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
        }
        // When StringUtils reports the URL empty, item_default is shown, which also replaces the
        // image a recycled row showed before.
        if(!StringUtils.isEmpty(values.iconUrl)){
            GlideUtil.display(mContext,values.iconUrl).into(viewHodler.img_touserimg);
        }else {
            viewHodler.img_touserimg.setImageResource(R.drawable.item_default);
        }
        viewHodler.txt_billdeatail.setText(values.desc+"");
        // A new listener is attached on each bind; the anonymous class captures values, so that
        // local must stay effectively final.
        viewHodler.itme_onclik.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Entries without an order code, or with a type other than 1 or 2, open nothing,
                // but the click is still tracked.
                if(!StringUtils.isEmpty(values.orderCode)){
                    if(values.type==1){
                        Bundle bundle=new Bundle();
                        bundle.putString("order_id",values.orderCode);
                        JumpUtils.ToActivity("orderdetail",bundle);
                    }else if (values.type==2){
                        Bundle bundle=new Bundle();
                        // afterSaleType is always 1 for after-sale jumps from the bill list.
                        bundle.putInt("afterSaleType",1);
                        bundle.putString("orderAfterSalesId",values.orderCode);
                        JumpUtils.ToActivity("aftersaleInfo",bundle);
                    }
                }
                // Runs on every click, after any navigation call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.ds_itme_billdatas_itme,parent,false));
    }
    /**
     * Looks up the row's views once when the row is inflated, so binding needs no findViewById.
     */
    class ViewHodler extends BaseRecyclerViewHolder{

        TextView txt_day;
        TextView txt_daytime;
        TextView txt_moeny;
        TextView txt_billdeatail;
        CircleImageView img_touserimg;
        LinearLayout itme_onclik;
        public ViewHodler(View itemView) {
            super(itemView);
            txt_day= (TextView) itemView.findViewById(R.id.txt_day);
            txt_daytime= (TextView) itemView.findViewById(R.id.txt_daytime);
            txt_moeny= (TextView) itemView.findViewById(R.id.txt_moeny);
            txt_billdeatail= (TextView) itemView.findViewById(R.id.txt_billdeatail);
            img_touserimg= (CircleImageView) itemView.findViewById(R.id.img_touserimg);
            itme_onclik= (LinearLayout) itemView.findViewById(R.id.itme_onclik);
        }
    }
}
