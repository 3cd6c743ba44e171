/*
 * List adapter for the address picker: setData swaps in one level's rows together with the picked
 * row and redraws. Rows are recycled views whose text colour and check mark depend on whether
 * their item is the picked one.
 */
package com.garlavio.p2p.views.selectaddress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.OdyBaseAdapter;

import java.util.List;

/**
 * Rows of one area level; the picked row shows the selected colour and mark, which are shared by
 * every address picker.
 */
public class LocationAdapter extends OdyBaseAdapter<RequestAddressBean.Data> {
    /**
     * Static, so setSelectedTextColor and setIvResId change every adapter in the process,
     * including ones already on screen once they next redraw.
     */
    private static int selectedTextColor = R.color.cart_price;
    private static int ivResId = R.drawable.ic_selected;

    private RequestAddressBean.Data mSelected;

    public LocationAdapter(Context context) {
        super(context);
    }

    public static void setSelectedTextColor(int colorRes) {
        selectedTextColor = colorRes;
    }

    public static void setIvResId(int drawableRes) {
        ivResId = drawableRes;
    }

    /**
     * Package-private and called by the picker; allDatas is the base adapter's list, and it is
     * replaced by the reference passed in.
     */
    void setData(List<RequestAddressBean.Data> data, RequestAddressBean.Data selected) {
        allDatas = data;
        mSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.views_location_item, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.tv_location_name);
        ImageView mark = (ImageView) view.findViewById(R.id.iv_location_selected);
        RequestAddressBean.Data item = getItem(position);
        // Identity comparison: a row is marked only if it is the very object that was picked, not
        // merely one with an equal code, and a null selection marks no row.
        boolean selected = item == mSelected;
        name.setText(item.name);
        // Both the colour and the mark are reset on each bind, because recycled views still hold
        // the previous row's state.
        name.setTextColor(ctx.getResources().getColor(selected ? selectedTextColor : R.color.textColor3));
        mark.setImageResource(ivResId);
        mark.setVisibility(selected ? View.VISIBLE : View.GONE);
        return view;
    }
}
