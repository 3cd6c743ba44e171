/*
 * Binds each order row of a purchase-order list to the item_scan_buy_order layout and wires its
 * action buttons according to the order's status. showViewHolder first fills the merchant, amounts
 * and product area: one product gets a detailed block, several get a strip of pictures. It then
 * picks the labels and click handlers of up to four buttons from orderStatus and the item's flags.
 * Button actions either open a screen by route name through JumpUtils, call the OrderListPresenter
 * after a confirmation dialog, or, for deletion, post to the server through deleteOrder, which
 * drops the row from mDatas on success. setListener should be called before multi-product rows are
 * tapped, because the picture taps call the listener directly.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * List adapter over OrderListItemBean rows. Cancelling, refunding and confirming receipt go
 * through the presenter, while deletion is requested from here. mContext is kept for resources,
 * dialogs and image loading.
 */
public class ScanBuyOrderRecycleViewNewAdapter extends BaseRecyclerViewAdapter<OrderListBean.DataBean.OrderListItemBean> {
    protected Context mContext;
    private OrderListPresenter presenter;
    boolean isScanOrder;
    /**
     * Receives the whole order bean when a row or one of its product pictures is tapped. The row
     * tap checks it for null, but the picture tap calls it directly, so it must be set through
     * setListener before those pictures can be tapped.
     */
    protected OnOrderItemClick onOrderItemClick;

    public void setScanOrder(boolean isScanOrder) {
        this.isScanOrder = isScanOrder;
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the XML layout params resolve against it. attachToRoot is false
        // because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scan_buy_order, viewGroup, false);
        return new OrderViewHolder(view);
    }

