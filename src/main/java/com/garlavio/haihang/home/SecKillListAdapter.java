/*
 * Feeds a ListView with one row per flash-sale session, each row holding a horizontal RecyclerView
 * of that session's products through SecKillAdapter. How a row looks depends on the session
 * status: an upcoming session shows its start time, and a running one shows a CountDownView that
 * calls the UpdateListener when it reaches zero. Callers set the system time, the link source and
 * the listeners through setters. The time setter also redraws every row, while the listeners and
 * the link are read only when a click or the end of a countdown happens.
 */
package com.garlavio.haihang.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.countdown.CountDownView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SecKillListAdapter extends BaseAdapter {
    public Context context;
    public List<SecKillBean.PromotionPMVO> list;
    /**
     * Minus one means no shared clock is set, so each running session counts down from its own
     * sysTime.
     */
    public long systemTime = -1;
    public JumpUrlListener listener;
    public UpdateListener updateListener;
    public FuncBean.Data.AdSource killBean;
    public class ViewHolder {
        public TextView tv_seckill,tv_seccontent,tv_seckillmore;
        public RecyclerView recycle_view_seckill;
        public RelativeLayout ll_sectime;
        public CountDownView down_view;
    }

    public SecKillListAdapter(Context context, List<SecKillBean.PromotionPMVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
       if(view == null){
           // Rows are inflated without a parent, and their views are cached in a ViewHolder tag so
           // that reused views skip the lookups.
           view = LayoutInflater.from(context).inflate(R.layout.item_seckilllist,null);
           holder = new ViewHolder();
           holder.recycle_view_seckill = (RecyclerView)view.findViewById(R.id.recycle_view_seckill);
           holder.ll_sectime = (RelativeLayout)view.findViewById(R.id.ll_sectime);
           holder.tv_seckill = (TextView)view.findViewById(R.id.tv_seckill);
           holder.tv_seckillmore = (TextView)view.findViewById(R.id.tv_seckillmore);
           holder.down_view = (CountDownView)view.findViewById(R.id.down_view);
           holder.tv_seccontent = (TextView) view.findViewById(R.id.tv_seccontent);
           view.setTag(holder);
       }else {
           holder = (ViewHolder)view.getTag();
       }

        SecKillBean.PromotionPMVO pmvo = list.get(position);
        // A new product adapter and layout manager are created on every getView call, reused rows
        // included.
        SecKillAdapter killAdapter = new SecKillAdapter(pmvo.merchantProducts,context);
        LinearLayoutManager m = new LinearLayoutManager(context);
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycle_view_seckill.setLayoutManager(m);
        // The product position is ignored: every product in every session opens the same killBean
        // link, and nothing happens until setLinkUrl has supplied one.
        killAdapter.setItemClick(new SecKillAdapter.ItemClick() {
            @Override
            public void click(int p) {
                if(killBean!=null)
                JumpUtils.ToWebActivity(killBean.linkUrl,2,-1,killBean.name);
            }
        });
        holder. recycle_view_seckill.setAdapter(killAdapter);
        if(pmvo.status == 2){
            holder.ll_sectime.setVisibility(View.VISIBLE);
            holder.tv_seccontent.setVisibility(View.VISIBLE);
            holder.down_view.setVisibility(View.GONE);
            holder.tv_seckillmore.setVisibility(View.VISIBLE);
            // startTime is read as epoch milliseconds and formatted as hour and minute in the
            // device's default time zone.
            Date date=new Date(pmvo.startTime);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String time = format.format(date);
            holder.tv_seccontent.setText(time+"  即将开始");
        }else if(pmvo.status == 4){
            holder.ll_sectime.setVisibility(View.VISIBLE);
            holder.tv_seccontent.setVisibility(View.GONE);
            holder.down_view.setVisibility(View.VISIBLE);
            holder.tv_seckillmore.setVisibility(View.VISIBLE);
            // For example, endTime 500000 with sysTime 440000 passes 60000; after
            // setSystemTime(470000) the same row passes 30000.
            if(systemTime == -1){
                holder.down_view.setCountTime(pmvo.endTime - pmvo.sysTime);
            }else {
                holder.down_view.setCountTime(pmvo.endTime - systemTime);
            }
            // When the countdown reaches zero, the adapter's UpdateListener is called if one is
            // set.
            holder.down_view.setDownZeroListener(new CountDownView.DownZeroListener() {
                @Override
                public void update() {
                   if(updateListener!=null){
                       updateListener.update();
                   }
                }
            });
        }


        holder.tv_seckillmore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(listener!=null){
                    // The listener gets the session's position in the list, not a product
                    // position.
                    listener.jumpUrl(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });




        return view;
    }
    /**
     * Re-binding all rows restarts every running countdown from endTime minus the new time.
     */
    public void setSystemTime(long time){
        systemTime = time;
        notifyDataSetChanged();
    }

    public static interface JumpUrlListener{
       public void jumpUrl(int position);
    }
    public void setJumpListener(JumpUrlListener l){
        listener = l;
    }
    public static interface UpdateListener{
        public void update();
    }
    public void setUpdateListener(UpdateListener updateListener){
        this.updateListener = updateListener;
    }

    public void setLinkUrl(FuncBean.Data.AdSource bean){
        killBean = bean;
    }
}
