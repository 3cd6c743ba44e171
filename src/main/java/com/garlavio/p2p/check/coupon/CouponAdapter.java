/*
 * Binds a list of Coupon objects to list rows in one of two modes. In browse mode, a row can show
 * use, give and delete buttons. In selection mode, set through setIsUsing, a checkbox lets the
 * user pick a coupon, and checking one clears every other selection. addData replaces the whole
 * list and redraws it. getView reuses row views through a Holder kept in the view tag, so it
 * rebinds every widget on each call. Selection and expanded-description state live on the Coupon
 * objects, so they survive scrolling, while button clicks are forwarded to listeners registered
 * through chainable setters.
 */
package com.garlavio.p2p.check.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.PreventDoubleClickListener;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.DateTimeUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    protected Context context;
    protected List<Coupon> mData;
    /**
     * When true, rows show checkboxes, hide the action buttons and take their background from
     * isAvailable instead of coupon status.
     */
    private boolean isUsing = false;
    /**
     * Each listener may stay null, in which case clicks on that button do nothing.
     */
    private OnBtnDeleteClickListener mOnBtnDeleteClickListener;
    private OnBtnGiveClickListener mOnBtnGiveClickListener;
    private OnBtnUseClickListener mOnBtnUseClickListener;


    public interface OnBtnDeleteClickListener {
        void onClick(Coupon coupon);
    }

    public interface OnBtnGiveClickListener {
        void onClick(Coupon coupon);
    }

    public interface OnBtnUseClickListener {
        void onClick(Coupon coupon);
    }

    public CouponAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Replaces the contents rather than appending. The list instance itself is kept, so references
     * from getAll stay valid. Passing null throws from ArrayList.addAll.
     */
    public void addData(List<Coupon> data) {
        mData.clear();

        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already drawn keep the old mode until they are
     * bound again. Call it before data arrives or refresh afterwards.
     */
    public void setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Returns the live backing list rather than a copy, so a caller can read which coupon has been
     * selected; changes made through it appear on the next redraw.
     */
    public List<Coupon> getAll() {
        return mData;
    }

    @Override
    public Coupon getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change meaning whenever addData replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A Holder is built once per inflated row and stored in the view tag; a recycled row gets
        // its views back from the tag instead of searching again.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_coupon_saas, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);

            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
            holder.tv_give = (TextView) convertView.findViewById(R.id.tv_give);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);

            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.tv_coupon_rule = (TextView) convertView.findViewById(R.id.tv_coupon_rule);
            holder.rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_left);

            holder.ll_use_direction = (LinearLayout) convertView.findViewById(R.id.ll_use_direction);
            holder.tv_use_direction = (TextView) convertView.findViewById(R.id.tv_use_direction);

            // 优惠券类型名称
            holder.text_coupon_type_name = (TextView) convertView.findViewById(R.id.text_coupon_type_name);
            holder.iv_use_direction = (ImageView) convertView.findViewById(R.id.iv_use_direction);

            // 元符号
            holder.text_yuan = convertView.findViewById(R.id.tv_yuan);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Coupon coupon = mData.get(position);
        // Deduction type 0 gets the generic label from resources; any other value gets the
        // shipping-coupon label.
        if (coupon.getCouponDeductionType() == 0) {
            holder.text_coupon_type_name.setText(context.getResources().getString(R.string.coupon));
        } else {
            holder.text_coupon_type_name.setText("运费优惠券");
        }

        // Only a can-use status gets the orange background; used and every other status get the
        // gray one.
        if (coupon.isCouponStatusCanUse()) {
            holder.rl_left.setBackgroundResource(R.drawable.coupon_orange);
        } else if (coupon.isCouponStatusUsed()) {
            holder.rl_left.setBackgroundResource(R.drawable.coupon_orange_gray);
        } else {
            holder.rl_left.setBackgroundResource(R.drawable.coupon_orange_gray);
        }
        // In selection mode availability overrides the status background, so a can-use coupon that
        // is not available for this order still turns gray.
        if (isUsing) {
            if (coupon.isAvailable()) {
                holder.rl_left.setBackgroundResource(R.drawable.coupon_orange);
            } else {
                holder.rl_left.setBackgroundResource(R.drawable.coupon_orange_gray);
            }
        }


        // Only the pair deduction type 1 with discount type 1 is drawn as a shipping coupon; every
        // other combination shows a money value with the yuan sign and the rule text.
        if (coupon.getCouponDeductionType() == 1 && coupon.getCouponDiscountType() == 1) { //运费券
            holder.tv_coupon_rule.setVisibility(View.INVISIBLE);//运费券不显示优惠卷规则
            holder.text_yuan.setVisibility(View.GONE);//不显示元符号
            // A null or empty value shows the empty text, as below; parseDouble still throws on a
            // non-numeric value. A value of 0 or less shows as free shipping; otherwise the
            // fraction is truncated, e.g. "8.5" shows as 8.
            if (TextUtils.isEmpty(coupon.getCouponValue())) {
                holder.tv_price.setText(R.string.money_empty);
            } else if (Double.parseDouble(coupon.getCouponValue()) <= 0) {
                holder.tv_price.setText("免邮");
            } else {
                holder.tv_price.setText((int) Double.parseDouble(coupon.getCouponValue()) + "折");
            }
        } else {
            holder.text_yuan.setVisibility(View.VISIBLE);
            // The rule text is set only here; the shipping branch hides the view with INVISIBLE,
            // so the row keeps its space and the stale text is never seen.
            holder.tv_coupon_rule.setText(coupon.getMoneyRule());
            holder.tv_coupon_rule.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(coupon.getCouponValue())) {
                holder.tv_price.setText(UiUtils.getDoubleForDouble(coupon.getCouponValue()));
            } else {
                holder.tv_price.setText(R.string.money_empty);
            }

        }

        holder.tv_name.setText(coupon.getThemeTitle());
        String startTime = DateTimeUtils.formatDateTime(coupon.getStartTime(), "yyyy.MM.dd");
        String endTime = DateTimeUtils.formatDateTime(coupon.getEndTime(), "yyyy.MM.dd");
        // Both ends use the same pattern and are joined with a hyphen into one range.
        holder.tv_time.setText(startTime + "-" + endTime);

        // Unavailable coupons get the disabled drawable and a disabled box, so they cannot be
        // picked.
        if (isUsing) {
            holder.cb_select.setVisibility(View.VISIBLE);
            if (coupon.isAvailable()) {
                holder.cb_select.setButtonDrawable(R.drawable.checkbox_coupon);
                holder.cb_select.setEnabled(true);
            } else {
                holder.cb_select.setButtonDrawable(R.drawable.global_disabled);
                holder.cb_select.setEnabled(false);
            }
        } else {
            holder.cb_select.setVisibility(View.INVISIBLE);
        }

        // This follows isUsing, so the click listener is attached only in selection mode.
        if (holder.cb_select.getVisibility() == View.VISIBLE) {
            // The checked state must be restored from the model because a recycled checkbox still
            // shows the previous row's state.
            if (coupon.isSelected()) {
                holder.cb_select.setChecked(true);
            } else {
                holder.cb_select.setChecked(false);
            }
            holder.cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so isChecked
                    // already holds the new state. With rows 0 to 2 and row 0 selected, tapping
                    // row 2 marks row 2 and clears rows 0 and 1, and the redraw updates their
                    // boxes. Unchecking clears only this coupon, because the box already shows it.
                    if (holder.cb_select.isChecked()) {
                        for (int i = 0; i < mData.size(); i++) {
                            if (position == i) {
                                mData.get(i).setSelectedState(true);
                            } else {
                                mData.get(i).setSelectedState(false);
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        coupon.setSelectedState(false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // 优惠券使用描述
        holder.tv_use_direction.setText(coupon.getThemeDesc());
        if (coupon.isShowDescription()) {
            holder.tv_use_direction.setVisibility(View.VISIBLE);
            holder.iv_use_direction.setImageResource(R.drawable.icon_open);
        } else {
            holder.tv_use_direction.setVisibility(View.GONE);
            holder.iv_use_direction.setImageResource(R.drawable.icon_close);
        }

        // The toggle updates the model and this row's views directly, so it needs no
        // notifyDataSetChanged.
        holder.ll_use_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (coupon.isShowDescription()) {
                    coupon.setShowDescription(false);
                    holder.tv_use_direction.setVisibility(View.GONE);
                    holder.iv_use_direction.setImageResource(R.drawable.icon_close);
                } else {
                    coupon.setShowDescription(true);
                    holder.tv_use_direction.setVisibility(View.VISIBLE);
                    holder.iv_use_direction.setImageResource(R.drawable.icon_open);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 去使用
        if (coupon.isCanUse() && !isUsing) {
            holder.tv_use.setVisibility(View.VISIBLE);
        } else {
            holder.tv_use.setVisibility(View.GONE);
        }
        holder.tv_use.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {
                useCoupon(coupon);
            }
        });

        // 转增券
        if (coupon.isCanGive() && !isUsing) {
            holder.tv_give.setVisibility(View.VISIBLE);
        } else {
            holder.tv_give.setVisibility(View.GONE);
        }
        holder.tv_give.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {
                giveCoupon(coupon);
            }
        });

        // 删除券
        if (coupon.isCanDelete() && !isUsing) {
            holder.tv_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_delete.setVisibility(View.GONE);
        }
        holder.tv_delete.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void doClick(View v) {
                deleteCoupon(coupon);
            }
        });

        return convertView;
    }

    /**
     * These three helpers forward the tapped coupon only when a listener has been registered.
     */
    private void deleteCoupon(Coupon coupon) {
        if (mOnBtnDeleteClickListener != null) {
            mOnBtnDeleteClickListener.onClick(coupon);
        }
    }

    private void giveCoupon(Coupon coupon) {
        if (mOnBtnGiveClickListener != null) {
            mOnBtnGiveClickListener.onClick(coupon);
        }
    }

    private void useCoupon(Coupon coupon) {
        if (mOnBtnUseClickListener != null) {
            mOnBtnUseClickListener.onClick(coupon);
        }
    }

    /**
     * Each setter returns the adapter so registrations can be chained; passing null turns that
     * button's callback off.
     */
    public CouponAdapter setOnBtnDeleteClickListener(OnBtnDeleteClickListener l) {
        mOnBtnDeleteClickListener = l;
        return this;
    }

    public CouponAdapter setOnBtnGiveClickListener(OnBtnGiveClickListener l) {
        mOnBtnGiveClickListener = l;
        return this;
    }

    public CouponAdapter setOnBtnUseClickListener(OnBtnUseClickListener l) {
        mOnBtnUseClickListener = l;
        return this;
    }

    /**
     * Caches the views of one inflated row so that binding does not search the layout again.
     */
    protected class Holder {
        TextView tv_name, tv_price, tv_time, tv_use, tv_give, tv_delete;
        TextView tv_use_direction;
        TextView tv_coupon_rule;
        CheckBox cb_select;
        LinearLayout ll_use_direction;
        // 优惠券类型名称
        TextView text_coupon_type_name;
        ImageView iv_use_direction;
        RelativeLayout rl_left; // 背景
        TextView text_yuan; // 元符号
    }
}
