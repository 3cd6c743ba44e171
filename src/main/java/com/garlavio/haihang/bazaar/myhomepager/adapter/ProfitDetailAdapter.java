/*
 * Shows a profit table in a RecyclerView. Row 0 is a header built from the same row layout as the
 * data, each later row shows one IncomeList entry, and an empty list yields the header plus one
 * placeholder row. getItemCount and getItemViewType define this layout, createViewHold picks a
 * holder per type, and showViewHolder fills data rows, shifting the index by one for the header.
 * The three per-level commission cells in a data row open detail screens through JumpUtils,
 * passing the row's reconciliation code.
 */
package com.garlavio.haihang.bazaar.myhomepager.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.ProfitDetailBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

public class ProfitDetailAdapter extends BaseRecyclerViewAdapter<ProfitDetailBean.IncomeList> {

    /**
     * View type ids; they only need to differ from one another, so the numbers carry no further
     * meaning.
     */
    private final int TITLE = 16;
    private final int CONTENT = TITLE + 1;
    private final int EMPTY = 256;

    public ProfitDetailAdapter(Context context, List<ProfitDetailBean.IncomeList> list) {
        super(context, list);
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder holder, int position) {
        // The header's labels and colours are fixed in its constructor, so nothing is bound here.
        if (position == 0 && holder instanceof ProfitDetailTitleViewHolder) {
            ProfitDetailTitleViewHolder titleHolder = (ProfitDetailTitleViewHolder) holder;

        } else if (position > 0) {

            // With an empty list, position 1 is the placeholder row: 1 - 1 = 0 is not below size
            // 0, so this return stops the placeholder from being cast to a data holder below.
            if (position - 1 >= mDatas.size()) {
                return;
            }
            ProfitDetailSecondViewHolder profitDetailSecondViewHolder = (ProfitDetailSecondViewHolder) holder;
            // Rows alternate by adapter position, so the first data row (position 1) gets
            // light_white and the second (position 2) gets white.
            if (position % 2 == 0) {
                profitDetailSecondViewHolder.lay_item.setBackgroundResource(R.color.white);
            } else {
                profitDetailSecondViewHolder.lay_item.setBackgroundResource(R.color.light_white);
            }
            // The header takes position 0, so the data index is position - 1.
            final ProfitDetailBean.IncomeList bean = mDatas.get(position - 1);
            profitDetailSecondViewHolder.tv_first.setText(bean.getReconCode());
            // Empty amounts become "0" before parsing, so an empty commission shows as a formatted
            // zero; text that is not a number makes Double.valueOf throw NumberFormatException.
            profitDetailSecondViewHolder.tv_second.setText(UiUtils.getMoneyDouble(Double.valueOf(getString(bean.getTotalCommission()))));
            profitDetailSecondViewHolder.tv_third.setText(UiUtils.getMoneyDouble(Double.valueOf(getString(bean.getZeroLevelCommission()))));
            profitDetailSecondViewHolder.tv_fourth.setText(UiUtils.getMoneyDouble(Double.valueOf(getString(bean.getFirstLevelCommission()))));
            profitDetailSecondViewHolder.tv_fifth.setText(UiUtils.getMoneyDouble(Double.valueOf(getString(bean.getSecondLevelCommission()))));

            // Listeners are set again on every bind because holders are recycled; each one
            // captures this bind's bean, so a reused row opens the entry it currently shows.
            profitDetailSecondViewHolder.tv_third.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // This screen is passed the code under the key "recode"; the two level screens
                    // below are passed it as "reconCode".
                    bundle.putInt("state", 3);
                    bundle.putString("recode", bean.getReconCode());
                    JumpUtils.ToActivity("selfsalescommission", bundle);
                }
            });

            profitDetailSecondViewHolder.tv_fourth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Both level cells open the same screen and differ only in state: 1 for the
                    // first level, 2 for the second.
                    bundle.putInt("state", 1);
                    bundle.putString("reconCode", bean.getReconCode());
                    JumpUtils.ToActivity("firstcommission", bundle);
                }
            });

            profitDetailSecondViewHolder.tv_fifth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 2);
                    bundle.putString("reconCode", bean.getReconCode());
                    JumpUtils.ToActivity("firstcommission", bundle);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Position 1 is the placeholder only when there is no
        // data; every other position maps to a data row.
        if (position == 0) {
            return TITLE;
        } else if (position == 1 && mDatas.size() == 0) {
            return EMPTY;
        } else {
            return CONTENT;
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        View view;
        BaseRecyclerViewHolder viewHolder = null;
        // Header and data rows share item_profit_detail; their holders differ only in how they
        // configure it.
        if (viewType == CONTENT) {
            view = mInflater.inflate(R.layout.item_profit_detail, parent, false);
            viewHolder = new ProfitDetailSecondViewHolder(view);
        } else if (viewType == TITLE) {
            view = mInflater.inflate(R.layout.item_profit_detail, parent, false);
            viewHolder = new ProfitDetailTitleViewHolder(view);
        } else if (viewType == EMPTY) {
            view = mInflater.inflate(R.layout.item_profit_detail_null, parent, false);
            viewHolder = new ProfitDetailEmptyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Empty data still yields two rows, the header and the placeholder; otherwise the count is
        // one header plus one row per entry, e.g. 3 entries give 4 rows.
        return mDatas.size() == 0 ? 2 : mDatas.size() + 1;
    }


    /**
     * Header holder: sets fixed column labels (statement number, my commission, self-sale,
     * first-level and second-level commission), shows the divider and uses a 35dp row height.
     */
    class ProfitDetailTitleViewHolder extends BaseRecyclerViewHolder {

        LinearLayout lay_item;
        TextView tv_first, tv_second, tv_third, tv_fourth, tv_fifth;
        View line;

        public ProfitDetailTitleViewHolder(View view) {
            super(view);
            lay_item = (LinearLayout) view.findViewById(R.id.lay_profit_detail_item);
            tv_first = (TextView) view.findViewById(R.id.tv_profit_detail_first);
            tv_second = (TextView) view.findViewById(R.id.tv_profit_detail_second);
            tv_third = (TextView) view.findViewById(R.id.tv_profit_detail_third);
            tv_fourth = (TextView) view.findViewById(R.id.tv_profit_detail_fourth);
            tv_fifth = (TextView) view.findViewById(R.id.tv_profit_detail_fifth);

            tv_third.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            tv_fourth.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            tv_fifth.setTextColor(mContext.getResources().getColor(R.color.textColor3));

            line = view.findViewById(R.id.view_line);
            line.setVisibility(View.VISIBLE);
            tv_first.setText("对账单号");
            tv_second.setText("我的佣金");
            tv_third.setText("自销佣金");
            tv_fourth.setText("一级佣金");
            tv_fifth.setText("二级佣金");

            lay_item.getLayoutParams().height = PxUtils.dipTopx(35);
        }
    }

    /**
     * Data-row holder: hides the divider, underlines the three tappable commission columns and
     * uses a 44dp row height.
     */
    class ProfitDetailSecondViewHolder extends BaseRecyclerViewHolder {

        LinearLayout lay_item;
        TextView tv_first, tv_second, tv_third, tv_fourth, tv_fifth;
        View line;

        public ProfitDetailSecondViewHolder(View view) {
            super(view);

            lay_item = (LinearLayout) view.findViewById(R.id.lay_profit_detail_item);
            tv_first = (TextView) view.findViewById(R.id.tv_profit_detail_first);
            tv_second = (TextView) view.findViewById(R.id.tv_profit_detail_second);
            tv_third = (TextView) view.findViewById(R.id.tv_profit_detail_third);
            tv_fourth = (TextView) view.findViewById(R.id.tv_profit_detail_fourth);
            tv_fifth = (TextView) view.findViewById(R.id.tv_profit_detail_fifth);

            line = view.findViewById(R.id.view_line);
            line.setVisibility(View.GONE);

            // setFlags replaces the whole paint flag set with underline only, so anti-aliasing has
            // to be turned back on right after each call.
            tv_third.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_third.getPaint().setAntiAlias(true);
            tv_fourth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_fourth.getPaint().setAntiAlias(true);
            tv_fifth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_fifth.getPaint().setAntiAlias(true);

            lay_item.getLayoutParams().height = PxUtils.dipTopx(44);

        }
    }

    /**
     * Placeholder row; it has no views to bind, and showViewHolder returns before touching it.
     */
    class ProfitDetailEmptyViewHolder extends BaseRecyclerViewHolder {

        public ProfitDetailEmptyViewHolder(View view) {
            super(view);
        }
    }

    // Empty amounts are treated as zero
    private String getString(String string) {
        if (StringUtils.isEmpty(string)) {
            return "0";
        }
        return string;
    }

}
