/*
 * Shows one order in full and runs the actions its status allows. doBusiness asks
 * OrderInfoPresenter for the order named by the intent. initOrderInfo then fills the header,
 * receiver, amounts and the nested store list, rebuilds the package tabs, and lets
 * showByOrderstatus choose the message and up to three buttons. Cancel, refund and receipt go
 * through an OrderListPresenter, whose answers come back through the OrderListView callbacks.
 * refreshlist and a successful after-sale result both reload the order along the same path.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.aftersale.Bean.ApplyAfterSaleCauseListBean;
import com.garlavio.p2p.check.aftersale.ChooseRefoundWindow;
import com.garlavio.p2p.check.orderlist.OrderListBean;
import com.garlavio.p2p.check.orderlist.OrderListPresenter;
import com.garlavio.p2p.check.orderlist.OrderListPresenterImpl;
import com.garlavio.p2p.check.orderlist.OrderListView;
import com.garlavio.p2p.check.orderlist.OrderTabBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * An order (extra "order_id"): status, receiver, products by store and package, amounts, and the
 * actions its status allows (pay, cancel, refund, receive, logistics, evaluate, after-sale).
 */
public class OrderInfoActivity extends BaseActivity implements OrderInfoView, OrderListView, ChooseRefoundWindow.ItemCallBack {
    /**
     * Request code for the after-sale screen; onActivityResult only reloads when a result carries
     * this code.
     */
    private static final int REQUEST_AFTERSALE = 100;

    /**
     * Loads the order itself; its answer arrives in initOrderInfo.
     */
    protected OrderInfoPresenter mPressenter;
    /**
     * Runs the list actions (cancel, refund, confirm receipt); its results come back through
     * refreshlist, cancelOrderSuccess and aftersaleReasonList.
     */
    protected OrderListPresenter orderPresenter;
    /**
     * Order code from the intent; every load and reload sends it, and it is null if the extra
     * "order_id" is missing.
     */
    protected String ordercode;
    protected OrderInfoBean.DataBean mCurrentOrder;
    /** The packages of the order that have a code (the logistics tabs). */
    protected List<OrderTabBean> tabs = new ArrayList<>();
    /** 1 when the order can still get after-sale service. */
    protected int isAftersale;