    public ScanBuyOrderRecycleViewNewAdapter(List<OrderListBean.DataBean.OrderListItemBean> data, Context context, OrderListPresenter presenter) {
        super(context, data);
        this.mContext = context;
        this.presenter = presenter;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        // Final so the anonymous listeners below can capture it. Every bind installs fresh
        // listeners, so each handler refers to the bean of the row as currently bound.
        final OrderListBean.DataBean.OrderListItemBean orderListItemBean = mDatas.get(position);
        viewHolder.tv_date.setText(orderListItemBean.merchantName);
        // Both amount views come from paymentAmount. tv_money uses the getLineMoney formatting,
        // and tv_price gets a yuan sign prefixed to the getDoubleForDouble value.
        viewHolder.tv_money.setText(UiUtils.getLineMoney(mContext, orderListItemBean.paymentAmount));
        viewHolder.tv_price.setText("¥" + UiUtils.getDoubleForDouble(orderListItemBean.paymentAmount));
        viewHolder.view_line.setVisibility(View.VISIBLE);
        // Three product layouts are possible. A null or empty list hides both product areas,
        // exactly one product uses ll_single_pro, and two or more use the picture rows inside
        // rl_item.
        if (orderListItemBean.productList != null && orderListItemBean.productList.size() > 0) {
            if (orderListItemBean.productList.size() == 1) {
                viewHolder.rl_item.setVisibility(View.GONE);
                viewHolder.ll_single_pro.setVisibility(View.VISIBLE);
                viewHolder.tv_name.setText(orderListItemBean.productList.get(0).name);
                viewHolder.tv_product_num.setText("共" + orderListItemBean.totalCount + "件商品");
                // Cleared up front so that a reused holder does not keep the previous row's
                // specification text when this product has no tags.
                viewHolder.tv_describe.setText("");
                if (!TextUtils.isEmpty(orderListItemBean.productList.get(0).picUrl)) {
                    GlideUtil.display(mContext, orderListItemBean.productList.get(0).picUrl).into(viewHolder.iv_product);
                } else {
                    // TextUtils.isEmpty covers both a null and an empty picUrl, so either one
                    // falls back to the logo drawable.
                    viewHolder.iv_product.setImageDrawable(mContext.getDrawable(R.drawable.logo));
                }
                if (orderListItemBean.productList.get(0).propertyTags != null && orderListItemBean.productList.get(0).propertyTags.size() > 0) {
                    // Joins every non-null tag as name:value with commas. For example, tags
                    // (color, red) and (size, L) build "color:red,size:L," and the trim below
                    // turns it into "color:red,size:L".
                    String describe = "";
                    for (int i = 0; i < orderListItemBean.productList.get(0).propertyTags.size(); i++) {
                        if (orderListItemBean.productList.get(0).propertyTags.get(i) != null) {
                            describe += orderListItemBean.productList.get(0).propertyTags.get(i).name + ":" + orderListItemBean.productList.get(0).propertyTags.get(i).value + ",";
                        }
                    }
                    // The isEmpty guard matters when every tag was null. In that case describe is
                    // still empty, and substring(0, -1) would throw
                    // StringIndexOutOfBoundsException.
                    describe = describe.isEmpty() ? describe : describe.substring(0, describe.length() - 1);
                    if (!TextUtils.isEmpty(describe))
                        viewHolder.tv_describe.setText(describe);
                }
            } else {
                viewHolder.rl_item.setVisibility(View.VISIBLE);
                viewHolder.hs_product_pic.setVisibility(View.VISIBLE);
                viewHolder.ll_single_pro.setVisibility(View.GONE);
                viewHolder.tv_product_num.setText("共" + orderListItemBean.totalCount + "件商品");

                // Both rows are emptied before adding, since a reused holder still holds the
                // previous row's ImageViews and the new ones would otherwise be appended after
                // them.
                viewHolder.ll_pic.removeAllViews();
                viewHolder.ll_pic_new.removeAllViews();
                for (int index = 0; index < orderListItemBean.productList.size(); index++) {
                    ImageView imageView = new ImageView(mContext);
                    // Each picture is an 80dp square converted to pixels. The 20 left margin is
                    // passed as raw pixels, so the gap between pictures changes with screen
                    // density.
                    LinearLayout.LayoutParams iv = new LinearLayout.LayoutParams(PxUtils.dipTopx(80), PxUtils.dipTopx(80));
                    iv.setMargins(20, 0, 0, 0);
                    iv.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(iv);
                    // A picture tap reports the whole order, the same as a row tap, not the
                    // individual product.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            onOrderItemClick.onOrderItemClickListener(orderListItemBean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    if (!TextUtils.isEmpty(orderListItemBean.productList.get(index).picUrl)) {
                        GlideUtil.display(mContext, orderListItemBean.productList.get(index).picUrl).into(imageView);
                    } else {
                        imageView.setImageDrawable(mContext.getDrawable(R.drawable.logo));
                    }
                    // up to four pictures go into the fixed row, more into the scrolling row
                    if (orderListItemBean.productList.size() <= 4) {
                        // The row is chosen by the total product count, so every picture of one
                        // order lands in the same row. For example, 3 products all go into
                        // ll_pic_new and 5 all go into ll_pic. Toggling visibility on each pass
                        // gives the same result every time.
                        viewHolder.ll_pic_new.addView(imageView);
                        viewHolder.ll_pic_new.setVisibility(View.VISIBLE);
                        viewHolder.ll_pic.setVisibility(View.GONE);
                    } else {
                        viewHolder.ll_pic_new.setVisibility(View.GONE);
                        viewHolder.ll_pic.setVisibility(View.VISIBLE);
                        viewHolder.ll_pic.addView(imageView);
                    }
                }
            }
        } else {
            // Without products, both product areas are hidden. The multi-product picture rows keep
            // whatever children they last had, but they sit in the hidden scroll view.
            viewHolder.hs_product_pic.setVisibility(View.GONE);
            viewHolder.ll_single_pro.setVisibility(View.GONE);
        }
        // The row tap checks the listener for null, unlike the picture tap above, so rows still
        // bind and tap without a listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onOrderItemClick != null)
                    onOrderItemClick.onOrderItemClickListener(orderListItemBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Status codes handled: 1 awaiting payment, 2 awaiting shipment, 3 awaiting receipt, 10
        // cancelled, and 4 or 8 completed. No branch runs for other values. Each branch sets
        // visibilities explicitly because a reused holder keeps the previous row's state.
        if (orderListItemBean.orderStatus == 1) {
            viewHolder.ll_bottom.setVisibility(View.VISIBLE);
            viewHolder.tv_three.setVisibility(View.GONE);
            viewHolder.tv_one.setVisibility(View.VISIBLE);
            viewHolder.tv_two.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setText("等待支付");
            viewHolder.tv_four.setVisibility(View.GONE);
            viewHolder.tv_one.setBackgroundResource(R.drawable.red_solid_circle_coner);
            viewHolder.tv_one.setText("去支付");
            viewHolder.tv_one.setTextColor(mContext.getResources().getColor(R.color.des_tab_selected));
            viewHolder.tv_two.setBackgroundResource(R.drawable.grey_stroke_white_solid);
            viewHolder.tv_two.setText("取消订单");
            viewHolder.tv_two.setTextColor(mContext.getResources().getColor(R.color.textColor6));
            viewHolder.tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // This analytics event is posted on the EventBus before the dialog opens. It
                    // is therefore sent on every tap of cancel, whether or not the user then
                    // confirms.
                    RecorderEventMessage msg = new RecorderEventMessage();
                    Map extra = new HashMap<>();
                    extra.put("orderID", "" + orderListItemBean.orderCode);
                    extra.put("orderTotalPrice", orderListItemBean.paymentAmount);
                    extra.put("shipPrice", "");
                    extra.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                    extra.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                    extra.put("targetPage", "");
                    extra.put("pageName", "订单列表");
                    extra.put("merchant_id", orderListItemBean.merchantId);
                    msg.setExtra(extra);
                    msg.setAction("cancelOrder");
                    EventBus.getDefault().post(msg);
                    // On confirm, the presenter receives the order code, amount and payPrice
                    // turned into strings by concatenation, plus two empty strings. What happens
                    // after the request is up to the presenter.
                    CustomDialog dialog = new CustomDialog(mContext, "确认取消订单？");
                    dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            presenter.cancelOrder(orderListItemBean.orderCode, "" + orderListItemBean.amount, "" + orderListItemBean.payPrice, "", "");
                        }
                    });
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            viewHolder.tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the cashier screen with the order id, user id and payment amount, the
                    // amount turned into text by string concatenation.
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderListItemBean.orderCode);
                    bundle.putString("user_id", orderListItemBean.userId);
                    bundle.putString("order_money", "" + orderListItemBean.paymentAmount);
                    JumpUtils.ToActivity("cashier", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (orderListItemBean.orderStatus == 2) {// 待发货
            viewHolder.tv_status.setText("待发货");
            viewHolder.ll_bottom.setVisibility(View.VISIBLE);
            viewHolder.tv_four.setVisibility(View.GONE);
            viewHolder.tv_one.setVisibility(View.GONE);
            // While awaiting shipment, the cancel button appears only when isCanRefund() is true.
            // Confirming it asks the presenter for a refund instead of calling cancelOrder as in
            // the pending-payment branch.
            if (orderListItemBean.isCanRefund()) {
                viewHolder.ll_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_two.setVisibility(View.VISIBLE);
                viewHolder.tv_two.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                viewHolder.tv_two.setText("取消订单");
                viewHolder.tv_two.setTextColor(mContext.getResources().getColor(R.color.textColor6));
                viewHolder.tv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        RecorderEventMessage msg = new RecorderEventMessage();
                        // Same event keys as the pending-payment cancel, except that merchant_id
                        // is not included here.
                        Map extra = new HashMap<>();
                        extra.put("orderID", "" + orderListItemBean.orderCode);
                        extra.put("orderTotalPrice", orderListItemBean.paymentAmount);
                        extra.put("shipPrice", "");
                        extra.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                        extra.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                        extra.put("targetPage", "");
                        extra.put("pageName", "订单列表");
                        msg.setExtra(extra);
                        msg.setAction("cancelOrder");
                        EventBus.getDefault().post(msg);
                        CustomDialog dialog = new CustomDialog(mContext, "确认取消订单？");
                        dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                            @Override
                            public void Confirm() {
                                // The dialog callback runs later, so the presenter and bean are
                                // checked again before applyRefund is called.
                                if (presenter != null && orderListItemBean != null) {
                                    presenter.applyRefund(orderListItemBean.orderCode);
                                }
                            }
                        });
                        dialog.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                viewHolder.tv_two.setVisibility(View.GONE);
            }
            // tv_three shows the logistics while the order can show them.
            viewHolder.tv_three.setText("查看物流");
            // Only a canViewLogistics value of exactly 1 shows the button. Any other value hides
            // it.
            viewHolder.tv_three.setVisibility(orderListItemBean.canViewLogistics == 1 ? View.VISIBLE : View.GONE);
            viewHolder.tv_three.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Builds one tab per package that has a non-empty packageCode. Labels use the
                    // package's position in the original list plus one, so skipped entries leave
                    // gaps: packages A, "", C give tabs numbered 1 and 3.
                    List<OrderTabBean> orderTabBeans = new ArrayList<>();
                    if (orderListItemBean.packageList != null && orderListItemBean.packageList.size() > 0) {
                        for (int i = 0; i < orderListItemBean.packageList.size(); i++) {
                            if (!TextUtils.isEmpty(orderListItemBean.packageList.get(i).packageCode)) {
                                OrderTabBean bean = new OrderTabBean();
                                bean.orderStatusName = "包裹" + (i + 1);
                                bean.orderCode = orderListItemBean.orderCode;
                                bean.packageCode = orderListItemBean.packageList.get(i).packageCode;
                                orderTabBeans.add(bean);
                            }
                        }
                    }
                    // The ArrayList is cast only to fit putSerializable's parameter type. In this
                    // branch the screen opens even when the list ends up empty.
                    bundle.putSerializable("packageList", (Serializable) orderTabBeans);
                    JumpUtils.ToActivity("logistics", bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (orderListItemBean.orderStatus == 3) {// 待收货
            viewHolder.ll_bottom.setVisibility(View.VISIBLE);
            viewHolder.tv_three.setVisibility(View.VISIBLE);
            viewHolder.tv_one.setVisibility(View.GONE);
            viewHolder.tv_two.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setText("待收货");
            viewHolder.tv_four.setVisibility(View.GONE);
            // Here tv_two carries the logistics action and tv_three confirms receipt, which is the
            // reverse of the awaiting-shipment layout.
            viewHolder.tv_two.setText("查看物流");
            viewHolder.tv_two.setBackgroundResource(R.drawable.grey_stroke_white_solid);
            viewHolder.tv_two.setTextColor(mContext.getResources().getColor(R.color.textColor6));
            viewHolder.tv_three.setText("确认收货");
            viewHolder.tv_three.setBackgroundResource(R.drawable.red_stroke_white_solid);
            viewHolder.tv_three.setTextColor(mContext.getResources().getColor(R.color.textred));
            viewHolder.tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    List<OrderTabBean> orderTabBeans = new ArrayList<>();
                    // Unlike the awaiting-shipment branch, navigation happens only when
                    // packageList is non-empty. With no packages the tap only records analytics.
                    if (orderListItemBean.packageList != null && orderListItemBean.packageList.size() > 0) {
                        for (int i = 0; i < orderListItemBean.packageList.size(); i++) {
                            if (!TextUtils.isEmpty(orderListItemBean.packageList.get(i).packageCode)) {
                                OrderTabBean bean = new OrderTabBean();
                                bean.orderStatusName = "包裹" + (i + 1);
                                bean.orderCode = orderListItemBean.orderCode;
                                bean.packageCode = orderListItemBean.packageList.get(i).packageCode;
                                orderTabBeans.add(bean);
                            }
                        }
                        bundle.putSerializable("packageList", (Serializable) orderTabBeans);
                        JumpUtils.ToActivity("logistics", bundle);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            viewHolder.tv_three.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CustomDialog dialog = new CustomDialog(mContext, "确认收货？");
                    dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                        @Override
                        public void Confirm() {
                            // The button is made unclickable right after the request so that a
                            // second confirmation cannot be sent from this holder. The next bind
                            // calls setOnClickListener, which makes the view clickable again.
                            presenter.confrimReceive(orderListItemBean.orderCode);
                            viewHolder.tv_three.setClickable(false);
                        }
                    });
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (orderListItemBean.orderStatus == 10) {//已取消
            // Cancelled orders hide the button bar by default and show it again only when the
            // order can be deleted, with tv_one as the only button.
            viewHolder.tv_status.setText("已取消");
            viewHolder.tv_four.setVisibility(View.GONE);
            viewHolder.ll_bottom.setVisibility(View.GONE);
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.textColor6));
            // Only a canDelete value of exactly 1 enables deletion. For a cancelled order the
            // delete button is tv_one, while completed orders use tv_two.
            if (orderListItemBean.canDelete == 1) {
                viewHolder.ll_bottom.setVisibility(View.VISIBLE);
                viewHolder.tv_three.setVisibility(View.GONE);
                viewHolder.tv_one.setVisibility(View.VISIBLE);
                viewHolder.tv_two.setVisibility(View.GONE);
                viewHolder.tv_one.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                viewHolder.tv_one.setText("删除订单");
                viewHolder.tv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CustomDialog dialog = new CustomDialog(mContext, "确认删除订单？");
                        dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                            @Override
                            public void Confirm() {
                                // deleteOrder removes the row holding this order code once the
                                // server confirms.
                                deleteOrder(orderListItemBean.orderCode, position);
                            }
                        });
                        dialog.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                viewHolder.ll_bottom.setVisibility(View.GONE);
            }
        } else if (orderListItemBean.orderStatus == 8 || orderListItemBean.orderStatus == 4) {//已完成
            // Statuses 8 and 4 are shown the same way. Each of the four buttons is then shown or
            // hidden by its own flag: logistics on tv_three, after-sale on tv_four, delete on
            // tv_two and review on tv_one.
            viewHolder.ll_bottom.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setText("已完成");
            viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.textColor6));
            if (orderListItemBean.canViewLogistics == 1) {
                viewHolder.tv_three.setVisibility(View.VISIBLE);
                viewHolder.tv_three.setText("查看物流");
                viewHolder.tv_three.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                viewHolder.tv_three.setTextColor(mContext.getResources().getColor(R.color.textColor6));
                viewHolder.tv_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        List<OrderTabBean> orderTabBeans = new ArrayList<>();
                        if (orderListItemBean.packageList != null && orderListItemBean.packageList.size() > 0) {
                            for (int i = 0; i < orderListItemBean.packageList.size(); i++) {
                                if (!TextUtils.isEmpty(orderListItemBean.packageList.get(i).packageCode)) {
                                    OrderTabBean bean = new OrderTabBean();
                                    bean.orderStatusName = "包裹" + (i + 1);
                                    bean.orderCode = orderListItemBean.orderCode;
                                    bean.packageCode = orderListItemBean.packageList.get(i).packageCode;
                                    orderTabBeans.add(bean);
                                }
                            }
                            bundle.putSerializable("packageList", (Serializable) orderTabBeans);
                            JumpUtils.ToActivity("logistics", bundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                viewHolder.tv_three.setVisibility(View.GONE);
            }
            // The after-sale screen receives the order code under the key "OrderCode",
            // capitalised, whereas the review screen below uses "orderCode".
            if (orderListItemBean.canAfterSale == 1) {
                viewHolder.tv_four.setVisibility(View.VISIBLE);
                viewHolder.tv_four.setText("申请售后");
                viewHolder.tv_four.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                viewHolder.tv_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("OrderCode", orderListItemBean.orderCode);
                        JumpUtils.ToActivity("aftersale", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                viewHolder.tv_four.setVisibility(View.GONE);
            }
            if (orderListItemBean.canDelete == 1) {
                viewHolder.tv_two.setVisibility(View.VISIBLE);
                viewHolder.tv_two.setText("删除订单");
                viewHolder.tv_two.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                viewHolder.tv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        CustomDialog dialog = new CustomDialog(mContext, "确认删除订单？");
                        dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                            @Override
                            public void Confirm() {
                                // The position passed is the one from bind time. deleteOrder finds
                                // the row again by order code, so a shifted position does not
                                // remove the wrong row.
                                deleteOrder(orderListItemBean.orderCode, position);
                            }
                        });
                        dialog.show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            } else {
                viewHolder.tv_two.setVisibility(View.GONE);
            }
            // tv_one shows only while the order awaits a review; isAddtional is 0 for a first
            // review and 1 for an additional one.
            if (orderListItemBean.commentStatus == 1) {//待评价
                viewHolder.tv_one.setVisibility(View.VISIBLE);
                viewHolder.tv_one.setText("去评价");
                viewHolder.tv_one.setTextColor(mContext.getResources().getColor(R.color.des_tab_selected));
                viewHolder.tv_one.setBackgroundResource(R.drawable.red_solid_circle_coner);
                viewHolder.tv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", orderListItemBean.orderCode);
                        bundle.putInt("isAddtional", 0);
                        JumpUtils.ToActivity("shopevaluate", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else if (orderListItemBean.commentStatus == 0) {
                viewHolder.tv_one.setVisibility(View.GONE);
            } else if (orderListItemBean.commentStatus == 2) {// 已评价
                viewHolder.tv_one.setVisibility(View.GONE);
                viewHolder.tv_one.setText("追加评价");
                viewHolder.tv_one.setTextColor(mContext.getResources().getColor(R.color.textColor6));
                viewHolder.tv_one.setBackgroundResource(R.drawable.grey_stroke_white_solid);
                viewHolder.tv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", orderListItemBean.orderCode);
                        bundle.putInt("isAddtional", 1);
                        JumpUtils.ToActivity("shopevaluate", bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }

    /**
     * This method posts the delete request with the stored token as "ut". On success it removes
     * the row holding that order code and redraws the whole list. If a network error occurs, onError
     * leaves the list unchanged and shows nothing.
     */
    public void deleteOrder(final String orderCode, final int position) {
        // The request carries the order code and the stored login token under "ut". When no token
        // is stored, the value put is null.
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("ut", OdyApplication.getValueByKey("token", null));

        OkHttpManager.postAsyn(Constants.DELETE_ORDER, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFailed(String s, String msg) {
                // A failure reported by the server shows a "delete failed" toast after the base
                // callback's handling. Network errors reach onError instead and show nothing.
                super.onFailed(s, msg);
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Success means a non-null response whose code equals "0". Any other code leaves
                // the list untouched.
                if (response != null && response.code.equals("0")) {
                    // The row is looked up by its order code, since rows may have been added or
                    // removed before the response arrives.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (TextUtils.equals(mDatas.get(i).orderCode, orderCode)) {
                            mDatas.remove(i);
                            break;
                        }
                    }
                    // The whole list is redrawn even when no row matched the order code, for
                    // example if it had already been removed.
                    notifyDataSetChanged();
                }
            }
        }, params);
    }

    /**
     * Looks up each child view once per inflated row, so binding can set them without repeating
     * findViewById.
     */
    public class OrderViewHolder extends BaseRecyclerViewHolder {
        public TextView tv_date;
        public TextView tv_status;
        public TextView tv_money;
        public TextView tv_actual_amount;
        public TextView tv_four;
        public TextView tv_three;
        public TextView tv_two;
        public TextView tv_one;
        public LinearLayout ll_pic;
        public LinearLayout ll_bottom;
        public LinearLayout ll_root;
        public TextView tv_product_num;
        public HorizontalScrollView hs_product_pic;
        public LinearLayout ll_single_pro;
        private LinearLayout ll_pic_new;
        public ImageView iv_label;
        private ImageView iv_product;
        private TextView tv_name;
        private TextView tv_describe;
        private TextView tv_specifications;
        private TextView tv_price;
        private RelativeLayout rl_item;
        private View view_line;


        public OrderViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_actual_amount = itemView.findViewById(R.id.tv_actual_amount);
            tv_four = itemView.findViewById(R.id.tv_four);
            tv_three = itemView.findViewById(R.id.tv_three);
            tv_two = itemView.findViewById(R.id.tv_two);
            tv_one = itemView.findViewById(R.id.tv_one);
            ll_pic = itemView.findViewById(R.id.ll_pic);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            tv_product_num = itemView.findViewById(R.id.tv_product_num);
            ll_root = itemView.findViewById(R.id.ll_root);
            hs_product_pic = itemView.findViewById(R.id.hs_product_pic);
            ll_single_pro = itemView.findViewById(R.id.ll_single_pro);
            iv_product = itemView.findViewById(R.id.iv_product);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            rl_item = itemView.findViewById(R.id.rl_item);
            iv_label = itemView.findViewById(R.id.iv_label);
            tv_specifications = itemView.findViewById(R.id.tv_specifications);
            tv_price = itemView.findViewById(R.id.tv_price);
            view_line = itemView.findViewById(R.id.view_line);
            ll_pic_new = itemView.findViewById(R.id.ll_pic_new);
        }
    }

    /**
     * Callback for opening an order. It receives the tapped row's bean, whether the tap was on the
     * row or on one of its product pictures.
     */
    public interface OnOrderItemClick {
        void onOrderItemClickListener(OrderListBean.DataBean.OrderListItemBean itemBean);
    }

    /**
     * Stores the callback used by both row taps and picture taps. Rows bound afterwards pick it up
     * when tapped, because the listeners read the field at click time.
     */
    public void setListener(OnOrderItemClick onOrderItemClick) {
        this.onOrderItemClick = onOrderItemClick;
    }


}
