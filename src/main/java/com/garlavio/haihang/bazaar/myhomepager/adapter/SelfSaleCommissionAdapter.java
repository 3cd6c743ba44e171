/*
 * Lists self-sale commission orders under a summary header, with a date-range search row between
 * them unless the state passed in is 3. getItemCount and getItemViewType fix that row layout, and
 * onBindViewHolder does all binding itself, offsetting the data index by the one or two rows above
 * it. The start and end fields of the search row share one date popup: onClick records which field
 * was tapped, and selected formats the picked date into that field and rebinds. The search button
 * hands off to the registered listener, which can read the range through getStartTime and
 * getEndTime. setTitleString refreshes only the header.
 */
package com.garlavio.haihang.bazaar.myhomepager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;
import com.garlavio.haihang.bazaar.util.SelectTimePopupWindow;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

public class SelfSaleCommissionAdapter extends BaseRecyclerViewAdapter<SelfSaleCommissionOrderListBean.OrderList> implements View.OnClickListener, SelectTimePopupWindow.SelectedTimeListener {

    /**
     * View type ids; they only need to be distinct from one another.
     */
    private final int TITLE = 0x100;
    private final int SEARCH = TITLE + 1;
    private final int NORMAL = SEARCH + 0xf;

    private onSelfSaleListener mListener;
    private SelectTimePopupWindow mSelectTimePwd;
    private String totalMoney;
    private String commission;
    private View root;
    /**
     * Which field the next popup pick fills: 0 for start, 1 for end. onClick sets it before the
     * popup opens.
     */
    private int clicked = 0;
    /**
     * Dates are held as yyyy-MM-dd strings and stay null until the user picks one.
     */
    private String startTime;
    private String endTime;

    /**
     * Screen state: 3 removes the search row, and 0 or 3 selects the self-sale label in the
     * header.
     */
    private int mState;
    private int position;

    public SelfSaleCommissionAdapter(Context context, List<SelfSaleCommissionOrderListBean.OrderList> list, View root, int state) {
        super(context, list);
        // One popup serves both date fields; the adapter receives its picks through selected.
        mSelectTimePwd = new SelectTimePopupWindow(context);
        mSelectTimePwd.setSelectedTimeListner(this);
        // View the date popup is shown against, at its bottom edge.
        this.root = root;
        this.mState = state;
    }

