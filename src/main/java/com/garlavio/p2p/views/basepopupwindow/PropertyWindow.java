/*
 * Builds the spec picker on top of BasePopupWindow. The constructor inflates the layout, fills in
 * name, price, stock and picture from the PropertyBean, wires all the buttons to one click handler
 * and starts in add-to-cart/buy-now mode. The stepper changes num in place. Any other button
 * closes the window first and then passes the bean and the chosen num to the callback. The
 * callback is optional, so without one the buttons just close the window.
 */
package com.garlavio.p2p.views.basepopupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;

/**
 * Spec picker of a product. The TYPE_ values choose its buttons: add-to-cart and buy-now, a single
 * confirm, or confirm with the quantity stepper. The quantity stays between 1 and the stock.
 */
public class PropertyWindow extends BasePopupWindow<PropertyBean> implements View.OnClickListener {
    public static final int TYPE_ADD_BAYNOW = 1;
    public static final int TYPE_CONFIRM = 2;
    public static final int TYPE_CONFIRM_ADD_SUB = 3;

    public TextView tv_add_cart, tv_buy_now, tv_confirm;
    private TextView tv_num;
    private View ll_num;
    public int num;
    private PropertyCallBack callBack;

    public PropertyWindow(Context context, PropertyBean property) {
        super(context, property);
        // init must run before any findViewById, because it is what creates mMenuView.
        init(context, R.layout.popup_property);
        ((TextView) mMenuView.findViewById(R.id.tv_property_name)).setText(property.name);
        ((TextView) mMenuView.findViewById(R.id.tv_property_price)).setText(UiUtils.getMoney(context, property.price));
        ((TextView) mMenuView.findViewById(R.id.tv_property_stock)).setText(context.getString(R.string.property_stock, property.stockNum));
        GlideUtil.display(context, (ImageView) mMenuView.findViewById(R.id.iv_property_pic), property.picUrl);
        tv_num = (TextView) mMenuView.findViewById(R.id.tv_property_num);
        ll_num = mMenuView.findViewById(R.id.ll_property_num);
        tv_add_cart = (TextView) mMenuView.findViewById(R.id.tv_property_add_cart);
        tv_buy_now = (TextView) mMenuView.findViewById(R.id.tv_property_buy_now);
        tv_confirm = (TextView) mMenuView.findViewById(R.id.tv_property_confirm);
        // One listener handles the stepper, the action buttons and the close icon, and onClick
        // tells them apart by id.
        for (int id : new int[]{R.id.tv_property_sub, R.id.tv_property_add, R.id.tv_property_add_cart, R.id.tv_property_buy_now, R.id.tv_property_confirm, R.id.iv_property_close}) {
            mMenuView.findViewById(id).setOnClickListener(this);
        }
        dismissWindow(mMenuView.findViewById(R.id.v_property_dismiss));
        // Clamps the starting quantity: stock 5 with num 8 gives 5 and num 0 gives 1; stock 0 also
        // gives 1, because the lower bound is applied last.
        num = (int) Math.max(1, Math.min(property.num, property.stockNum));
        tv_num.setText(String.valueOf(num));
        // Default mode; callers switch it with setType after construction.
        setType(TYPE_ADD_BAYNOW);
    }

    public void setType(int type) {
        tv_add_cart.setVisibility(type == TYPE_ADD_BAYNOW ? View.VISIBLE : View.GONE);
        tv_buy_now.setVisibility(type == TYPE_ADD_BAYNOW ? View.VISIBLE : View.GONE);
        tv_confirm.setVisibility(type == TYPE_ADD_BAYNOW ? View.GONE : View.VISIBLE);
        // The stepper shows for TYPE_ADD_BAYNOW and TYPE_CONFIRM_ADD_SUB, while TYPE_CONFIRM hides
        // it and keeps the starting quantity. Any other value acts like TYPE_CONFIRM_ADD_SUB.
        ll_num.setVisibility(type == TYPE_CONFIRM ? View.GONE : View.VISIBLE);
    }

    public void setCallBack(PropertyCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_property_sub || id == R.id.tv_property_add) {
            int next = num + (id == R.id.tv_property_add ? 1 : -1);
            // Going above the stock shows a toast with the stock and leaves num unchanged, e.g.
            // stock 3 with num 3 and add. Going below 1 is ignored silently.
            if (next > mData.stockNum) {
                ToastUtils.showShort(mContext.getString(R.string.property_stock, mData.stockNum));
            } else if (next >= 1) {
                num = next;
                tv_num.setText(String.valueOf(num));
            }
            // Stepper clicks never close the window.
            return;
        }
        // The window closes before the callback runs, and this includes the close icon, which has
        // no callback branch.
        dismiss();
        if (callBack == null) {
            return;
        }
        if (id == R.id.tv_property_add_cart) {
            callBack.addCart(mData, num);
        } else if (id == R.id.tv_property_buy_now) {
            callBack.buyNow(mData, num);
        } else if (id == R.id.tv_property_confirm) {
            callBack.confirm(mData, num);
        }
    }

    /** What the buttons of the window do with the chosen quantity. */
    public interface PropertyCallBack {
        void addCart(PropertyBean property, int num);

        void buyNow(PropertyBean property, int num);

        void confirm(PropertyBean property, int num);
    }
}
