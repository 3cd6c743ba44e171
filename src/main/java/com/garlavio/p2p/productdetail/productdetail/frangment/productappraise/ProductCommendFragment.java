/*
 * Shows the first page of a product's comments, or a no-data picture when there are none.
 * doBusiness requests up to ten comments through ProductCommentPresenterImpl, and getCommendData
 * receives the answer, sets the good rate and fills the list. Each row's star layout comes from
 * commendTheme, which can be swapped before rows are built. A tap on "more" opens the full comment
 * screen with the same mpId.
 */
package com.garlavio.p2p.productdetail.productdetail.frangment.productappraise;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.produtdeatail.ProductCommentPresenterImpl;
import com.garlavio.haihang.bazaar.produtdeatail.ProductCommentView;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;
import com.garlavio.p2p.produtdetail.R;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.utils.JumpUtils;

import java.util.List;

/**
 * The comments tab of the product page: the first page of comments, or the empty picture; "all"
 * opens every comment with its filters.
 */
public class ProductCommendFragment extends BaseFragment implements ProductCommentView, View.OnClickListener {
    /**
     * Shown instead of the list when the answer has no comments.
     */
    public ImageView img_notdata;
    /**
     * Read from the fragment arguments in initView; the comment request and the "more" jump both
     * send it.
     */
    private String mpId;
    private View ll_commend_bg;
    private TextView tv_commend_rate;
    private RecyclerView rv_commend;
    /**
     * Star layout inflated into every row; it must contain a RatingBar with the id rating_bar.
     */
    private int commendTheme = R.layout.produtdetail_ratingbar;

    @Override
    public int bindLayout() {
        return R.layout.produtdetail_commend_fragment;
    }

    @Override
    public void initView(View view) {
        // The arguments must carry "mpId"; doBusiness uses the value read here.
        mpId = getArguments().getString("mpId");
        ll_commend_bg = view.findViewById(R.id.ll_commend_bg);
        tv_commend_rate = (TextView) view.findViewById(R.id.tv_commend_rate);
        img_notdata = (ImageView) view.findViewById(R.id.img_notdata);
        rv_commend = (RecyclerView) view.findViewById(R.id.rv_commend);
        // The list gets its layout manager before any adapter is set, so rows can be laid out when
        // the answer arrives.
        rv_commend.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        view.findViewById(R.id.tv_commend_more).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
        // Asks for page 1 with 10 comments; the "0" argument is passed through unchanged.
        new ProductCommentPresenterImpl(this).getCommendData(mpId, "0", 1, 10);
    }

    public void setTheambg(int drawable) {
        // Works only after initView, because ll_commend_bg is found there.
        ll_commend_bg.setBackgroundResource(drawable);
    }

    /** The layout of a comment's stars: a RatingBar with the id rating_bar. */
    public void setCommendThemeResource(int layout) {
        // Rows read commendTheme when they are created, so rows that already exist keep the old
        // star layout.
        commendTheme = layout;
    }

    @Override
    public void getCommendData(ProductComment response) {
        // No comments when data, mpcList or listObj is null. An empty but non-null list counts as
        // present and shows an empty list.
        boolean none = response.data == null || response.data.mpcList == null || response.data.mpcList.listObj == null;
        img_notdata.setVisibility(none ? View.VISIBLE : View.GONE);
        rv_commend.setVisibility(none ? View.GONE : View.VISIBLE);
        if (!none) {
            // The good rate string is formatted with goodRate exactly as the server sent it.
            tv_commend_rate.setText(getString(R.string.good_rate, response.data.goodRate));
            rv_commend.setAdapter(new CommendAdapter(getContext(), response.data.mpcList.listObj));
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("mpId", mpId);
        // Opens the all-comments screen for the same product.
        JumpUtils.ToActivity("activity_show_all_comment", bundle);
    }

    /**
     * Inner, not static, so each row can read the fragment's current commendTheme.
     */
    class CommendAdapter extends BaseRecyclerViewAdapter<ProductComment.Data.MpcList.ListObj> {
        CommendAdapter(Context context, List<ProductComment.Data.MpcList.ListObj> list) {
            super(context, list);
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            View row = mInflater.inflate(R.layout.produtdetail_item_commend, parent, false);
            // The star layout is attached inside the row's ll_commend_rating before the Holder
            // looks up rating_bar; if the layout lacks that id, rating_bar is null.
            LayoutInflater.from(mContext).inflate(commendTheme, (LinearLayout) row.findViewById(R.id.ll_commend_rating), true);
            return new Holder(row);
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            Holder h = (Holder) holder;
            ProductComment.Data.MpcList.ListObj c = mDatas.get(position);
            h.tv_commend_user.setText(c.userUsername);
            h.tv_commend_content.setText(c.content);
            // Each row shows that comment's own rate on its stars.
            h.rating_bar.setRating(c.rate);
        }
    }

    static class Holder extends BaseRecyclerViewHolder {
        TextView tv_commend_user, tv_commend_content;
        RatingBar rating_bar;

        Holder(View v) {
            super(v);
            tv_commend_user = (TextView) v.findViewById(R.id.tv_commend_user);
            tv_commend_content = (TextView) v.findViewById(R.id.tv_commend_content);
            rating_bar = (RatingBar) v.findViewById(R.id.rating_bar);
        }
    }
}
