/*
 * Shows a list of strings, one per row, using the help_item_adapter layout. It reads its strings
 * from mDatas and inflates with mContext, both inherited from BaseRecyclerViewAdapter.
 */
package com.garlavio.haihang.bazaar.myhomepager.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;

import java.util.List;

public class HelpCenterItemAdapter extends BaseRecyclerViewAdapter<String> {
    public HelpCenterItemAdapter(Context pContext, List<String> pDatas) {
        super(pContext, pDatas);
    }

    /**
     * Puts the string at pPosition into the row's only text view.
     */
    @Override
    protected void showViewHolder(BaseRecyclerViewHolder pViewHolder, int pPosition) {
        ((viewholder) pViewHolder).tv_help_item_nameinfo.setText(mDatas.get(pPosition));
    }


    /**
     * Inflates against parent without attaching, so the RecyclerView attaches the row itself.
     */
    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new viewholder(LayoutInflater.from(mContext).inflate(R.layout.help_item_adapter, parent, false));
    }

   /**
    * Holds the single text view, found once per inflated row.
    */
   class viewholder extends BaseRecyclerViewHolder {

        TextView tv_help_item_nameinfo;

        public viewholder(View itemView) {
            super(itemView);
            tv_help_item_nameinfo = (TextView) itemView.findViewById(R.id.tv_help_item_nameinfo);

        }
    }
}
