/*
 * Binds a list of order comment entries to RecyclerView rows. For each row, showViewHolder uses
 * the entry's isComment, canEdit and itemType values to decide which action buttons, rating bar
 * and divider appear. It also loads the product image and fills the first and added comment text,
 * each with up to five photos. Clicks send the order code to the order detail route or the
 * evaluate route through JumpUtils, or open one photo full screen. Rows read from mDatas, held by
 * the base adapter; clearCommentList empties it and redraws.
 */
package com.garlavio.haihang.bazaar.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.MyCommentBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.check.orderlist.ShowImageViewActivity;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 交易--评论列表
 */

public class MyCommentAdapter extends BaseRecyclerViewAdapter<MyCommentBean.Data.CommentList> {

    boolean isScanOrder;

    public void setScanOrder(boolean isScanOrder) {
        this.isScanOrder = isScanOrder;
    }

    public MyCommentAdapter(Context mContext, List<MyCommentBean.Data.CommentList> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * Empties the backing list in place, then notifyDataSetChanged redraws so no row keeps showing
     * a removed entry.
     */
    public void clearCommentList(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_comment, parent, false);
        MyCommentViewHolder commentViewHolder = new MyCommentViewHolder(view);
        return commentViewHolder;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast holds because createViewHold ignores viewType and always returns a
        // MyCommentViewHolder.
        final MyCommentViewHolder myHolder = (MyCommentViewHolder) holder;
        final MyCommentBean.Data.CommentList commentList = mDatas.get(position);
        myHolder.tv_date.setText(StringUtils.getString(commentList.getCommentTimeStr()));
        // Three row states: not yet reviewed (isComment 0) shows only the evaluate button tv_one
        // and hides rating and divider; the next branch covers reviewed entries that can take an
        // added comment; everything else falls to the final branch.
        if (commentList.getIsComment() == 0) {
            myHolder.tv_status.setText(mContext.getString(R.string.no_comment));
            myHolder.ll_bottom.setVisibility(View.VISIBLE);
            myHolder.tv_one.setVisibility(View.VISIBLE);
            myHolder.tv_two.setVisibility(View.GONE);
            myHolder.rb_evaluate.setVisibility(View.GONE);
            myHolder.view_comment.setVisibility(View.GONE);
        } else {
            // A reviewed entry shows the add-comment button tv_two only when canEdit is 0 and
            // itemType is 3, for example canEdit 0 with itemType 2 goes to the else path.
            if (commentList.getCanEdit() == 0 && commentList.getItemType() == 3) {
                myHolder.tv_status.setText(mContext.getString(R.string.already_comment));
                myHolder.ll_bottom.setVisibility(View.VISIBLE);
                myHolder.tv_one.setVisibility(View.GONE);
                myHolder.tv_two.setVisibility(View.VISIBLE);
                myHolder.rb_evaluate.setVisibility(View.VISIBLE);
                myHolder.view_comment.setVisibility(View.VISIBLE);
            } else {
                // Every view is reset on this path, so a recycled holder shows no stale state.
                myHolder.tv_status.setText(mContext.getString(R.string.already_comment));
                // INVISIBLE rather than GONE keeps the bottom bar's space, so the row height
                // matches rows where the bar has buttons.
                myHolder.ll_bottom.setVisibility(View.INVISIBLE);
                myHolder.tv_one.setVisibility(View.GONE);
                myHolder.tv_two.setVisibility(View.GONE);
                myHolder.rb_evaluate.setVisibility(View.VISIBLE);
                myHolder.view_comment.setVisibility(View.VISIBLE);
            }
        }
        // The placeholder is set explicitly so a recycled row never keeps the previous entry's
        // product picture when this entry has no URL.
        if (StringUtils.isEmpty(commentList.getPicUrl())) {
            myHolder.img_goods.setImageResource(R.drawable.item_default);
        } else {
            GlideUtil.display(mContext, myHolder.img_goods, commentList.getPicUrl());
        }
        myHolder.tv_product_name.setText(StringUtils.getString(commentList.getName()));
        //跳转订单详情
        myHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order detail route gets the code under order_id, while both evaluate buttons
                // below use orderCode.
                bundle.putString("order_id", commentList.getOrderCode());
                JumpUtils.ToActivity("orderdetail", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 去评价
        myHolder.tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", commentList.getOrderCode());
                // isAddtional 0 opens the evaluate screen for a first review; the tv_two handler
                // sends 1 for an added review.
                bundle.putInt("isAddtional", 0);
                JumpUtils.ToActivity("shopevaluate", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        myHolder.tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 追加评语
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", commentList.getOrderCode());
                bundle.putInt("isAddtional", 1);
                JumpUtils.ToActivity("shopevaluate", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The rating is set on every bind, even when the branch above has hidden the bar, so a
        // recycled row never shows an older value once visible.
        myHolder.rb_evaluate.setRating(commentList.getRate());
        // Empty content hides the text view; the text is still set so the view never holds stale
        // content.
        if (StringUtils.isEmpty(commentList.getContent())) {
            myHolder.tv_content.setVisibility(View.GONE);
        } else {
            myHolder.tv_content.setVisibility(View.VISIBLE);
        }
        myHolder.tv_content.setText(StringUtils.getString(commentList.getContent()));

        //评语
        if (commentList.getCommentPicUrlList() != null && commentList.getCommentPicUrlList().size() > 0) {
            myHolder.linear_comment.setVisibility(View.VISIBLE);
            initImagePhoto(mContext, myHolder.iv_content_one, myHolder.iv_content_two, myHolder.iv_content_three
                    , myHolder.iv_content_four, myHolder.iv_content_five, commentList.getCommentPicUrlList());
        } else {
            myHolder.linear_comment.setVisibility(View.GONE);
        }

        //追加评论
        if (commentList.getAddcommentPicUrlList() != null && commentList.getAddcommentPicUrlList().size() > 0) {
            myHolder.linear_add_comment.setVisibility(View.VISIBLE);
            initImagePhoto(mContext, myHolder.iv_add_content_one, myHolder.iv_add_content_two, myHolder.iv_add_content_three
                    , myHolder.iv_add_content_four, myHolder.iv_add_content_five, commentList.getAddcommentPicUrlList());
        } else {
            myHolder.linear_add_comment.setVisibility(View.GONE);
        }


        // The added comment is shown with a red "[追加评论]" prefix built as HTML by Html.fromHtml;
        // when empty the view is hidden and its old text is left unseen.
        if (StringUtils.isEmpty(commentList.getAddContent())) {
            myHolder.tv_add_comment.setVisibility(View.GONE);
        } else {
            myHolder.tv_add_comment.setVisibility(View.VISIBLE);
            myHolder.tv_add_comment.setText(Html.fromHtml("<font color='#FF0000'>[追加评论] </font>" + commentList.getAddContent()));
        }

    }

    /**
     * Fills the first list.size() slots in order, for example a size of 3 shows slots one to three
     * while four and five stay hidden; only sizes 1 through 5 match a branch, so for any other
     * size all five slots stay hidden.
     */
    void initImagePhoto(Context mContext, ImageView iv_one, ImageView iv_two, ImageView iv_three
            , ImageView iv_four, ImageView iv_five, List<String> list) {
        // Hiding all five first is needed for recycling: a row that last showed five photos and
        // now binds two would otherwise keep slots three to five visible with old images.
        iv_one.setVisibility(View.GONE);
        iv_two.setVisibility(View.GONE);
        iv_three.setVisibility(View.GONE);
        iv_four.setVisibility(View.GONE);
        iv_five.setVisibility(View.GONE);

        if (list.size() == 1) {
            initImage(mContext, iv_one, list.get(0));
        }
        if (list.size() == 2) {
            initImage(mContext, iv_one, list.get(0));
            initImage(mContext, iv_two, list.get(1));
        }
        if (list.size() == 3) {
            initImage(mContext, iv_one, list.get(0));
            initImage(mContext, iv_two, list.get(1));
            initImage(mContext, iv_three, list.get(2));

        }

        if (list.size() == 4) {
            initImage(mContext, iv_one, list.get(0));
            initImage(mContext, iv_two, list.get(1));
            initImage(mContext, iv_three, list.get(2));
            initImage(mContext, iv_four, list.get(3));

        }
        if (list.size() == 5) {
            initImage(mContext, iv_one, list.get(0));
            initImage(mContext, iv_two, list.get(1));
            initImage(mContext, iv_three, list.get(2));
            initImage(mContext, iv_four, list.get(3));
            initImage(mContext, iv_five, list.get(4));

        }
    }

    /**
     * Makes one photo slot visible, loads the URL into it, and sets a click that opens
     * ShowImageViewActivity with the URL under the picUrl extra.
     */
    void initImage(final Context context, final ImageView imageView, final String url) {
        imageView.setVisibility(View.VISIBLE);
        GlideUtil.display(context, imageView, url);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Intent intent = new Intent(context, ShowImageViewActivity.class);
                intent.putExtra("picUrl", url);
                // The Intent is started from the context passed in, which in this adapter is the
                // adapter's mContext.
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Looks up every child view once when the holder is created, so binds reuse the references;
     * the two groups of five photo views match the five slots that initImagePhoto takes.
     */
    public class MyCommentViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_date;
        public TextView tv_status;
        public ImageView img_goods;
        public TextView tv_product_name;
        public TextView tv_one;
        public TextView tv_two;
        public LinearLayout ll_bottom;
        public RelativeLayout rl_item;

        public RatingBar rb_evaluate;
        public TextView tv_content;
        public ImageView iv_content_one;
        public ImageView iv_content_two;
        public ImageView iv_content_three;
        public ImageView iv_content_four;
        public ImageView iv_content_five;
        public TextView tv_add_comment;
        public ImageView iv_add_content_one;
        public ImageView iv_add_content_two;
        public ImageView iv_add_content_three;
        public ImageView iv_add_content_four;
        public ImageView iv_add_content_five;
        public LinearLayout linear_comment;
        public LinearLayout linear_add_comment;
        public View view_comment;

        public MyCommentViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            img_goods = (ImageView) view.findViewById(R.id.img_goods);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_one = (TextView) view.findViewById(R.id.tv_one);
            tv_two = (TextView) view.findViewById(R.id.tv_two);
            ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            rl_item = view.findViewById(R.id.rl_item);

            rb_evaluate = view.findViewById(R.id.rb_evaluate);
            tv_content = view.findViewById(R.id.tv_content);
            iv_content_one = view.findViewById(R.id.iv_content_one);
            iv_content_two = view.findViewById(R.id.iv_content_two);
            iv_content_three = view.findViewById(R.id.iv_content_three);
            iv_content_four = view.findViewById(R.id.iv_content_four);
            iv_content_five = view.findViewById(R.id.iv_content_five);
            tv_add_comment = view.findViewById(R.id.tv_add_comment);
            iv_add_content_one = view.findViewById(R.id.iv_add_content_one);
            iv_add_content_two = view.findViewById(R.id.iv_add_content_two);
            iv_add_content_three = view.findViewById(R.id.iv_add_content_three);
            iv_add_content_four = view.findViewById(R.id.iv_add_content_four);
            iv_add_content_five = view.findViewById(R.id.iv_add_content_five);
            linear_comment = view.findViewById(R.id.linear_comment);
            linear_add_comment = view.findViewById(R.id.linear_add_comment);
            view_comment = view.findViewById(R.id.view_comment);
        }
    }
}
