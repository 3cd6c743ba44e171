/*
 * Shows a fixed set of share targets as rows, each with an icon and a label picked by row position
 * from two parallel arrays. A tap on a row passes that position to the registered SharCallBack.
 * createViewHold inflates a row and looks up its views once, and showViewHolder fills them and
 * attaches the click listener. setSharCallBack must be called before any row is tapped.
 */
package com.garlavio.p2p.productdetail.productdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.produtdetail.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseRecyclerViewAdapter {
    ArrayList<String> lists;
    Context mcontext;
    /**
     * Six icons matched index by index with shareNames, so a row's position must stay below six.
     */
    private int[] shareIcons = {R.drawable.sns_weixin_icon, R.drawable.sns_qqfriends_icon, R.drawable.sns_sina_icon,
            R.drawable.sns_weixin_timeline_icon, R.drawable.sns_qzone_icon, R.drawable.short_message_nor};
    private static String[] shareNames = {"微信", "QQ", "微博", "朋友圈", "QQ空间", "短信"};
    SharCallBack sharCallBack;


    public ShareAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // This cast holds because createViewHold always builds a ViewHodler.
        ViewHodler hodler = (ViewHodler) holder;
        hodler.share_icon.setImageResource(shareIcons[position]);
        hodler.share_title.setText(shareNames[position]);
        // A fresh listener is set on each bind, so a recycled row reports the position it
        // currently shows.
        hodler.itme_onclik.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is the same index used for the icon and label, e.g. 3 gives the
                // weixin timeline icon and the "朋友圈" label.
                sharCallBack.itmeonclik(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public SharCallBack getSharCallBack() {
        return sharCallBack;
    }

    public void setSharCallBack(SharCallBack sharCallBack) {
        this.sharCallBack = sharCallBack;
    }

    public interface SharCallBack {
        public void itmeonclik(int possion);
    }

    @Override
    protected ViewHodler createViewHold(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.produtdetail_share_item, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0L;
    }

    class ViewHodler extends BaseRecyclerViewHolder {
        RelativeLayout itme_onclik;
        ImageView share_icon;
        TextView share_title;

        public ViewHodler(View itemView) {
            super(itemView);
            // Views are found once per holder here, so binding only sets their contents.
            itme_onclik = (RelativeLayout) itemView.findViewById(R.id.itme_onclik);
            share_icon = (ImageView) itemView.findViewById(R.id.share_icon);
            share_title = (TextView) itemView.findViewById(R.id.share_title);
        }
    }

}
