/*
 * Binds each EvaluateData entry to a row with a picture, a name, a rating bar and a text box, and
 * writes the user's edits straight back into the entry. The rating bar comes from the rb_style
 * layout, inflated into the fl_rating frame. In additional mode the rating is read-only, the
 * earlier text is shown above, and the box edits the added text instead of the main one.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.GlideUtil;

import java.util.List;

/**
 * One row per product: its rating (the rb_style layout) and a text box, for a first evaluation or,
 * when additional, the earlier evaluation with a box for what to add.
 */
public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.ViewHolder> {
    /** Layout of the rating bar (a RatingBar with id rating_bar). */
    public int rb_style = R.layout.produtdetail_ratingbar;
    private final Context mContext;
    private final List<EvaluateData> mData;
    private final boolean mAdditional;

    public EvaluateAdapter(Context context, List<EvaluateData> data, boolean additional) {
        mContext = context;
        mData = data;
        mAdditional = additional;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate, parent, false);
        FrameLayout box = (FrameLayout) view.findViewById(R.id.fl_rating);
        // rb_style is read each time a holder is made, so changing it affects only rows created
        // afterwards. The layout must contain a RatingBar with id rating_bar, or ViewHolder finds
        // null.
        LayoutInflater.from(mContext).inflate(rb_style, box, true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EvaluateData data = mData.get(position);
        // The holder's item must change before the setText calls below. The text watcher fires on
        // setText and writes into item, so setting item later would copy this row's text into the
        // entry bound before.
        holder.item = data;
        holder.tv_name.setText(data.getMpName());
        GlideUtil.display(mContext, holder.iv_product, data.getPicUrl());
        holder.rating.setIsIndicator(mAdditional);
        // setRating called from code reports fromUser as false, so the listener leaves the entry
        // alone.
        holder.rating.setRating(data.getRate());
        holder.tv_old_content.setVisibility(mAdditional ? View.VISIBLE : View.GONE);
        holder.tv_old_content.setText(data.getContent());
        holder.et_content.setHint(mAdditional ? "追加您的使用感受" : "说说您的使用感受吧");
        holder.et_content.setText(mAdditional ? data.getAddContent() : data.getContent());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Inner, not static, so the listeners can read mAdditional; they are added once per holder and
     * act on whichever item is bound at the time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EvaluateData item;
        ImageView iv_product;
        TextView tv_name, tv_old_content;
        RatingBar rating;
        EditText et_content;

        ViewHolder(View view) {
            super(view);
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_old_content = (TextView) view.findViewById(R.id.tv_old_content);
            rating = (RatingBar) view.findViewById(R.id.rating_bar);
            et_content = (EditText) view.findViewById(R.id.et_content);
            rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                    if (fromUser && item != null) {
                        // Ratings are stored as whole stars of at least one: 3.5 rounds to 4, and
                        // clearing the bar to 0 is stored as 1.
                        item.setRate(Math.max(1, Math.round(value)));
                    }
                }
            });
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (item == null) {
                        return;
                    }
                    // The mode decides which field the box edits, matching what onBindViewHolder
                    // put into it.
                    if (mAdditional) {
                        item.setAddContent(s.toString());
                    } else {
                        item.setContent(s.toString());
                    }
                }
            });
        }
    }
}
