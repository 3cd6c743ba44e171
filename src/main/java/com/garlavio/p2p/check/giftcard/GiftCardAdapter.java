/*
 * Rows for the gift card lists: setData swaps the whole list held in OdyBaseAdapter's allDatas and
 * redraws, and getView fills item_gift_card for each card. The choosing flag is fixed at
 * construction and only decides whether the tick box is shown.
 */
package com.garlavio.p2p.check.giftcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlavio.p2p.base.OdyBaseAdapter;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

/**
 * Gift card rows: name, number, balance, end date; while choosing the cards an order pays with, a tick.
 */
class GiftCardAdapter extends OdyBaseAdapter<GiftCardBean.Card> {
    private final boolean choosing;

    GiftCardAdapter(Context context, boolean choosing) {
        super(context);
        this.choosing = choosing;
    }

    void setData(List<GiftCardBean.Card> data) {
        allDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field below, the tick box included, is set on every
        // call.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_gift_card, parent, false);
        }
        GiftCardBean.Card card = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_card_name)).setText(card.name);
        ((TextView) convertView.findViewById(R.id.tv_card_no)).setText(card.cardNo);
        ((TextView) convertView.findViewById(R.id.tv_card_balance)).setText("¥" + UiUtils.getDoubleForDouble(card.balance));
        ((TextView) convertView.findViewById(R.id.tv_card_time)).setText(ctx.getString(R.string.gift_card_valid_until, card.endTime));
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_card);
        cb.setVisibility(choosing ? View.VISIBLE : View.GONE);
        // Ticked only when selected is 1; any other value shows unticked.
        cb.setChecked(card.selected == 1);
        return convertView;
    }
}
