/*
 * Order confirmation screen whose shown order always comes from the server. load picks one of
 * SAVE_RECEIVER, INIT_ORDER or SHOW_ORDER from the intent, and request posts it, raises the
 * requesting flag and the loading indicator, and hands the answer to showOrder, which stores it in
 * mCurrentOrder and fills every row. resume asks SHOW_ORDER again once an order is held and no
 * request is pending, which is how changes made by the sub-screens appear. onClick opens those
 * sub-screens only after an order is held, and submit places the order and hands its code to
 * onSubmitOrderSucceeded.
 */
package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean.DataEntity;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.NumberParseUtil;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单. Opened with "oldFlag" 1 (buy now: "mpId", "num", "merchantId") or 2 (the cart's checked goods
 * of "merchantId", "businessType"), the server makes the order to confirm from them; opened again with
 * "addressId" (from the address screens) that address becomes its receiver; else the order the server
 * holds is shown. The screens it opens (address, delivery, coupon, gift card, invoice, pay way) change
 * that order on the server, so it is shown anew on every return. Submitting places it and goes to the
 * cashier.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both open the delivery screen; protected, like mCurrentOrder, for subclasses.
     */
    protected View ll_dozen, rl_order_delivery;
    /**
     * The order last shown; null until the first answer, which makes onClick ignore everything but
     * back and makes a failed request close the screen.
     */
    protected DataEntity mCurrentOrder;
    private View ll_receiver, tv_no_address;
    private TextView tv_receiver_name, tv_receiver_mobile, tv_receiver_address, tv_delivery_way, tv_delivery_time,
            tv_coupon, tv_gift_card, tv_invoice, tv_pay_way, tv_product_amount, tv_promotion_amount, tv_delivery_fee,
            tv_coupon_amount, tv_gift_card_amount, tv_total_num, tv_total_amount;
    private ListView lv_order;
    private EditText et_remark;
    /**
     * Kept across intents: a later intent without "businessType" reuses the value from an earlier
     * one.
     */
    private String businessType;
    /**
     * True from request until its onFinish, so resume does not send a second request meanwhile.
     */
    private boolean requesting;

    @Override
    public int bindLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView(View view) {
        ll_dozen = view.findViewById(R.id.ll_dozen);
        rl_order_delivery = view.findViewById(R.id.rl_order_delivery);
        ll_receiver = view.findViewById(R.id.ll_receiver);
        tv_no_address = view.findViewById(R.id.tv_no_address);
        tv_receiver_name = (TextView) view.findViewById(R.id.tv_receiver_name);
        tv_receiver_mobile = (TextView) view.findViewById(R.id.tv_receiver_mobile);
        tv_receiver_address = (TextView) view.findViewById(R.id.tv_receiver_address);
        tv_delivery_way = (TextView) view.findViewById(R.id.tv_delivery_way);
        tv_delivery_time = (TextView) view.findViewById(R.id.tv_delivery_time);
        tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
        tv_gift_card = (TextView) view.findViewById(R.id.tv_gift_card);
        tv_invoice = (TextView) view.findViewById(R.id.tv_invoice);
        tv_pay_way = (TextView) view.findViewById(R.id.tv_pay_way);
        tv_product_amount = (TextView) view.findViewById(R.id.tv_product_amount);
        tv_promotion_amount = (TextView) view.findViewById(R.id.tv_promotion_amount);
        tv_delivery_fee = (TextView) view.findViewById(R.id.tv_delivery_fee);
        tv_coupon_amount = (TextView) view.findViewById(R.id.tv_coupon_amount);
        tv_gift_card_amount = (TextView) view.findViewById(R.id.tv_gift_card_amount);
        tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        lv_order = (ListView) view.findViewById(R.id.lv_order);
        et_remark = (EditText) view.findViewById(R.id.et_remark);
        for (int id : new int[]{R.id.iv_back, R.id.rl_address, R.id.rl_order_delivery, R.id.ll_dozen, R.id.rl_coupon,
                R.id.rl_gift_card, R.id.rl_invoice, R.id.rl_pay_way, R.id.tv_submit}) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        load(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the held intent makes getIntent return the newest extras, such as a chosen
        // "addressId".
        setIntent(intent);
        load(intent);
    }

    /**
     * Chooses one request by priority: an "addressId" extra wins, then "oldFlag" 1 or 2, and
     * anything else just shows the order the server holds.
     */
    private void load(Intent intent) {
        Map<String, String> params = params();
        int oldFlag = intent.getIntExtra("oldFlag", 0);
        if (intent.getStringExtra("businessType") != null) {
            businessType = intent.getStringExtra("businessType");
        }
        if (intent.getStringExtra("addressId") != null) {
            params.put("addressId", intent.getStringExtra("addressId"));
            request(Constants.SAVE_RECEIVER, params);
        } else if (oldFlag == 1 || oldFlag == 2) {
            // E.g. buy now sends oldFlag "1" with merchantId, businessType, mpId and num; the cart
            // sends oldFlag "2" without the last two.
            params.put("oldFlag", oldFlag + "");
            params.put("merchantId", StringUtils.checkNotNull(intent.getStringExtra("merchantId")));
            params.put("businessType", StringUtils.checkNotNull(businessType));
            if (oldFlag == 1) {
                params.put("mpId", intent.getStringExtra("mpId"));
                // A missing "num" extra counts as 1.
                params.put("num", intent.getIntExtra("num", 1) + "");
            }
            request(Constants.INIT_ORDER, params);
        } else {
            request(Constants.SHOW_ORDER, params);
        }
    }

    @Override
    public void resume() {
        // back from a screen that changed the order (not while doBusiness's or onNewIntent's answer is awaited)
        if (mCurrentOrder != null && !requesting) {
            // Sends only the token, so the server answers with the order as the other screen left
            // it.
            request(Constants.SHOW_ORDER, params());
        }
    }

    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        return params;
    }

    private void request(String url, Map<String, String> params) {
        requesting = true;
        showLoading();
        OkHttpManager.postAsyn(url, getNetTAG(), new OkHttpManager.ResultCallback<ConfirmOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
                // With no order shown yet there is nothing to confirm, so the screen closes; once
                // one is shown, the old order stays.
                if (mCurrentOrder == null) {
                    finish();
                }
            }

            @Override
            public void onResponse(ConfirmOrderBean response) {
                showOrder(response.data);
            }

            @Override
            public void onFinish() {
                // Clearing the flag here lets the next resume refresh the order again.
                requesting = false;
                hideLoading();
            }
        }, params);
    }

    private void showOrder(DataEntity order) {
        mCurrentOrder = order;
        // A null receiver shows the no-address hint instead of the receiver block and is passed to
        // the goods adapter too.
        boolean noAddress = order.receiver == null;
        ll_receiver.setVisibility(noAddress ? View.GONE : View.VISIBLE);
        tv_no_address.setVisibility(noAddress ? View.VISIBLE : View.GONE);
        if (!noAddress) {
            tv_receiver_name.setText(order.receiver.receiverName);
            tv_receiver_mobile.setText(order.receiver.receiverMobile);
            // The address is province, city, area and detail joined with no separator; each part
            // goes through StringUtils.checkNotNull.
            tv_receiver_address.setText(StringUtils.checkNotNull(order.receiver.provinceName)
                    + StringUtils.checkNotNull(order.receiver.cityName) + StringUtils.checkNotNull(order.receiver.areaName)
                    + StringUtils.checkNotNull(order.receiver.detailAddress));
        }
        // A new adapter is built for every answer rather than updating the old one.
        OrderClassOneAdapter adapter = new OrderClassOneAdapter(this, noAddress);
        adapter.setData(order.merchantList);
        lv_order.setAdapter(adapter);
        // Cleared first, so an answer with no default mode does not keep the previous text; if
        // several merchants have a default, the last one found is shown.
        tv_delivery_way.setText("");
        if (order.merchantDeliveryModeList != null) {
            for (DataEntity.MerchantDeliveryModeListEntity merchant : order.merchantDeliveryModeList) {
                for (DataEntity.MerchantDeliveryModeListEntity.DeliveryModeListEntity mode : merchant.deliveryModeList) {
                    if (mode.isDefault()) {
                        tv_delivery_way.setText(mode.name);
                    }
                }
            }
        }
        DataEntity.DeliveryTime time = order.deliveryTime;
        // E.g. the date, a space, then start~end; no delivery time shows an empty row.
        tv_delivery_time.setText(time == null ? "" : time.getSelectedDateStr() + " " + time.getSelectedTimeStartStr()
                + "~" + time.getSelectedTimeEndStr());
        tv_coupon.setText(couponText(order));
        // The gift card row shows the deducted amount when it is above zero, else the not-used
        // string.
        tv_gift_card.setText(NumberParseUtil.parseDouble(order.giftCardAmount) > 0
                ? "-¥" + UiUtils.getDoubleForDouble(order.giftCardAmount) : getString(R.string.order_not_used));
        DataEntity.OrderInvoiceEntity.InvoiceEntity invoice = order.orderInvoice == null ? null : order.orderInvoice.invoice;
        // No invoice or invoiceType 0 shows the no-invoice string; invoiceTitleType 2 shows the
        // title content; any other title type shows the personal-title string.
        tv_invoice.setText(invoice == null || invoice.invoiceType == 0 ? getString(R.string.order_no_invoice)
                : invoice.invoiceTitleType == 2 ? invoice.invoiceTitleContent : getString(R.string.order_invoice_person));
        // Cleared first, then the last payment with selected 1 names the pay way; with none
        // selected it stays empty.
        tv_pay_way.setText("");
        if (order.payments != null) {
            for (DataEntity.PaymentEntity payment : order.payments) {
                if (payment.selected == 1) {
                    tv_pay_way.setText(payment.name);
                }
            }
        }
        // Amount rows are signed by role: promotion, coupon and gift card subtract, the delivery
        // fee adds.
        tv_product_amount.setText("¥" + UiUtils.getDoubleForDouble(order.productAmount));
        tv_promotion_amount.setText("-¥" + UiUtils.getDoubleForDouble(order.promotionSavedAmount));
        tv_delivery_fee.setText("+¥" + UiUtils.getDoubleForDouble(order.totalDeliveryFee));
        tv_coupon_amount.setText("-¥" + UiUtils.getDoubleForDouble(order.couponAmount));
        tv_gift_card_amount.setText("-¥" + UiUtils.getDoubleForDouble(order.giftCardAmount));
        tv_total_num.setText(getString(R.string.order_goods_num, order.totalNum));
        tv_total_amount.setText("¥" + UiUtils.getDoubleForDouble(order.amount));
    }

    /** The coupon used, else how many fit the order. */
    private String couponText(DataEntity order) {
        int available = 0;
        // E.g. coupons [available, unavailable, selected X] return X's themeTitle; with none
        // selected and two available, the available string gets 2; with none available, the
        // no-coupon string is used.
        if (order.allCoupon != null && order.allCoupon.orderCoupons != null) {
            for (DataEntity.CouponEntity coupon : order.allCoupon.orderCoupons) {
                // The first selected coupon ends the scan, so the count only matters when none is
                // selected.
                if (coupon.isSelected()) {
                    return coupon.themeTitle;
                }
                available += coupon.isAvailable() ? 1 : 0;
            }
        }
        return available > 0 ? getString(R.string.order_coupons_available, available) : getString(R.string.order_no_coupon);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (mCurrentOrder == null) {
            // Every branch below reads mCurrentOrder or acts on the order, so taps before the
            // first answer do nothing.
            return;
        } else if (id == R.id.rl_address) {
            Bundle bundle = new Bundle();
            // businessType is parsed as a number and truncated to int, e.g. "2" gives 2.
            bundle.putInt("businessType", (int) NumberParseUtil.parseDouble(businessType));
            JumpUtils.ToActivity("selectAddress", bundle);
        } else if (id == R.id.rl_order_delivery || id == R.id.ll_dozen) {
            Bundle bundle = new Bundle();
            // The delivery screen gets the first merchant's id; merchantList must hold at least
            // one merchant.
            bundle.putString("id", mCurrentOrder.merchantList.get(0).merchantId);
            bundle.putString("businessType", businessType);
            JumpUtils.ToActivity("activity_delivery", bundle);
        } else if (id == R.id.rl_coupon) {
            JumpUtils.ToActivity("usecoupon");
        } else if (id == R.id.rl_gift_card) {
            JumpUtils.ToActivity("usegiftcard");
        } else if (id == R.id.rl_invoice) {
            Bundle bundle = new Bundle();
            // The current invoice goes as JSON under "invoice_content", with an empty
            // "notSupportInvoice" list.
            bundle.putString("invoice_content", new Gson().toJson(mCurrentOrder.orderInvoice));
            bundle.putStringArrayList("notSupportInvoice", new ArrayList<String>());
            JumpUtils.ToActivity("invoice", bundle);
        } else if (id == R.id.rl_pay_way) {
            JumpUtils.ToActivity("choosepayway");
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        // Without a receiver the order is not sent, and the user is asked to pick an address.
        if (mCurrentOrder.receiver == null) {
            ToastUtils.showShort(getString(R.string.order_choose_address_first));
            return;
        }
        Map<String, String> params = params();
        // Only the token and the trimmed remark are sent; the server places the order it already
        // holds.
        params.put("remark", et_remark.getText().toString().trim());
        showLoading();
        OkHttpManager.postAsyn(Constants.SUBMIT_ORDER, getNetTAG(), new OkHttpManager.ResultCallback<SubmitOrderBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(SubmitOrderBean response) {
                onSubmitOrderSucceeded(response.data);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }, params);
    }

    /** The order is placed: on to the cashier with it. */
    protected void onSubmitOrderSucceeded(SubmitOrderBean.Data orderData) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderData.orderCode);
        // Only the order code is read from the submit answer; the money and the delivery fee come
        // from the order last shown.
        bundle.putString("order_money", mCurrentOrder.amount);
        bundle.putString("order_deliveryFee", mCurrentOrder.totalDeliveryFee);
        // The cashier gets the first merchant's id.
        bundle.putString("merchantId", mCurrentOrder.merchantList.get(0).merchantId);
        JumpUtils.ToActivity("cashier", bundle);
        // Closing after the jump keeps back on the cashier from returning to an order already
        // placed.
        finish();
    }

    @Override
    public void destroy() {
    }
}
