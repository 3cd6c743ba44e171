/*
 * Fills a fixed-size report table from a single FlowBean. Each row shows one metric: a label, then
 * four values read from the metric's today, yesterday, week and month getters. The constructor's
 * state picks the rows: four traffic rows (pv, uv, vip, share) for 0, and three sale-amount rows
 * (reward, no-reward, total) for 1 and 2. getItemCount reports the matching count. showViewHolder
 * reads only mDatas.get(0).getData(), so before the first bind the list must hold at least one
 * FlowBean whose data is present. Missing metrics and empty values fall back to "0" for traffic
 * and "0.00" for amounts.
 */
package com.garlavio.haihang.bazaar.myhomepager.report_forms;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

public class ReportAdapter  extends BaseRecyclerViewAdapter<FlowBean>{

    /**
     * Number of binds since the adapter was created. It only feeds the log line in showViewHolder
     * and never changes what is displayed.
     */
    private int count = 0;
    /**
     * Selects the rows. 0 gives the traffic rows and 1 or 2 the sale-amount rows. Any other value
     * makes getItemCount return 3 while showViewHolder sets no text at all.
     */
    private int mState = 0;

    /**
     * The state is only set here and never changed afterwards, so showing a different set of rows
     * needs a new adapter.
     */
    public ReportAdapter(Context context, List<FlowBean> flowBeans, int state) {
        super(context, flowBeans);
        this.mState = state;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
        // createViewHold returns a viewHolder, which this cast relies on to reach the five
        // TextView fields.
        viewHolder viewHolder = (ReportAdapter.viewHolder) baseRecyclerViewHolder;
        Log.e("TAG","count --- >"+(count++));
        // Position i selects the metric. For state 0, rows 0 to 3 are pv, uv, vip and share,
        // matching the 4 that getItemCount returns for this state.
        if (mState==0){
            if (i==0){
                viewHolder.tv_report_name.setText("点击量");
                // A null metric object sets all four columns to "0" at once. Otherwise each value
                // goes through setString, so one empty period still shows "0". Every column is
                // written on every bind, so a recycled row never keeps text from the position it
                // showed before.
                if (mDatas.get(0).getData().getPv()==null){
                    viewHolder.tv_report_data1.setText("0");
                    viewHolder.tv_report_data2.setText("0");
                    viewHolder.tv_report_data3.setText("0");
                    viewHolder.tv_report_data4.setText("0");
                }else {
                    // Columns map in a fixed order: data1 is today, data2 yesterday, data3 week
                    // and data4 month. Every row below uses the same order.
                    setString(viewHolder.tv_report_data1,mDatas.get(0).getData().getPv().getToday());
                    setString(viewHolder.tv_report_data2,mDatas.get(0).getData().getPv().getYesterday());
                    setString(viewHolder.tv_report_data3,mDatas.get(0).getData().getPv().getWeek());
                    setString(viewHolder.tv_report_data4,mDatas.get(0).getData().getPv().getMonth());
                }
            }else if (i==1){
                viewHolder.tv_report_name.setText("总访客数");
                if (mDatas.get(0).getData().getUv()==null){
                    viewHolder.tv_report_data1.setText("0");
                    viewHolder.tv_report_data2.setText("0");
                    viewHolder.tv_report_data3.setText("0");
                    viewHolder.tv_report_data4.setText("0");
                }else {
                    setString(viewHolder.tv_report_data1,mDatas.get(0).getData().getUv().getToday());
                    setString(viewHolder.tv_report_data2,mDatas.get(0).getData().getUv().getYesterday());
                    setString(viewHolder.tv_report_data3,mDatas.get(0).getData().getUv().getWeek());
                    setString(viewHolder.tv_report_data4,mDatas.get(0).getData().getUv().getMonth());
                }
            }else if(i==2){
                viewHolder.tv_report_name.setText("VIP访问");
                if (mDatas.get(0).getData().getVip()==null){
                    viewHolder.tv_report_data1.setText("0");
                    viewHolder.tv_report_data2.setText("0");
                    viewHolder.tv_report_data3.setText("0");
                    viewHolder.tv_report_data4.setText("0");
                }else {
                    setString(viewHolder.tv_report_data1,mDatas.get(0).getData().getVip().getToday());
                    setString(viewHolder.tv_report_data2,mDatas.get(0).getData().getVip().getYesterday());
                    setString(viewHolder.tv_report_data3,mDatas.get(0).getData().getVip().getWeek());
                    setString(viewHolder.tv_report_data4,mDatas.get(0).getData().getVip().getMonth());
                }
            }else if (i==3){
                viewHolder.tv_report_name.setText("分享数");
                if (mDatas.get(0).getData().getShare()==null){
                    viewHolder.tv_report_data1.setText("0");
                    viewHolder.tv_report_data2.setText("0");
                    viewHolder.tv_report_data3.setText("0");
                    viewHolder.tv_report_data4.setText("0");
                }else {
                    setString(viewHolder.tv_report_data1,mDatas.get(0).getData().getShare().getToday());
                    setString(viewHolder.tv_report_data2,mDatas.get(0).getData().getShare().getYesterday());
                    setString(viewHolder.tv_report_data3,mDatas.get(0).getData().getShare().getWeek());
                    setString(viewHolder.tv_report_data4,mDatas.get(0).getData().getShare().getMonth());
                }
            }
        }else if (mState==1){
            // Sale rows use the two-decimal fallback "0.00" through setStringDouble instead of
            // "0". Rows 0 to 2 are the reward, no-reward and total amounts.
            if (i==0){
                viewHolder.tv_report_name.setText("销售额(有奖励)");
                if (mDatas.get(0).getData().getRewardSaleAmount()==null){
                    viewHolder.tv_report_data1.setText("0.00");
                    viewHolder.tv_report_data2.setText("0.00");
                    viewHolder.tv_report_data3.setText("0.00");
                    viewHolder.tv_report_data4.setText("0.00");
                }else {
                    setStringDouble(viewHolder.tv_report_data1,mDatas.get(0).getData().getRewardSaleAmount().getToday());
                    setStringDouble(viewHolder.tv_report_data2,mDatas.get(0).getData().getRewardSaleAmount().getYesterday());
                    setStringDouble(viewHolder.tv_report_data3,mDatas.get(0).getData().getRewardSaleAmount().getWeek());
                    setStringDouble(viewHolder.tv_report_data4,mDatas.get(0).getData().getRewardSaleAmount().getMonth());
                }
            }else if(i==1){
                viewHolder.tv_report_name.setText("销售额(无奖励)");
                if (mDatas.get(0).getData().getNoRewardSaleAmount()==null){
                    viewHolder.tv_report_data1.setText("0.00");
                    viewHolder.tv_report_data2.setText("0.00");
                    viewHolder.tv_report_data3.setText("0.00");
                    viewHolder.tv_report_data4.setText("0.00");
                }else {
                    setStringDouble(viewHolder.tv_report_data1,mDatas.get(0).getData().getNoRewardSaleAmount().getToday());
                    setStringDouble(viewHolder.tv_report_data2,mDatas.get(0).getData().getNoRewardSaleAmount().getYesterday());
                    setStringDouble(viewHolder.tv_report_data3,mDatas.get(0).getData().getNoRewardSaleAmount().getWeek());
                    setStringDouble(viewHolder.tv_report_data4,mDatas.get(0).getData().getNoRewardSaleAmount().getMonth());
                }
            }else if (i==2){
                viewHolder.tv_report_name.setText("总销售额");
                if (mDatas.get(0).getData().getTotalSaleAmount()==null){
                    viewHolder.tv_report_data1.setText("0.00");
                    viewHolder.tv_report_data2.setText("0.00");
                    viewHolder.tv_report_data3.setText("0.00");
                    viewHolder.tv_report_data4.setText("0.00");
                }else {
                    setStringDouble(viewHolder.tv_report_data1,mDatas.get(0).getData().getTotalSaleAmount().getToday());
                    setStringDouble(viewHolder.tv_report_data2,mDatas.get(0).getData().getTotalSaleAmount().getYesterday());
                    setStringDouble(viewHolder.tv_report_data3,mDatas.get(0).getData().getTotalSaleAmount().getWeek());
                    setStringDouble(viewHolder.tv_report_data4,mDatas.get(0).getData().getTotalSaleAmount().getMonth());
                }
            }
        }else if (mState==2){
            // State 2 binds the same three rows, labels and getters as state 1, so both states
            // display identically for the same FlowBean.
            if (i==0){
                viewHolder.tv_report_name.setText("销售额(有奖励)");
                if (mDatas.get(0).getData().getRewardSaleAmount()==null){
                    viewHolder.tv_report_data1.setText("0.00");
                    viewHolder.tv_report_data2.setText("0.00");
                    viewHolder.tv_report_data3.setText("0.00");
                    viewHolder.tv_report_data4.setText("0.00");
                }else {
                    setStringDouble(viewHolder.tv_report_data1,mDatas.get(0).getData().getRewardSaleAmount().getToday());
                    setStringDouble(viewHolder.tv_report_data2,mDatas.get(0).getData().getRewardSaleAmount().getYesterday());
                    setStringDouble(viewHolder.tv_report_data3,mDatas.get(0).getData().getRewardSaleAmount().getWeek());
                    setStringDouble(viewHolder.tv_report_data4,mDatas.get(0).getData().getRewardSaleAmount().getMonth());
                }
            }else if (i==1){
                viewHolder.tv_report_name.setText("销售额(无奖励)");
                if (mDatas.get(0).getData().getNoRewardSaleAmount()==null){
                    viewHolder.tv_report_data1.setText("0.00");
                    viewHolder.tv_report_data2.setText("0.00");
                    viewHolder.tv_report_data3.setText("0.00");
                    viewHolder.tv_report_data4.setText("0.00");
                }else {
                    setStringDouble(viewHolder.tv_report_data1,mDatas.get(0).getData().getNoRewardSaleAmount().getToday());
                    setStringDouble(viewHolder.tv_report_data2,mDatas.get(0).getData().getNoRewardSaleAmount().getYesterday());
                    setStringDouble(viewHolder.tv_report_data3,mDatas.get(0).getData().getNoRewardSaleAmount().getWeek());
                    setStringDouble(viewHolder.tv_report_data4,mDatas.get(0).getData().getNoRewardSaleAmount().getMonth());
                }
            }else if (i==2){
                viewHolder.tv_report_name.setText("总销售额");
                if (mDatas.get(0).getData().getTotalSaleAmount()==null){
                    viewHolder.tv_report_data1.setText("0.00");
                    viewHolder.tv_report_data2.setText("0.00");
                    viewHolder.tv_report_data3.setText("0.00");
                    viewHolder.tv_report_data4.setText("0.00");
                }else {
                    setStringDouble(viewHolder.tv_report_data1,mDatas.get(0).getData().getTotalSaleAmount().getToday());
                    setStringDouble(viewHolder.tv_report_data2,mDatas.get(0).getData().getTotalSaleAmount().getYesterday());
                    setStringDouble(viewHolder.tv_report_data3,mDatas.get(0).getData().getTotalSaleAmount().getWeek());
                    setStringDouble(viewHolder.tv_report_data4,mDatas.get(0).getData().getTotalSaleAmount().getMonth());
                }
            }
        }

    }

