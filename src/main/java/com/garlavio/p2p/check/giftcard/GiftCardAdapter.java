package com.garlavio.p2p.check.giftcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift card rows: name, number, balance, end date; while choosing the cards an order pays with, a tick.
 */
class GiftCardAdapter extends BaseAdapter {
    private final Context mContext;
    private final boolean choosing;
    private List<GiftCardBean.Card> mData = new ArrayList<>();

    GiftCardAdapter(Context context, boolean choosing) {
        mContext = context;
        this.choosing = choosing;
    }

    void setData(List<GiftCardBean.Card> data) {
        mData = data != null ? data : new ArrayList<GiftCardBean.Card>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GiftCardBean.Card getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_card, parent, false);
        }
        GiftCardBean.Card card = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_card_name)).setText(card.name);
        ((TextView) convertView.findViewById(R.id.tv_card_no)).setText(card.cardNo);
        ((TextView) convertView.findViewById(R.id.tv_card_balance)).setText("¥" + UiUtils.getDoubleForDouble(card.balance));
        ((TextView) convertView.findViewById(R.id.tv_card_time)).setText(mContext.getString(R.string.gift_card_valid_until, card.endTime));
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_card);
        cb.setVisibility(choosing ? View.VISIBLE : View.GONE);
        cb.setChecked(card.selected == 1);
        return convertView;
    }
}
