/*
 * A popup for swapping a promotion's gift or add-on purchase. The constructor builds the list from
 * promotion.giftProductList with the current gift preselected, and the adapter's selected field
 * tracks the pick. onClick reads that field as the window closes. The callback hears about every
 * dismissal through windowdismiss, but about an accepted change only through updateGif.
 */
package com.garlavio.p2p.shopcartview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.basepopupwindow.BasePopupWindow;

import java.util.List;

/**
 * Lists the gifts of a promotion with the current one chosen. Once the promotion's condition is
 * met (isSuit) another gift can be picked; "complete" hands a changed pick to the callback.
 */
public class ChangeGifWindow extends BasePopupWindow<ShopCartBean.Promotion> implements View.OnClickListener {
    public GifAdapter adapter;
    /**
     * The gift chosen when the window opened; onClick compares the pick with its mpId to tell
     * whether anything changed.
     */
    private final ShopCartBean.GiftProductList gift;
    /**
     * When false, the pick is frozen: rows ignore taps and complete only closes the window.
     */
    private final boolean isSuit;
    private ChangeGifCallBack mChangeGifCallBack;

    public ChangeGifWindow(Context context, ShopCartBean.GiftProductList gift, ShopCartBean.Promotion promotion, boolean isSuit, int type) {
        super(context, promotion);
        this.gift = gift;
        this.isSuit = isSuit;
        // The title set below depends on type: 2 gives change_gift, any other value change_buy.
        // The hint shows the one-gift limit only when the condition is met, and otherwise says the
        // promotion isn't met.
        init(context, R.layout.layout_changegif_window);
        ((TextView) mMenuView.findViewById(R.id.tv_title)).setText(type == 2 ? R.string.change_gift : R.string.change_buy);
        ((TextView) mMenuView.findViewById(R.id.tv_max_num)).setText(isSuit ? context.getString(R.string.gift_max_num, 1) : context.getString(R.string.promotion_not_suit));
        mMenuView.findViewById(R.id.img_close).setOnClickListener(this);
        mMenuView.findViewById(R.id.btn_complete_changegif_window).setOnClickListener(this);
        dismissWindow(mMenuView.findViewById(R.id.fragment_itemtop));
        RecyclerView list = (RecyclerView) mMenuView.findViewById(R.id.recyclerview_changegif_list);
        list.setLayoutManager(RecycleUtils.getLayoutManager(context));
        adapter = new GifAdapter(context, promotion.giftProductList == null ? null : promotion.giftProductList);
        // Preselects the current gift, so completing without a tap changes nothing.
        adapter.selected = gift.mpId;
        list.setAdapter(adapter);
        // Fires however the window closes, including after complete.
        setOnDismissListener(() -> {
            if (mChangeGifCallBack != null) {
                mChangeGifCallBack.windowdismiss();
            }
        });
    }

    public void setmChangeGifCallBack(ChangeGifCallBack callBack) {
        mChangeGifCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // Any click, close or complete, dismisses the window. updateGif is called only from
        // complete, and only when the condition is met, the pick differs from the opening gift and
        // a callback is set. Opening on gift 5 and tapping 7 sends "7"; tapping back to 5 sends
        // nothing.
        if (v.getId() == R.id.btn_complete_changegif_window && isSuit && adapter.selected != gift.mpId && mChangeGifCallBack != null) {
            mChangeGifCallBack.updateGif(String.valueOf(adapter.selected));
        }
        dismiss();
    }

    public interface ChangeGifCallBack {
        void updateGif(String productId);

        void windowdismiss();
    }

    /** The gifts; a tap picks one while the promotion's condition is met. */
    public class GifAdapter extends BaseRecyclerViewAdapter<ShopCartBean.GiftProductList> {
        /**
         * mpId of the gift picked now; it starts as the opening gift.
         */
        long selected;
        private int iconTrue = R.drawable.ic_selected, iconFalse = R.drawable.ic_unchoose, selectedColor, itemLayout = R.layout.item_changegif;

        GifAdapter(Context context, List<ShopCartBean.GiftProductList> list) {
            super(context, list);
            selectedColor = context.getResources().getColor(R.color.theme_color);
        }

        /** The check icons, the name colour of the picked gift and the layout of a gift row. */
        public void setSelectIcon_true(int iconTrue, int iconFalse, int selectedColor, int itemLayout) {
            // Affects only rows bound afterwards, and itemLayout only holders created afterwards,
            // so call this before the list first draws.
            this.iconTrue = iconTrue;
            this.iconFalse = iconFalse;
            this.selectedColor = selectedColor;
            this.itemLayout = itemLayout;
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            return new GifHolder(LayoutInflater.from(mContext).inflate(itemLayout, parent, false));
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            GifHolder h = (GifHolder) holder;
            final ShopCartBean.GiftProductList item = mDatas.get(position);
            // Only the picked row gets iconTrue and the highlight colour; every other row gets
            // iconFalse and black.
            boolean chosen = item.mpId == selected;
            h.iv_gift_choose.setImageResource(chosen ? iconTrue : iconFalse);
            h.tv_gift_name.setText(item.name);
            h.tv_gift_name.setTextColor(chosen ? selectedColor : mContext.getResources().getColor(R.color.black));
            h.tv_gift_price.setText(UiUtils.getMoney(mContext, item.price));
            h.itemView.setOnClickListener(v -> {
                if (isSuit) {
                    // Redrawing every row moves the mark from the old pick to the new one.
                    selected = item.mpId;
                    notifyDataSetChanged();
                }
            });
        }
    }

    static class GifHolder extends BaseRecyclerViewHolder {
        ImageView iv_gift_choose;
        TextView tv_gift_name, tv_gift_price;

        GifHolder(View v) {
            super(v);
            iv_gift_choose = (ImageView) v.findViewById(R.id.iv_gift_choose);
            tv_gift_name = (TextView) v.findViewById(R.id.tv_gift_name);
            tv_gift_price = (TextView) v.findViewById(R.id.tv_gift_price);
        }
    }
}