    /**
     * The count depends only on mState, not on the size of mDatas, because every row is drawn from
     * the first FlowBean. That gives 4 traffic rows for state 0 and 3 sale rows for any other
     * state.
     */
    @Override
    public int getItemCount() {
        if(mState==0) {
            return 4;
        }else {
            return 3;
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the item_report root keep its layout
        // params while the RecyclerView does the attaching itself.
        return new viewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report,viewGroup,false));
    }

    /**
     * Looks up the label and the four value TextViews once per inflated row, so binds reuse them
     * without repeating findViewById.
     */
    class viewHolder extends BaseRecyclerViewHolder {
        TextView tv_report_name,tv_report_data1,tv_report_data2,tv_report_data3,tv_report_data4;

        public viewHolder(View view) {
            super(view);
            this.tv_report_name = (TextView) view.findViewById(R.id.tv_report_name);
            this.tv_report_data1 = (TextView) view.findViewById(R.id.tv_report_data1);
            this.tv_report_data2 = (TextView) view.findViewById(R.id.tv_report_data2);
            this.tv_report_data3 = (TextView) view.findViewById(R.id.tv_report_data3);
            this.tv_report_data4 = (TextView) view.findViewById(R.id.tv_report_data4);
        }
    }

    /**
     * Writes s, or "0" when StringUtils.isEmpty reports it empty. A non-empty value is shown
     * exactly as received.
     */
    private void setString(TextView textView ,String s){
        if (StringUtils.isEmpty(s)){
            textView.setText("0");
        }else {
            textView.setText(s);
        }
    }

    /**
     * Same as setString but with "0.00" as the fallback, matching the amount rows. Non-empty
     * values are not reformatted: for example "12.5" stays "12.5" rather than becoming "12.50".
     */
    private void setStringDouble(TextView textView ,String s){
        if (StringUtils.isEmpty(s)){
            textView.setText("0.00");
        }else {
            textView.setText(s);
        }
    }
}