    /**
     * Left empty because onBindViewHolder below is overridden and does all binding itself.
     */
    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            // The null checks keep the layout's default text until a date has been picked.
            if (startTime != null) {
                searchViewHolder.tv_start.setText(startTime);
            }
            if (endTime != null) {
                searchViewHolder.tv_end.setText(endTime);
            }
            searchViewHolder.tv_start.setOnClickListener(this);
            searchViewHolder.tv_end.setOnClickListener(this);
            searchViewHolder.tv_search.setOnClickListener(this);
        } else if (holder instanceof SelfSaleCommissionNormalViewHolder) {
            // Worked index: with the search row, position 2 shows entry 0; in state 3, position 1
            // shows entry 0.
            SelfSaleCommissionNormalViewHolder viewHolder = (SelfSaleCommissionNormalViewHolder) holder;
            // State 3 has no search row, so data starts one row earlier
            final SelfSaleCommissionOrderListBean.OrderList bean = mState == 3 ? mDatas.get(position - 1) : mDatas.get(position - 2);
            this.position = mState == 3 ? position - 1 : position;
            viewHolder.lay_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order type 1 opens order details with the code as order_id. Any other type
                    // opens after-sale info, passing the same code as both returnCode and
                    // orderCode.
                    if (bean.getOrderType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", bean.getOrderCode());
                        JumpUtils.ToActivity("orderdetail", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("returnCode", "" + bean.getOrderCode());
                        bundle.putString("orderCode", bean.getOrderCode() + "");
                        JumpUtils.ToActivity("aftersaleInfo", bundle);
                    }
                }
            });

            viewHolder.tv_code.setText(bean.getOrderCode());
            viewHolder.tv_createtime.setText(bean.getOrderCreateTimeStr());
            // Empty amounts show as a formatted zero; text Double.valueOf cannot parse throws
            // NumberFormatException.
            viewHolder.tv_amount.setText(UiUtils.getMoneyDouble(Double.valueOf(getString(bean.getOrderAmount()))));
            viewHolder.tv_commission.setText(UiUtils.getMoneyDouble(Double.valueOf(getString(bean.getOrderCommission()))));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // Header values are shown as given, with "0" when empty, and no money formatting.
            viewHolder.tv_total_money.setText(getString(totalMoney));
            viewHolder.tv_commission_money.setText(getString(commission));
        }
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        {
            View view = null;
            BaseRecyclerViewHolder viewHolder = null;
            if (viewType == TITLE) {
                view = mInflater.inflate(R.layout.item_self_sale_commission_title, parent, false);
                viewHolder = new TitleViewHolder(view);
            } else if (viewType == SEARCH) {
                view = mInflater.inflate(R.layout.item_search, parent, false);
                viewHolder = new SearchViewHolder(view);
            } else {
                view = mInflater.inflate(R.layout.item_commsion_detail, parent, false);
                viewHolder = new SelfSaleCommissionNormalViewHolder(view);
            }
            return viewHolder;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the data rows plus the header, plus the search row unless state is 3; e.g. 5
        // orders give 7 rows, or 6 in state 3.
        if (mState != 3) {
            return mDatas.size() + 2;
        } else {
            return mDatas.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TITLE;
        } else if (position == 1 && (mState != 3)) {
            return SEARCH;
        } else {
            return NORMAL;
        }
    }

    /**
     * Stores the header totals and rebinds only row 0, so data rows are not redrawn.
     */
    public void setTitleString(String total, String commission) {
        totalMoney = total;
        this.commission = commission;
        notifyItemChanged(0);
    }

    class TitleViewHolder extends BaseRecyclerViewHolder {

        TextView tv_total_money;
        TextView tv_commission_name;
        TextView tv_commission_money;

        public TitleViewHolder(View view) {
            super(view);
            tv_total_money = (TextView) view.findViewById(R.id.tv_self_sale_total_money);
            tv_commission_name = (TextView) view.findViewById(R.id.tv_self_sale_commission_name);
            tv_commission_money = (TextView) view.findViewById(R.id.tv_self_sale_commission_money);
            // The label is chosen once per holder from mState, so it follows the state given at
            // construction.
            if (mState == 0 || mState == 3) {
                tv_commission_name.setText(mContext.getString(R.string.self_sale_money));
            } else {
                tv_commission_name.setText(mContext.getString(R.string.predict_self_ticheng));
            }
        }
    }

    class SearchViewHolder extends BaseRecyclerViewHolder {

        TextView tv_start, tv_end, tv_search;

        public SearchViewHolder(View view) {
            super(view);
            tv_start = (TextView) view.findViewById(R.id.tv_start_time);
            tv_end = (TextView) view.findViewById(R.id.tv_end_time);
            tv_search = (TextView) view.findViewById(R.id.tv_commission_search);
        }
    }

    class SelfSaleCommissionNormalViewHolder extends BaseRecyclerViewHolder {

        LinearLayout lay_item;
        TextView tv_code, tv_createtime, tv_amount, tv_commission;

        public SelfSaleCommissionNormalViewHolder(View view) {
            super(view);
            lay_item = (LinearLayout) view.findViewById(R.id.lay_self_sale_item);
            tv_code = (TextView) view.findViewById(R.id.tv_self_sale_order);
            tv_createtime = (TextView) view.findViewById(R.id.tv_self_sale_createtime);
            tv_amount = (TextView) view.findViewById(R.id.tv_self_sale_amount);
            tv_commission = (TextView) view.findViewById(R.id.tv_self_sale_commission);
        }
    }

    @Override
    public void onClick(View v) {
        // Start and end share one popup; clicked tells selected which field the pick belongs to.
        switch (v.getId()) {
            case R.id.tv_start_time:
                clicked = 0;
                mSelectTimePwd.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_end_time:
                clicked = 1;
                mSelectTimePwd.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_commission_search:
                // With no listener registered, the search button does nothing.
                if (mListener != null) {
                    mListener.onSearchClicked();
                }
                break;
        }
    }


    @Override
    public void selected(int year, int month, int day) {
        // Month and day are zero-padded to two digits, e.g. month 4 and day 12 become "04" and
        // "12", giving yyyy-MM-dd.
        String yearString = year + "";
        String monthString = month < 10 ? "0" + month : month + "";
        String dayString = day < 10 ? "0" + day : day + "";
        if (clicked == 0) {
            startTime = yearString + "-" + monthString + "-" + dayString;
        } else if (clicked == 1) {
            endTime = yearString + "-" + monthString + "-" + dayString;
        }
        // A full refresh rebinds the search row so it shows the new date.
        notifyDataSetChanged();
    }

    /**
     * Only the int-based selected callback is used; this string-based one does nothing.
     */
    @Override
    public void selectedToString(String year, String month, String day) {

    }


    public interface onSelfSaleListener {
        void onSearchClicked();
    }

    public void setListener(onSelfSaleListener listener) {
        this.mListener = listener;
    }

    /**
     * Both getters return null until a date has been picked for that end.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    private String getString(String string) {
        if (StringUtils.isEmpty(string)) {
            return "0";
        }
        return string;
    }
}
