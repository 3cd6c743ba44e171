/*
 * Binds each help article to a row that shows its display title and makes the whole row clickable.
 * A click hands the article's link and title to JumpUtils.ToHelpWebActivity to open a web page,
 * then records the click with the Sensors Data tracker. Rows are created in createViewHold and
 * bound in showViewHolder, in the same way as HelpCenterAdapter.
 */
package com.garlavio.haihang.bazaar.myhomepager.helpcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HelpCenterItemAdapter extends BaseRecyclerViewAdapter<HelplListBean.ListObj> {
    public HelpCenterItemAdapter(Context mContext, List<HelplListBean.ListObj> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        viewholder viewholder = (viewholder) holder;

        viewholder.tv_help_item_nameinfo.setText(mDatas.get(position).getDisplayTitle());

        viewholder.relative_linkurl_to.setOnClickListener(new View.OnClickListener() {
            // The display title shown in the row is passed again as the page title, and the
            // article link as the address to open; the remaining literal arguments are the same
            // for every article.
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                //帮助中跳转 跳网页
                JumpUtils.ToHelpWebActivity("h5", mDatas.get(position).getArticleLink(), 2, -1, mDatas.get(position).getDisplayTitle(), 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewTyoe) {
        return new viewholder(LayoutInflater.from(mContext).inflate(R.layout.help_item_adapter, parent, false));
    }


    class viewholder extends BaseRecyclerViewHolder{
        TextView tv_help_item_nameinfo;
        RelativeLayout relative_linkurl_to;

        public viewholder(View itemView) {
            super(itemView);
            relative_linkurl_to = (RelativeLayout) itemView.findViewById(R.id.relative_linkurl_to);
            tv_help_item_nameinfo = (TextView) itemView.findViewById(R.id.tv_help_item_nameinfo);
        }


    }
}
