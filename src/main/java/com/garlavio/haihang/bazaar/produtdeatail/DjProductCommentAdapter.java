/*
 * Binds a product's comments into a RecyclerView, one row per entry of the comment list inside the
 * ProductComment bean given to the constructor. setData swaps that list for a new one and
 * addItemList appends to it, for paging, and both redraw every row. Each row shows the avatar,
 * name, order and comment dates, rating and up to five pictures. Tapping a picture opens
 * ShowImageViewActivity with that picture's URL. The bean passed in must already hold a non-null
 * data.mpcList.listObj, because getItemCount and onBindViewHolder read it directly.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.check.orderlist.ShowImageViewActivity;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DjProductCommentAdapter extends RecyclerView.Adapter<DjProductCommentAdapter.AdapterViewHolder> {


    private Context mContext;
    /**
     * Shared source of rows. The adapter only ever replaces or extends its listObj and never swaps
     * the bean itself.
     */
    private ProductComment mProductComment;


    public DjProductCommentAdapter(Context context, ProductComment productComment) {
        this.mContext = context;
        this.mProductComment = productComment;
    }

    /**
     * Only the comment list is taken from the new bean; the rest of the bean held since
     * construction stays as it was.
     */
    public void setData(ProductComment productComment) {
        mProductComment.data.mpcList.setListObj(productComment.data.mpcList.listObj);
        notifyDataSetChanged();
    }

    public void addItemList(ProductComment productComment) {
        // Appends to the list already in use, so existing rows keep their positions. For example,
        // 10 rows plus a page of 10 gives 20 rows, and positions 10 to 19 are new.
        List<ProductComment.Data.MpcList.ListObj> listObjList = mProductComment.data.mpcList.listObj;
        listObjList.addAll(productComment.data.mpcList.listObj);
        mProductComment.data.mpcList.setListObj(listObjList);
        notifyDataSetChanged();
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dj_product_comment, parent, false);
        return new AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        // The position is an index into the shared list, so it stays valid only while nothing
        // changes that list without a notify call.
        ProductComment.Data.MpcList.ListObj listObj = mProductComment.data.mpcList.listObj.get(position);
        // Picasso shows the logo while the avatar loads, and keeps it if the load fails.
        Picasso.with(mContext).load(listObj.userImg).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.mImageViewHeadPic);
        holder.mTextViewName.setText(listObj.userUsername);
        // Long.valueOf throws on text that is not a number, so empty values and the literal text
        // "null" are skipped before parsing.
        if (!TextUtils.isEmpty(listObj.orderCreateTime) && !listObj.orderCreateTime.equals("null")) {
            String time = getData(Long.valueOf(listObj.orderCreateTime));
            holder.mTextViewTime.setText(time);
        }
        holder.mTextViewContent.setText(listObj.content);
        holder.mTextViewAttribute.setText(listObj.mpcAttrList);
        holder.mTextViewCreateTime.setText(getData(Long.valueOf(listObj.createTime)));

        // A rating above zero shows the bar with that value. Zero or less hides it with INVISIBLE,
        // so the row keeps its height.
        if (!StringUtils.isEmpty(listObj.rate + "") && listObj.rate > 0) {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(listObj.rate);
        } else {
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }
        if (listObj.getMpShinePicList() != null && listObj.getMpShinePicList().size() > 0) {
            initImagePhoto(mContext, holder.iv_photo_one, holder.iv_photo_two, holder.iv_photo_three, holder.iv_photo_four, holder.iv_photo_five, listObj.getMpShinePicList());
        } else {
            // recycled holders may still show pictures of a previous comment
            holder.iv_photo_one.setVisibility(View.GONE);
            holder.iv_photo_two.setVisibility(View.GONE);
            holder.iv_photo_three.setVisibility(View.GONE);
            holder.iv_photo_four.setVisibility(View.GONE);
            holder.iv_photo_five.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // The row count always matches the current size of the shared list.
        return mProductComment.data.mpcList.listObj.size();
    }

    /**
     * Treats the value as epoch milliseconds in the device's default time zone and formats it as
     * year/month/day with zero-padded fields. A new formatter is built on each call.
     */
    private String getData(long time) {
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return format.format(calendar.getTime());
    }


    /**
     * Looks up every view of a row once when the row is inflated, so binding reuses these
     * references instead of searching again.
     */
    class AdapterViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView mImageViewHeadPic;
        private TextView mTextViewName;
        private TextView mTextViewTime;
        private TextView mTextViewContent;
        private TextView mTextViewAttribute;
        private TextView mTextViewCreateTime;
        private RatingBar ratingBar;
        private ImageView iv_photo_one;
        private ImageView iv_photo_two;
        private ImageView iv_photo_three;
        private ImageView iv_photo_four;
        private ImageView iv_photo_five;

        public AdapterViewHolder(View itemView) {
            super(itemView);

            mImageViewHeadPic = (CircleImageView) itemView.findViewById(R.id.item_dj_product_comment_headpic);
            mTextViewName = (TextView) itemView.findViewById(R.id.item_dj_product_comment_name);
            mTextViewTime = (TextView) itemView.findViewById(R.id.item_dj_product_comment_time);
            mTextViewContent = (TextView) itemView.findViewById(R.id.item_dj_product_comment_content);
            mTextViewAttribute = (TextView) itemView.findViewById(R.id.item_dj_product_comment_attribute);
            mTextViewCreateTime = (TextView) itemView.findViewById(R.id.item_dj_product_comment_create_comment_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_evaluate);
            iv_photo_one = (ImageView) itemView.findViewById(R.id.iv_photo_one);
            iv_photo_two = (ImageView) itemView.findViewById(R.id.iv_photo_two);
            iv_photo_three = (ImageView) itemView.findViewById(R.id.iv_photo_three);
            iv_photo_four = (ImageView) itemView.findViewById(R.id.iv_photo_four);
            iv_photo_five = (ImageView) itemView.findViewById(R.id.iv_photo_five);


        }
    }

    /**
     * All five slots are hidden first, so a recycled row never keeps pictures from a longer list.
     * Only the size branch that matches fills slots, in order. Three URLs fill slots one to three
     * and leave four and five hidden, while a list of six or more leaves all five hidden.
     */
    void initImagePhoto(Context context, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, List<String> mPicList) {
        imageOne.setVisibility(View.GONE);
        imageTwo.setVisibility(View.GONE);
        imageThree.setVisibility(View.GONE);
        imageFour.setVisibility(View.GONE);
        imageFive.setVisibility(View.GONE);

        if (mPicList.size() == 1) {
            initImage(context, imageOne, mPicList.get(0));

        }
        if (mPicList.size() == 2) {
            initImage(context, imageOne, mPicList.get(0));
            initImage(context, imageTwo, mPicList.get(1));
        }
        if (mPicList.size() == 3) {

            initImage(context, imageOne, mPicList.get(0));
            initImage(context, imageTwo, mPicList.get(1));
            initImage(context, imageThree, mPicList.get(2));
        }
        if (mPicList.size() == 4) {
            initImage(context, imageOne, mPicList.get(0));
            initImage(context, imageTwo, mPicList.get(1));
            initImage(context, imageThree, mPicList.get(2));
            initImage(context, imageFour, mPicList.get(3));
        }
        if (mPicList.size() == 5) {

            initImage(context, imageOne, mPicList.get(0));
            initImage(context, imageTwo, mPicList.get(1));
            initImage(context, imageThree, mPicList.get(2));
            initImage(context, imageFour, mPicList.get(3));
            initImage(context, imageFive, mPicList.get(4));
        }

    }

    /**
     * Shows the slot, loads the URL with the logo as placeholder and error image, and replaces any
     * earlier click listener. That way a recycled slot opens the URL it now shows.
     */
    void initImage(final Context context, ImageView imageView, final String url) {
        imageView.setVisibility(View.VISIBLE);
        Picasso.with(context).load(url).placeholder(R.drawable.logo).error(R.drawable.logo).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowImageViewActivity.class);
                // The viewer receives the URL under the key "picUrl".
                intent.putExtra("picUrl", url);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
