/*
 * Binds a list of HomeChannelBean entries into home-page channel tiles, each showing the channel
 * name and its image passed through CircleTransform. A tap on a tile reports the tile's position
 * to the ItemClick set through setItemClick, and the tap is also sent to the analytics helper.
 */
package com.garlavio.haihang.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.home.R;
import com.garlavio.haihang.home.bean.HomeChannelBean;
import com.garlavio.haihang.home.utils.CircleTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页频道的适配器
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {

    private Context mContext;
    /**
     * Held as given and never copied here. It must be non-null because getItemCount reads its
     * size.
     */
    private List<HomeChannelBean> mChanelList;
    /**
     * Optional; taps are ignored while it is null.
     */
    public ItemClick click;

    public ChannelAdapter(Context context,List<HomeChannelBean> list) {
        mContext = context;
        mChanelList=list;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, final int position) {
        holder.mTextViewChannel.setText(mChanelList.get(position).getmChannelName());
        // Picasso loads the channel URL asynchronously and applies CircleTransform before placing
        // the bitmap into the holder's image view.
        Picasso.with(mContext).load(mChanelList.get(position).getmChannelUrl()).transform(new CircleTransform()).into(holder.mImageViewChannel);
        // The position is captured at bind time, so a tile reports the index it had when last
        // bound; for example, the third tile reports 2.
        holder.mLinearLayoutChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (click!=null){
                    click.click(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChanelList.size();
    }

    class ChannelHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLinearLayoutChannel;
        public ImageView mImageViewChannel;
        public TextView mTextViewChannel;

        public ChannelHolder(View itemView) {
            super(itemView);
            mLinearLayoutChannel= (LinearLayout) itemView.findViewById(R.id.adapter_home_channel_linearlayout);
            mImageViewChannel= (ImageView) itemView.findViewById(R.id.adapter_home_channel_imageview);
            mTextViewChannel= (TextView) itemView.findViewById(R.id.adapter_home_channel_textview);
        }
    }
    public interface ItemClick{
        void click(int position);
    }

    public void setItemClick(ItemClick click){
        this.click=click;
    }

}
