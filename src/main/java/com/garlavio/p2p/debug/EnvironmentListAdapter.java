/*
 * Binds Environment items to rows showing a selection icon and "name : baseUrl" text, and forwards
 * row taps to one OnEnvironmentClickListener. The activity builds it with its list, registers the
 * listener and handles the choice; the adapter itself never changes any selected flag.
 */
package com.garlavio.p2p.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.PreventDoubleClickListener;

import java.util.List;

public class EnvironmentListAdapter extends BaseRecyclerViewAdapter<Environment> {

    private OnEnvironmentClickListener mOnEnvironmentClickListener;

    public EnvironmentListAdapter(Context mContext, List<Environment> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new EnvironmentListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_environment, parent, false));

    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Declared final so the click listener created below can capture the item for this
        // position.
        final Environment environment = mDatas.get(position);

        EnvironmentListAdapter.ViewHolder viewHolder = (EnvironmentListAdapter.ViewHolder) holder;

        // The icon reflects isSelected at bind time and changes only when the row is bound again.
        if (environment.isSelected()) {
            viewHolder.mIvSelected.setImageResource(R.drawable.global_select_selected);
        } else {
            viewHolder.mIvSelected.setImageResource(R.drawable.global_select_default);
        }

        // For an entry named Test with base URL U, the row reads "Test : U".
        String s = environment.getName() + " : " + environment.getBaseUrl();
        viewHolder.mTvContent.setText(s);

        // The null check means taps made before setOnEnvironmentClickListener is called are
        // ignored.
        viewHolder.mLlItem.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View view) {
                if (mOnEnvironmentClickListener != null) {
                    mOnEnvironmentClickListener.onClick(environment);
                }
            }
        });
    }

    public void setOnEnvironmentClickListener(OnEnvironmentClickListener listener) {
        this.mOnEnvironmentClickListener = listener;
    }


    public interface OnEnvironmentClickListener {
        void onClick(Environment environment);
    }


    /**
     * Caches the row's container, selection icon and text view, looked up once per inflated row.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {

        LinearLayout mLlItem;
        ImageView mIvSelected;
        TextView mTvContent;

        ViewHolder(View view) {
            super(view);
            mLlItem = (LinearLayout) view.findViewById(R.id.ll_item);
            mIvSelected = (ImageView) view.findViewById(R.id.iv_selected);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
