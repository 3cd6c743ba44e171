/*
 * Binds second-level categories as titled sections, each holding a three-column grid of its child
 * categories built with RightItemAdapter. Taps on a child cell are passed up through this
 * adapter's own item click listener, so one listener set on RightAdapter receives the child taps
 * from every section.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.SecCategoryBean;

import java.util.List;

public class RightAdapter extends BaseRecyclerViewAdapter {

    private Context context;

    public RightAdapter(Context mContext, List mObjects) {
        super(mContext, mObjects);
        this.context = mContext;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        GoodsRightViewHolder goodsRightViewHolder = (GoodsRightViewHolder) holder;
        SecCategoryBean.Data.Categorys item = (SecCategoryBean.Data.Categorys) getDatas().get(position);
        goodsRightViewHolder.tv_right_item_title.setText(item.categoryName);

        // With no children the nested list is cleared, so a recycled holder drops the adapter
        // it had before.
        if (item.children != null && item.children.size() > 0) {
            // A new child adapter and layout manager are made on every bind, so the grid always
            // reflects the children of the item now bound.
            RightItemAdapter rightItemAdapter = new RightItemAdapter(context, item.children);
            goodsRightViewHolder.rv_right_item.setLayoutManager(new GridLayoutManager(context, 3));
            goodsRightViewHolder.rv_right_item.setAdapter(rightItemAdapter);
            // The position passed on is the child's index within its section, not the section's
            // position, and the item is the Children object.
            rightItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos, Object item) {
                    // mOnItemClickListener is read when the tap happens, so a listener set after
                    // binding still receives child taps.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, pos, item);
                    }
                }

                @Override
                public void onItemLongClick(View v, int pos, Object item) {

                }
            });
        } else {
            goodsRightViewHolder.rv_right_item.setAdapter(null);
        }

    }


    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup mParent, int type) {
        return new GoodsRightViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_manage_right_list, mParent, false));
    }

    public static class GoodsRightViewHolder extends BaseRecyclerViewHolder {

        public TextView tv_right_item_title;
        private RecyclerView rv_right_item;

        public GoodsRightViewHolder(View itemView) {
            super(itemView);
            tv_right_item_title = (TextView) itemView.findViewById(R.id.tv_right_item_title);
            rv_right_item = (RecyclerView) itemView.findViewById(R.id.rv_right_item);
        }
    }
}