    protected LinearLayout linear_orderback, ll_bottom;
    protected TextView tv_order_status, tv_order_message, tv_order_code, tv_create_time, tv_receiver, tv_receiver_address;
    protected TextView tv_productAmmount, tv_promotionAmount, tv_taxAmount, tv_orderDeliveryFeeAccounting, tv_pack_cost,
            tv_coupon, tv_gift_card, tv_points, tv_brokage, pay_amount;
    protected TextView tv_one, tv_two, tv_more;
    protected ListView lv_order;
    private ChooseRefoundWindow mPopupwindow;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView(View view) {
        linear_orderback = (LinearLayout) view.findViewById(R.id.linear_orderback);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
        tv_order_message = (TextView) view.findViewById(R.id.tv_order_message);
        tv_order_code = (TextView) view.findViewById(R.id.tv_order_code);
        tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
        tv_receiver = (TextView) view.findViewById(R.id.tv_receiver);
        tv_receiver_address = (TextView) view.findViewById(R.id.tv_receiver_address);
        tv_productAmmount = (TextView) view.findViewById(R.id.tv_productAmmount);
        tv_promotionAmount = (TextView) view.findViewById(R.id.tv_promotionAmount);
        tv_taxAmount = (TextView) view.findViewById(R.id.tv_taxAmount);
        tv_orderDeliveryFeeAccounting = (TextView) view.findViewById(R.id.tv_orderDeliveryFeeAccounting);
        tv_pack_cost = (TextView) view.findViewById(R.id.tv_pack_cost);
        tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
        tv_gift_card = (TextView) view.findViewById(R.id.tv_gift_card);
        tv_points = (TextView) view.findViewById(R.id.tv_points);
        tv_brokage = (TextView) view.findViewById(R.id.tv_brokage);
        pay_amount = (TextView) view.findViewById(R.id.pay_amount);
        tv_one = (TextView) view.findViewById(R.id.tv_one);
        tv_two = (TextView) view.findViewById(R.id.tv_two);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        lv_order = (ListView) view.findViewById(R.id.lv_order);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read here, while the views are set up, because doBusiness, refreshlist and
        // onApplyReturnSuccess all send it to getOrderInfo.
        ordercode = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initPresenter() {
        mPressenter = new OrderInfoPresenterImpl(this);
        // Both presenters get this activity, because it implements both view interfaces.
        orderPresenter = new OrderListPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context context) {
        // The screen stays empty until initOrderInfo is called with the answer.
        mPressenter.getOrderInfo(ordercode);
    }

    @Override
    public void initOrderInfo(OrderInfoBean.DataBean data) {
        mCurrentOrder = data;
        // Kept in a field because showByOrderstatus tests it to decide whether to offer the
        // after-sale button.
        isAftersale = data.canAfterSale;
        // A new list on every load, so a reload does not add the same packages a second time.
        tabs = new ArrayList<>();
        // Counts every package across all sub-orders, including those without a code, so a tab's
        // label is the package's position in the order.
        int n = 0;
        for (OrderInfoBean.DataBean.ChildOrderListBean child : list(data.childOrderList)) {
            for (OrderInfoBean.DataBean.ChildOrderListBean.PackageListBean pack : list(child.packageList)) {
                n++;
                // Only packages with a code get a logistics tab. With packages A (code), B (no
                // code) and C (code), n reaches 3 and the tabs are labelled "包裹1" and "包裹3".
                if (!TextUtils.isEmpty(pack.packageCode)) {
                    OrderTabBean tab = new OrderTabBean();
                    tab.orderStatusName = "包裹" + n;
                    tab.orderCode = data.orderCode;
                    tab.packageCode = pack.packageCode;
                    tabs.add(tab);
                }
            }
        }
        // Only status 10 gets the light_black header; every other status gets textred.
        setTopStyle(data.orderStatus);
        tv_order_status.setText(data.orderStatusName);
        tv_order_code.setText("订单编号：" + data.orderCode);
        tv_create_time.setText("下单时间：" + StringUtils.getString(data.orderCreateTime));
        tv_receiver.setText(StringUtils.getString(data.goodReceiverName) + "  " + StringUtils.getString(data.goodReceiverMobile));
        tv_receiver_address.setText(StringUtils.getString(data.goodReceiverAddress));
        tv_productAmmount.setText(UiUtils.getMoney(this, UiUtils.getString(data.productAmount)));
        // Promotion, coupon, gift card and points are deductions, so their amounts are shown with
        // a leading minus sign.
        tv_promotionAmount.setText("-" + UiUtils.getMoney(this, UiUtils.getString(data.promotionAmount)));
        tv_taxAmount.setText(UiUtils.getMoney(this, UiUtils.getString(data.taxAmount)));
        tv_orderDeliveryFeeAccounting.setText(UiUtils.getMoney(this, UiUtils.getString(data.orderDeliveryFeeAccounting)));
        tv_pack_cost.setText(UiUtils.getMoney(this, UiUtils.getString(data.packingFee)));
        tv_coupon.setText("-" + UiUtils.getMoney(this, UiUtils.getString(data.orderPaidByCoupon)));
        tv_gift_card.setText("-" + UiUtils.getMoney(this, UiUtils.getString(data.giftCardAmount)));
        tv_points.setText("-" + UiUtils.getMoney(this, UiUtils.getString(data.pointsAmount)));
        tv_brokage.setText(UiUtils.getMoney(this, UiUtils.getString(data.brokerage)));
        pay_amount.setText(UiUtils.getMoney(this, UiUtils.getString(data.paymentAmount)));
        // A new adapter is made on each load through the overridable getOrderlistAdapter, and it
        // holds the sub-orders that initOrderInfo receives.
        OrderListAdapter adapter = getOrderlistAdapter();
        adapter.setData(data.childOrderList);
        lv_order.setAdapter(adapter);
        // Must come after tabs is rebuilt, because logisticsButton decides from tabs.size()
        // whether to offer logistics.
        showByOrderstatus(data);
    }

    /**
     * Turns a null list into an empty one, so the loops above simply skip a missing childOrderList
     * or packageList.
     */
    private static <T> List<T> list(List<T> l) {
        return l != null ? l : new ArrayList<T>();
    }

    protected void setTopStyle(int orderStatus) {
        linear_orderback.setBackgroundResource(orderStatus == 10 ? R.color.light_black : R.color.textred);
    }

    protected OrderListAdapter getOrderlistAdapter() {
        return new OrderListAdapter();
    }

    /** The message and the buttons of the order's status. */
    protected void showByOrderstatus(final OrderInfoBean.DataBean data) {
        // Every button is hidden and the bar shown again first. Otherwise a reload into a new
        // status would leave the buttons and listeners of the old status visible.
        ll_bottom.setVisibility(View.VISIBLE);
        tv_one.setVisibility(View.GONE);
        tv_two.setVisibility(View.GONE);
        tv_more.setVisibility(View.GONE);
        // Status 1: unpaid. It offers pay and cancel.
        if (data.orderStatus == 1) {
            tv_order_message.setText("请尽快完成支付，超时订单将自动取消");
            button(tv_one, "去支付", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", data.orderCode);
                    // The cashier screen gets the order code and the amount to pay.
                    bundle.putString("order_money", data.paymentAmount);
                    JumpUtils.ToActivity("cashier", bundle);
                }
            });
            button(tv_two, "取消订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This cancel is sent at once, with no confirmation dialog, and with empty
                    // cause key and value.
                    orderPresenter.cancelOrder(data.orderCode, data.amount, data.paymentAmount, "", "");
                }
            });
        } else if (data.orderStatus == 2) {
            tv_order_message.setText("商家正在为您备货");
            button(tv_two, "取消订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("确认取消订单？", new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            orderPresenter.applyRefund(data.orderCode);
                        }
                    });
                }
            });
        } else if (data.orderStatus == 3) {
            tv_order_message.setText("商品已发出，请注意查收");
            button(tv_one, "确认收货", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("确认收货？", new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            orderPresenter.confrimReceive(data.orderCode);
                        }
                    });
                }
            });
            logisticsButton();
        } else if (data.orderStatus == 4 || data.orderStatus == 8) {
            tv_order_message.setText("交易已完成，感谢您的惠顾");
            // commentStatus 1 offers a first review and 2 offers an additional review; any other
            // value shows no review button.
            if (data.commentStatus == 1 || data.commentStatus == 2) {
                // Passed to the review screen as "isAddtional": 1 for an additional review, 0 for
                // the first one.
                final int additional = data.commentStatus == 2 ? 1 : 0;
                button(tv_one, additional == 1 ? "追加评价" : "去评价", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", data.orderCode);
                        bundle.putInt("isAddtional", additional);
                        JumpUtils.ToActivity("shopevaluate", bundle);
                    }
                });
            }
            logisticsButton();
            // The after-sale screen is opened for a result, so that onActivityResult can reload
            // the order when it returns RESULT_OK.
            if (isAftersale == 1) {
                button(tv_more, "申请售后", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("OrderCode", data.orderCode);
                        JumpUtils.ToActivityFoResult("aftersale", bundle, REQUEST_AFTERSALE, OrderInfoActivity.this);
                    }
                });
            }
        } else {
            tv_order_message.setText("取消原因:" + StringUtils.getString(data.orderCanceOperateTypeContext));
            ll_bottom.setVisibility(View.GONE);
        }
    }

    private void logisticsButton() {
        // Without any package that has a code, tv_two stays hidden.
        if (tabs.size() > 0) {
            button(tv_two, "查看物流", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Wrapped in an ArrayList because putSerializable needs a Serializable and the
                    // field is declared as a List.
                    bundle.putSerializable("packageList", new ArrayList<>(tabs));
                    JumpUtils.ToActivity("logistics", bundle);
                }
            });
        }
    }

    private static void button(TextView button, String text, View.OnClickListener listener) {
        // Replaces any listener set by an earlier load, so each button only ever runs the action
        // of the current status.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    private void confirm(String message, CustomDialog.CustomDialogCallBack callBack) {
        CustomDialog dialog = new CustomDialog(this, message);
        // The action runs only from the dialog's Confirm callback, so closing the dialog any other
        // way does nothing.
        dialog.SetCustomDialogCallBack(callBack);
        dialog.show();
    }

    @Override
    public void aftersaleReasonList(List<ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs> list, String orderCode, String first, String second) {
        // A null or empty reason list shows no popup, and the cancel then never happens.
        if (list != null && list.size() > 0) {
            // orderCode, first and second pass unchanged through the popup into chooseItem.
            mPopupwindow = new ChooseRefoundWindow(this, list, orderCode, first, second);
            mPopupwindow.setItemCallBack(this);
            mPopupwindow.showAtLocation(lv_order, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void chooseItem(ApplyAfterSaleCauseListBean.OrderAfterSalesCauseVOs cause, String orderCode, String first, String second) {
        // The popup is closed before the cancel is sent, so it cannot be tapped twice.
        mPopupwindow.dismiss();
        // The chosen cause's key is sent as a string, together with its value, as the cancel
        // reason.
        orderPresenter.cancelOrder(orderCode, first, second, cause.getKey() + "", cause.getValue());
    }

    @Override
    public void cancelOrderSuccess(OrderInfoBean.DataBean data) {
        // Goes through the overridable onCancelOrderSucceeded; the shown code does not reload this
        // screen here.
        onCancelOrderSucceeded();
    }

    /** Tells the order lists (EventMessage.REFRESH_ORDER_LIST) that the order changed. */
    protected void onCancelOrderSucceeded() {
        EventMessage message = new EventMessage();
        message.flag = EventMessage.REFRESH_ORDER_LIST;
        // Posted on the default bus, so only subscribers registered there see the change.
        EventBus.getDefault().post(message);
    }

    /** After-sale applied from this screen: show the order as it is now. */
    public void onApplyReturnSuccess() {
        // Fetches the order again, so its status, buttons and canAfterSale reflect the new
        // after-sale state.
        mPressenter.getOrderInfo(ordercode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed after-sale screen leaves the order as it is shown.
        if (requestCode == REQUEST_AFTERSALE && resultCode == RESULT_OK) {
            onApplyReturnSuccess();
        }
    }

    @Override
    public void refreshlist() {
        // Reloads the whole order after a list action has changed it.
        mPressenter.getOrderInfo(ordercode);
    }

    @Override
    public void orderlist(OrderListBean orderListBean) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
