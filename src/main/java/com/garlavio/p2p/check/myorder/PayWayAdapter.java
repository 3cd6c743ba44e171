/*
 * Lists the order's pay ways by name, each with a tick icon that shows only on the entry whose
 * selected flag is 1.
 */
package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean.DataEntity.PaymentEntity;

/**
 * The pay ways of the order being confirmed; the chosen one shows the tick.
 */
public class PayWayAdapter extends HolderAdapter<PaymentEntity, PayWayAdapter.ViewHolder> {

    public PayWayAdapter(Context context) {
        super(context, R.layout.item_pay_way);
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void showItem(ViewHolder holder, int position) {
        PaymentEntity payment = mData.get(position);
        holder.tv_pay_way.setText(payment.name);
        // Every row gets the same drawable; only its visibility marks the pick.
        holder.iconChoose.setImageResource(R.drawable.checkbox_coupon);
        // INVISIBLE rather than GONE keeps the icon's space on rows that are not picked, so the
        // names stay aligned. Setting it on every bind also clears a tick left on a reused row.
        holder.iconChoose.setVisibility(payment.selected == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public static class ViewHolder {
        public TextView tv_pay_way;
        public ImageView iconChoose;

        ViewHolder(View view) {
            tv_pay_way = (TextView) view.findViewById(R.id.tv_pay_way);
            iconChoose = (ImageView) view.findViewById(R.id.icon_choose);
        }
    }
}
