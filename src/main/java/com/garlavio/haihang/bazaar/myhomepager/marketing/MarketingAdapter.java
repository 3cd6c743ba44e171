/*
 * Binds MarketingListBean.ListObj articles to RecyclerView rows in one of two modes chosen in the
 * constructor: a plain row, or a swipeable row whose 200-pixel side menu holds a delete button.
 * Both modes prefix pinned articles (isTop 1) or drafts (status 0) with a styled four-character
 * tag built by getStick. They also show category, synopsis and update time, and report taps
 * through MarketingItemCallBack. Row and delete taps only pass the article id outward; the adapter
 * itself never removes items. setmDatas must be called before the list lays out, because
 * getItemCount reads mDatas directly.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.recycleviewutils.RecyclerViewDragHolder;
import com.garlavio.p2p.utils.DateTimeUtils;
import com.garlavio.p2p.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MarketingAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<MarketingListBean.ListObj> mDatas;
    /**
     * Fixed at construction. onCreateViewHolder uses it to choose the layout and onBindViewHolder
     * uses it to choose the holder cast, so both must see the same value.
     */
    Boolean mDelect;
    /**
     * Optional; every click handler checks it for null and otherwise drops the tap.
     */
    MarketingItemCallBack mMarketingItemCallBack;

    public MarketingAdapter(Context m, Boolean mdelect){
        this.mContext=m;
        mDelect=mdelect;
    }

    /**
     * Stores the caller's list itself, not a copy, so later addmDatas calls append into that same
     * list.
     */
    public void setmDatas(List<MarketingListBean.ListObj> mDatas){
        this.mDatas=mDatas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list stored by setmDatas, which therefore must have run first.
     */
    public void addmDatas(List<MarketingListBean.ListObj> mDatas){
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mDelect){
            // The rows are inflated with no parent, so layout params are set by hand: the menu is
            // 200 pixels wide and full height, and the content fills both dimensions.
            View v_l = LayoutInflater.from(mContext).inflate(R.layout.shopcart_item_recyclerview, null);
            ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT);
            v_l.setLayoutParams(l);
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_marketing, null);
            ViewGroup.LayoutParams lv = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(lv);
            // The RecyclerView receives the wrapper from getDragViewHolder. onBindViewHolder gets
            // the delectViewHolder back through RecyclerViewDragHolder.getHolder.
            return new  delectViewHolder(mContext, v_l, v, 2).getDragViewHolder();
        }else {
            return new viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_marketing, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mData is final so the listeners below capture this row's article. They are replaced on
        // every bind, so a recycled row never reports an earlier article.
        final MarketingListBean.ListObj mData=mDatas.get(position);
        if (mDelect){
            final delectViewHolder delevtHolder=(delectViewHolder) RecyclerViewDragHolder.getHolder(holder);
            // isTop takes priority over status, so a pinned draft shows only the pinned tag.
            // Example: isTop 1 and status 0 gives the pinned prefix.
            if (mData.getIsTop() == 1) {
                delevtHolder.tv_item_marketing_titilename.setText(getStick(mContext,"[置顶]"+mData.getTitle()));
            } else {
                if (mData.getStatus() == 0) {
                    delevtHolder.tv_item_marketing_titilename.setText(getStick(mContext,"[草稿]"+mData.getTitle()));
                } else {
                    delevtHolder.tv_item_marketing_titilename.setText(mData.getTitle());
                }
            }
            // Category is reset to empty when null so a recycled row does not keep the previous
            // article's category.
            if(mData.getCategoryName()!=null){
                delevtHolder.tv_category_name.setText(mData.getCategoryName());
            }else {
                delevtHolder.tv_category_name.setText("");
            }
            GlideUtil.display(mContext,  mData.getCreateHeadPicUrl()).into(       delevtHolder.img_article_list_img);
            // This mode never shows the thumbnail; the view is hidden right after the load is
            // started.
            delevtHolder.img_article_list_img.setVisibility(View.GONE);
            delevtHolder.tv_synopsis.setText( mData.getSynopsis());
            // Update time is shown to the minute as year-month-day hour:minute.
            delevtHolder.tv_article_list_time.setText(DateTimeUtils.formatDateTime(mData.getUpdateTime(),"yyyy-MM-dd HH:mm"));
            delevtHolder.linear_item_marketing.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if(mMarketingItemCallBack!=null){
                        mMarketingItemCallBack.ItemOnClick(mData.getId(),mData.getStatus());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            delevtHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The swipe menu is closed before reporting, so the row is back in place
                    // whatever the callback does.
                    delevtHolder.close();
                    if(mMarketingItemCallBack!=null){
                        mMarketingItemCallBack.ItemDelect(mData.getId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
       }else{
             viewholder myholder = (viewholder) holder;
            myholder.tv_item_marketing_titilename.setText(mData.getTitle());
            if ( mData.getIsTop() == 1) {
                myholder.tv_item_marketing_titilename.setText(getStick(mContext,"[置顶]"+mData.getTitle()));
            } else {
                if (mData.getStatus() == 0) {
                    myholder.tv_item_marketing_titilename.setText(getStick(mContext,"[草稿]"+mData.getTitle()));
                } else {
                    myholder.tv_item_marketing_titilename.setText(mData.getTitle());
                }
            }
            if(mData.getCategoryName()!=null){
                myholder.tv_category_name.setText(mData.getCategoryName());
            }else {
                myholder.tv_category_name.setText("");
            }
            myholder.tv_synopsis.setText(mData.getSynopsis());
            // The thumbnail shows only when sharePic is non-null and is GONE otherwise. A recycled
            // row therefore shows no stale image, and the text takes the freed space.
            if (mData.getSharePic()!=null) {
                myholder.img_article_list_img.setVisibility(View.VISIBLE);
                GlideUtil.display(mContext,  mData.getSharePic()).into(myholder.img_article_list_img);}else{
                myholder.img_article_list_img.setVisibility(View.GONE);
            }
            myholder.tv_article_list_time.setText(DateTimeUtils.formatDateTime(mData.getUpdateTime(),"yyyy-MM-dd HH:mm"));
            myholder.linear_item_marketing.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    if(mMarketingItemCallBack!=null){
                                        mMarketingItemCallBack.ItemOnClick(mData.getId(),mData.getStatus());
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Package-private. Taps made before this is set are dropped by the null checks.
     */
    void setmMarketingItemCallBack(MarketingItemCallBack mITem){
        this.mMarketingItemCallBack=mITem;
    }

    /**
     * Styles the first four characters with text_stick_title and the rest with text_stick_head.
     * Each tag used here is four characters: a bracket, two characters, a bracket. For a
     * six-character title, the spans are 0..4 and 4..10. Text shorter than four characters makes
     * setSpan throw IndexOutOfBoundsException.
     */
    public static SpannableString getStick(Context context, String yourText) {
        SpannableString ss = new SpannableString(yourText);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_stick_title), 0, 4,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_stick_head), 4, yourText.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * ItemOnClick receives the article id and its status. ItemDelect receives only the id, after
     * the swipe menu has closed.
     */
    public interface MarketingItemCallBack{
        public void ItemOnClick(String id,int type);
        public void ItemDelect(String id);
    }

    /**
     * Holder for plain mode, inflated with the RecyclerView as its parent.
     */
    class viewholder extends BaseRecyclerViewHolder {
        TextView tv_category_name,tv_item_marketing_titilename,tv_article_list_time,tv_synopsis;
        LinearLayout linear_item_marketing;
        ImageView img_article_list_img;


        public viewholder(View itemView) {
            super(itemView);
            tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
            linear_item_marketing = (LinearLayout) itemView.findViewById(R.id.linear_item_marketing);
            tv_item_marketing_titilename = (TextView) itemView.findViewById(R.id.tv_item_marketing_titilename);
            img_article_list_img = (ImageView) itemView.findViewById(R.id.img_article_list_img);
            tv_article_list_time = (TextView) itemView.findViewById(R.id.tv_article_list_time);
            tv_synopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);

        }
    }

    /**
     * Holder for delete mode. initView finds tv_delete and every content view through the single
     * view passed to it.
     */
    public class delectViewHolder extends RecyclerViewDragHolder {
        TextView tv_delete,tv_category_name,tv_item_marketing_titilename,tv_article_list_time,tv_synopsis;
        ImageView img_article_list_img;
        LinearLayout linear_item_marketing;

        @Override
        public void initView(View view) {
            img_article_list_img = (ImageView) view.findViewById(R.id.img_article_list_img);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            tv_category_name = (TextView) view.findViewById(R.id.tv_category_name);
            tv_article_list_time = (TextView) view.findViewById(R.id.tv_article_list_time);
            linear_item_marketing = (LinearLayout) view.findViewById(R.id.linear_item_marketing);
            tv_item_marketing_titilename = (TextView) view.findViewById(R.id.tv_item_marketing_titilename);
            tv_synopsis = (TextView) view.findViewById(R.id.tv_synopsis);
        }

        public delectViewHolder(Context context, View menuView, View contentView, int mode) {
            super(context, menuView, contentView, mode);
       }
    }
 }
