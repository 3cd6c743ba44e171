/*
 * Lists commission orders below two fixed header rows: a shop summary at position 0 and a
 * column-title row at position 1. getItemViewType maps positions to three view types, and
 * createViewHold inflates a layout for each. onBindViewHolder is overridden directly so it can
 * offset data rows by two, leaving the base showViewHolder hook empty. setFirstTitle supplies the
 * summary values and redraws only row 0, so it can be called after the orders are already shown.
 */
package com.garlavio.haihang.bazaar.myhomepager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.SelfSaleCommissionOrderListBean;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

public class FirstCommissionAdapter extends BaseRecyclerViewAdapter<SelfSaleCommissionOrderListBean.OrderList> {
	/**
	 * Distinct view-type ids for the summary row, the title row and the order rows. Only their
	 * inequality matters.
	 */
	private final int FIRST = 0x10;
	private final int SECOND = 0x11;
	private final int THIRD = 0x100;
	private String mShopId;
	private String mAmount;
	private String mOrderCount;

	public FirstCommissionAdapter(Context context, List<SelfSaleCommissionOrderListBean.OrderList> datas) {
		super(context, datas);
	}


	@Override
	public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
		if (holder instanceof FirstCommissionFirst) {
			FirstCommissionFirst firstHolder = (FirstCommissionFirst) holder;
			firstHolder.tv_shopId.setText(mShopId);
			// The amount string is parsed with Double.valueOf and formatted as money, so it must
			// hold a number when row 0 is bound.
			firstHolder.tv_commission.setText(UiUtils.getMoneyDouble(Double.valueOf(UiUtils.getString(mAmount))));
			firstHolder.tv_order_count.setText(mOrderCount);
		}
		// Positions 0 and 1 are headers, so an order row at position p shows mDatas.get(p - 2).
		// For example, position 4 shows the third order.
		if (position > 1) {
			if (holder instanceof FirstCommissionThird) {
				FirstCommissionThird thirdHolder = (FirstCommissionThird) holder;
				// Even positions are white and odd ones light_white, so the first order row
				// (position 2) is white and the rows alternate from there.
				if (position % 2 == 0) {
					thirdHolder.lay_item.setBackgroundResource(R.color.white);
				} else {
					thirdHolder.lay_item.setBackgroundResource(R.color.light_white);
				}
				SelfSaleCommissionOrderListBean.OrderList data = mDatas.get(position - 2);
				thirdHolder.tv_first.setText(data.getDistributorId());
				thirdHolder.tv_second.setText(data.getOrderCreateTimeStr());
				thirdHolder.tv_third.setText(data.getOrderCode());
				thirdHolder.tv_fourth.setText(UiUtils.getMoneyDouble(Double.valueOf(UiUtils.getString(data.getOrderAmount()))));
				thirdHolder.tv_fifth.setText(UiUtils.getMoneyDouble(Double.valueOf(UiUtils.getString(data.getOrderCommission()))));
			}
		}

	}

	@Override
	protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
	}

	@Override
	protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
		if (viewType == FIRST) {
			View view = mInflater.inflate(R.layout.item_subshop_commission, parent, false);
			return new FirstCommissionFirst(view);
		} else if (viewType == SECOND) {
			View view = mInflater.inflate(R.layout.item_first_com_detail, parent, false);
			return new FirstCommissionSecond(view);
		} else if (viewType == THIRD) {
			View view = mInflater.inflate(R.layout.item_first_com_detail, parent, false);
			return new FirstCommissionThird(view);
		}
		// Not reached by this adapter, because getItemViewType returns only the three ids above.
		return null;
	}

	@Override
	public int getItemCount() {
		// Both header rows are always counted. Three orders give five rows, and an empty list
		// still shows both headers.
		return mDatas.size() + 2;
	}

	/**
	 * The arguments fill the summary's shop id, money amount and order count, in that order.
	 */
	public void setFirstTitle(String title, String amount, String commission) {
		this.mShopId = title;
		this.mAmount = amount;
		this.mOrderCount = commission;
		notifyItemChanged(0);
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return FIRST;
		} else if (position == 1) {
			return SECOND;
		} else {
			return THIRD;
		}
	}

	class FirstCommissionFirst extends BaseRecyclerViewHolder {
		TextView tv_shopId;
		TextView tv_commission;
		TextView tv_order_count;
		LinearLayout lay_item;
		LinearLayout lay_contact;
		LinearLayout lay_contact_tel;
		ImageView iv_next;
		TextView tv_stage;
		TextView tv_subshop_commission;


		public FirstCommissionFirst(View itemView) {
			super(itemView);
			iv_next = (ImageView) itemView.findViewById(R.id.iv_subshop_next);
			tv_stage = (TextView) itemView.findViewById(R.id.tv_subshop_stage);
			lay_item = (LinearLayout) itemView.findViewById(R.id.lay_subshop_item);
			lay_contact = (LinearLayout) itemView.findViewById(R.id.lay_subshop_com_contact_name);
			lay_contact_tel = (LinearLayout) itemView.findViewById(R.id.lay_subshop_com_contact_tel);
			tv_subshop_commission = (TextView) itemView.findViewById(R.id.tv_subshop_commission);
			// The summary reuses the subshop layout, so its commission label is relabelled and the
			// arrow, stage and contact parts are hidden.
			tv_subshop_commission.setText("产生佣金：");

			tv_shopId = (TextView) itemView.findViewById(R.id.tv_subshop_id);
			tv_commission = (TextView) itemView.findViewById(R.id.tv_subshop_amount);
			tv_order_count = (TextView) itemView.findViewById(R.id.tv_subshop_order_count);
			iv_next.setVisibility(View.GONE);
			tv_stage.setVisibility(View.GONE);
			lay_contact_tel.setVisibility(View.GONE);
			lay_contact.setVisibility(View.GONE);

			LinearLayout.LayoutParams lay_item_params = (LinearLayout.LayoutParams) lay_item.getLayoutParams();
			// The layout params are changed in place, fixing the summary row's height at 35dp.
			lay_item_params.height = PxUtils.dipTopx(35);
		}
	}

	class FirstCommissionSecond extends BaseRecyclerViewHolder {
		View view_top;
		View view_divider;

		public FirstCommissionSecond(View itemView) {
			super(itemView);
			view_top = itemView.findViewById(R.id.view_top);
			view_divider = itemView.findViewById(R.id.view_divider);
			// The title row reuses the order-row layout and only shows its top spacer and divider.
			// It is never bound, so its text comes from the layout itself.
			view_divider.setVisibility(View.VISIBLE);
			view_top.setVisibility(View.VISIBLE);
		}
	}

	class FirstCommissionThird extends BaseRecyclerViewHolder {
		TextView tv_first;
		TextView tv_second;
		TextView tv_third;
		TextView tv_fourth;
		TextView tv_fifth;
		LinearLayout lay_item;

		public FirstCommissionThird(View itemView) {
			super(itemView);
			lay_item = (LinearLayout) itemView.findViewById(R.id.lay_first_com_item);
			tv_first = (TextView) itemView.findViewById(R.id.tv_first);
			tv_second = (TextView) itemView.findViewById(R.id.tv_second);
			tv_third = (TextView) itemView.findViewById(R.id.tv_third);
			tv_fourth = (TextView) itemView.findViewById(R.id.tv_fourth);
			tv_fifth = (TextView) itemView.findViewById(R.id.tv_fifth);
			// The commission column is drawn in the theme yellow, and each order row's height is
			// fixed at 44dp.
			tv_fifth.setTextColor(mContext.getResources().getColor(R.color.des_theme_yellow));
			ViewGroup.LayoutParams lay_item_params = lay_item.getLayoutParams();
			lay_item_params.height = PxUtils.dipTopx(44);
		}
	}


}
