/*
 * Binds article rows, each with a picture, title and creation time, to a list. A tap opens the
 * article's H5 page through JumpUtils, and a long press hands the row's id to the onPageDelete
 * listener when one is set. In edit mode each row shows a choose icon. Tapping it adds the row's
 * id to selectId or removes it, and getSelectId returns that string to the caller.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CollectioArticleAdapter extends BaseRecyclerViewAdapter<CollectionArticleListBean.Datas>{
    /**
     * Starts at 1, so rows bind without choose icons until setStatus(0) is called.
     */
    private int status=1;
    /**
     * Selected ids, each followed by a comma, for example "12,7,". Empty means nothing is chosen.
     */
    private String selectId=new String();
    public CollectioArticleAdapter(Context context, List<CollectionArticleListBean.Datas> datas) {
        super(context, datas);
    }
    //0表示可编辑,1表示不可编辑
    public void setStatus(int status){
        this.status=status;
        // Clears the selection on every mode change. notifyDataSetChanged then rebinds all rows so
        // their icons match.
        selectId=new String();
        notifyDataSetChanged();
    }
    public String getSelectId() {
        return selectId;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        if(viewHolder instanceof baseViewHolder){
            final baseViewHolder holders=(baseViewHolder)viewHolder;
            final CollectionArticleListBean.Datas mdata = mDatas.get(position);
            // Loads the picture, sized to 200 by 200 through override, into the thumbnail view.
            GlideUtil.display(mContext,mdata.getPicUrl()).override(200,200).into(holders.iv_detail);
            holders.tv_title.setText(mdata.getTitle());
            holders.tv_date.setText(mdata.getCreateTimeStr());
            holders.linear_skip_toArticleinfo.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // For article id 42 this gives H5URL + "/cms/view/h5/article/42.html". The
                    // page uses getArticleId, while selection and the delete callback use getId.
                    String url = OdyApplication.H5URL + "/cms/view/h5/article/" + mdata.getArticleId() + ".html";
                    JumpUtils.ToHelpWebActivity("h5",url, 2, -1, "文章详情", 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holders.linear_skip_toArticleinfo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListner != null) {
                        mListner.delect(mdata.getId() + "");
                    }
                    // Returning false leaves the long press unconsumed for the view.
                    return false;
                }
            });

            if(status==0){
                // The trailing comma matches the format of entries stored in selectId.
                String id=mDatas.get(position).getId()+",";
                // Matching is done on whole "id," entries. For example, with "112," selected, a row
                // with id 12 does not match and shows as not chosen.
                if((","+selectId).indexOf(","+id)!=-1){
                    holders.iv_choose.setImageResource(R.drawable.ic_choose);
                }else{
                    holders.iv_choose.setImageResource(R.drawable.ic_unchoose);
                }
                holders.iv_choose.setVisibility(View.VISIBLE);
                holders.iv_choose.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // Reads the row through the position captured when the row was bound.
                        String id=mDatas.get(position).getId()+",";
                        if((","+selectId).indexOf(","+id)!=-1){
                            holders.iv_choose.setImageResource(R.drawable.ic_unchoose);
                            // Only the whole matching entry is removed. For example, removing "2,"
                            // from "12,2," leaves "12,", and the other entry stays intact.
                            selectId=(","+selectId).replace(","+id,",").substring(1);
                        }else{
                            holders.iv_choose.setImageResource(R.drawable.ic_choose);
                            // Appends the entry; for example, "12," plus "7," gives "12,7,".
                            selectId+=id;
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else{
                holders.iv_choose.setVisibility(View.GONE);
                // Any status other than 0 is stored back as 1.
                status=1;
            }

        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_collect_pager, parent, false);
        return new baseViewHolder(view);
    }
    /**
     * Looks up the row's views once when the item is inflated, so binding only has to fill in
     * content.
     */
    public static class baseViewHolder extends BaseRecyclerViewHolder{
        LinearLayout linear_skip_toArticleinfo;//跳转到文章
        ImageView iv_detail;
        TextView tv_title;
        TextView tv_date;
        LinearLayout lay_item;
        ImageView iv_choose;
        public baseViewHolder(View itemView) {
            super(itemView);
            linear_skip_toArticleinfo=itemView.findViewById(R.id.linear_skip_toArticleinfo);
            iv_detail=itemView.findViewById(R.id.iv_collect_page_img);
            tv_title=itemView.findViewById(R.id.tv_collect_page_title);
            tv_date=itemView.findViewById(R.id.tv_collect_page_date);
            lay_item=itemView.findViewById(R.id.lay_collect_root);
            iv_choose=itemView.findViewById(R.id.iv_collect_choose);
        }
    }

    /**
     * May stay null; the long-press handler checks for this before calling it.
     */
    private onPageDelete mListner;

    public void setDeleteListener(onPageDelete mListner) {
        this.mListner = mListner;
    }

    /**
     * Receives the getId value of a long-pressed row, converted to a string.
     */
    public interface onPageDelete {
        void delect(String code);
    }
}
