/*
 * Binds GoodsListBean.Data.ProductList rows into goods-management list items and handles the
 * per-row recommend toggle. A tap on the toggle sends a recommend or cancel request, chosen by the
 * row's current isRecommend value. On success it flips that field and the views in place, and then
 * tells the host through goofsCallBack which list should refresh. The adapter casts mContext to
 * DSGoodsManageActivity for loading indicators, so it must be created with that activity. type and
 * the itemStatu values, which are set from outside, steer both the binding and the callbacks.
 */
package com.garlavio.haihang.bazaar.personalCenter.seller.goodsmanage;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends BaseRecyclerViewAdapter implements GoodsManageView {
    /**
     * Expected to be the DSGoodsManageActivity, which showViewHolder casts it to for showLoading
     * and hideLoading.
     */
    private Context mContext;
    /**
     * Host listener for refresh requests. It is called from request callbacks, so it has to be set
     * before any toggle tap.
     */
    goofsCallBack goofsCallBack;
    /**
     * Checked against 1 after each request to choose between allGoogRefresh and remmendRefresh,
     * and to decide whether a cancelled row is removed.
     */
    int type;
    /**
     * statu is the recommend outcome that itemStatu recorded for produtId.
     */
    boolean statu, IsRemove;
    /**
     * Product id recorded by itemStatu, which binding compares with each row's mpId.
     */
    String produtId;

    public GoodsAdapter(Context context, List datas) {
        super(context, datas);
        mContext = context;
    }

    /**
     * Must be set before requests complete, because the callbacks read type when they run rather
     * than when the row is bound.
     */
    public void setType(int i) {
        type = i;
    }

    /**
     * Records one product's outcome and rebinds every row. During binding, the row whose mpId
     * equals productId is set from isSucced. isRemove is only stored.
     */
    public void itemStatu(String productId, boolean isSucced, boolean isRemove) {
        produtId = productId;
        statu = isSucced;
        IsRemove = isRemove;
        notifyDataSetChanged();
    }


    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The host context is cast to the activity once per bind; any other context type fails
        // here.
        final GoodsViewHolder itemHolder = (GoodsViewHolder) holder;
        final DSGoodsManageActivity activity = (DSGoodsManageActivity) mContext;
        final GoodsListBean.Data.ProductList product = (GoodsListBean.Data.ProductList) getDatas().get(position);
        // A null entry hides the item, but the click listener below is still attached.
        if (product != null) {

            itemHolder.rl_search_item.setVisibility(View.VISIBLE);
            GlideUtil.display(OdyApplication.gainContext(), product.picUrl).into(itemHolder.iv_product_pic);
            itemHolder.tv_product_name.setText(product.name);
            // A non-empty promotionPrice becomes the main price with a ¥ sign, and the original
            // price is shown struck through; otherwise only price is shown and the second price
            // view is hidden.
            if (!StringUtils.isEmpty(product.promotionPrice)) {
                itemHolder.tv_price.setText("价格：\u00a5" + product.promotionPrice);
                itemHolder.tv_price2.setText("原价：\u00a5" + product.price);
                itemHolder.tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {

                itemHolder.tv_price.setText("价格：\u00a5" + product.price);
                itemHolder.tv_price2.setVisibility(View.GONE);
            }
            itemHolder.tv_stock.setText("库存：" + product.stockNum);
            // rake is a double, so it prints in Java's double format, for example 0.1 or 5.0.
            itemHolder.tv_choucheng.setText("收成：" + product.rake);
            itemHolder.tv_saled.setText("已售：" + product.volume4sale);
            // Decides the toggle state and writes it back to the bean. With isRecommend 1 and
            // itemStatu(mpId, false, ...), the first test matches and the row becomes 0 with the
            // recommend label. A row at 0 always takes this branch, whatever statu is.
            if ((product.isRecommend == 0 || (product.mpId.equals(produtId) && !statu))) {
                product.setIsRecommend(0);
                itemHolder.iv_recommend_icon.setVisibility(View.VISIBLE);
                itemHolder.tv_recommend.setText(mContext.getResources().getString(R.string.recommend));
            } else if (product.isRecommend == 1 || (product.mpId.equals(produtId) && statu)) {
                product.setIsRecommend(1);
                itemHolder.iv_recommend_icon.setVisibility(View.GONE);
                itemHolder.tv_recommend.setText(mContext.getResources().getString(R.string.cancel_recommend));
            }
            itemHolder.ll_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads isRecommend at tap time, so after a successful request has flipped it,
                    // the next tap sends the opposite request.
                    if (product.isRecommend == 0) {
                        // Concatenating with an empty string turns a null mpId into the text
                        // "null" instead of throwing.
                        recommend(product.mpId + "");
                    } else if (product.isRecommend == 1) {
                        cancel(product.mpId + "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

                // Posts the token and mpId to the recommend endpoint. The loading indicator is
                // shown first and hidden in onFinish.
                private void recommend(String mpId) {
                    final Map<String, String> stringStringMap = new HashMap<>();
                    // Token read from application storage; the default null is used when none is
                    // stored.
                    stringStringMap.put("ut", OdyApplication.getValueByKey("token", null));
                    stringStringMap.put("mpId", mpId);
                    activity.showLoading();
                    OkHttpManager.postAsyn(DesConstants.MANAGE_PRODUCARECOMMEND,
                            new OkHttpManager.ResultCallback<BaseRequestBean>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Log.e("test", "onError=========================");
                                    ToastUtils.showShort(mContext.getString(R.string.norecomemendSucced));
                                }

                                @Override
                                public void onResponse(BaseRequestBean response) {
                                    // Only code "0" counts as success. The row is then marked
                                    // recommended, and the holder views captured at bind time are
                                    // updated directly.
                                    if (response != null && "0".equals(response.code)) {
                                        ToastUtils.showShort(mContext.getString(R.string.recomemendSucced));
                                        product.isRecommend = 1;
                                        itemHolder.iv_recommend_icon.setVisibility(View.GONE);
                                        itemHolder.tv_recommend.setText(mContext.getResources().getString(R.string.cancel_recommend));
                                        // On success, type 1 refreshes the all-goods list with
                                        // opType true, and other types refresh the recommended
                                        // list.
                                        if (1 == type) {
                                            goofsCallBack.allGoogRefresh(true, product.mpId + "", true);
                                        } else {
                                            goofsCallBack.remmendRefresh(true, product.mpId + "", false, false);
                                        }
                                    } else {
                                        // For a non-zero code the state is left unchanged, the
                                        // same callback as on success is told the request failed,
                                        // and a generic failure toast is shown.
                                        if (1 == type) {
                                            goofsCallBack.allGoogRefresh(false, product.mpId + "", true);
                                        } else {
                                            goofsCallBack.remmendRefresh(false, product.mpId + "", false, false);
                                        }
                                        ToastUtils.showShort(mContext.getString(R.string.norecomemendSucced));
                                    }
                                }

                                @Override
                                public void onFailed(String errCode, String errMsg) {
                                    super.onFailed(errCode, errMsg);
                                    // The toast is chosen by error code: 11203001 gets its own
                                    // fixed message and every other code the generic failure
                                    // string.
                                    if (errCode != null && "11203001".equals(errCode)) {
                                        ToastUtils.showShort("只能推荐18个商品哦~");
                                    } else {
                                        ToastUtils.showShort(mContext.getString(R.string.norecomemendSucced));

                                    }

                                    // Code 11203003 marks the row as already recommended and
                                    // updates its views. For any other code the row state is kept,
                                    // the refresh callback reports failure and errMsg is shown as
                                    // a second toast.
                                    if (errCode != null && "11203003".equals(errCode)) {
                                        ToastUtils.showShort(mContext.getString(R.string.RepeatGoods));
                                        product.isRecommend = 1;
                                        itemHolder.iv_recommend_icon.setVisibility(View.GONE);
                                        itemHolder.tv_recommend.setText(mContext.getResources().getString(R.string.cancel_recommend));

                                    } else {

                                        // In this branch, type 1 goes to remmendRefresh and the
                                        // other types go to allGoogRefresh.
                                        if (1 == type) {
                                            goofsCallBack.remmendRefresh(false, product.mpId, false, false);
                                        } else {
                                            goofsCallBack.allGoogRefresh(false, product.mpId, true);
                                        }
                                        ToastUtils.showShort(errMsg);
                                    }
                                }

                                @Override
                                public void onNetError() {
                                    super.onNetError();
                                    ToastUtils.showShort("网络错误");
                                }

                                // Hides the loading indicator that recommend showed before
                                // posting.
                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    activity.hideLoading();
                                }
                            }, stringStringMap);

                }

                // Posts the token and mpId to the cancel-recommend endpoint. Loading is handled
                // the same way as in recommend.
                private void cancel(String mpId) {

                    final Map<String, String> cancelMap = new HashMap<>();
                    cancelMap.put("ut", OdyApplication.getValueByKey("token", null));
                    cancelMap.put("mpId", mpId);
                    activity.showLoading();
                    OkHttpManager.postAsyn(DesConstants.MANAGE_PRODUCANCEL,
                            new OkHttpManager.ResultCallback<BaseRequestBean>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    ToastUtils.showShort(mContext.getString(R.string.noreconmemmedCancol));

                                }

                                @Override
                                public void onFailed(String errCode, String errMsg) {
                                    super.onFailed(errCode, errMsg);
                                    ToastUtils.showShort(errMsg);

                                }

                                @Override
                                public void onResponse(BaseRequestBean response) {
                                    // Only code "0" counts as success; the row flips to 0 and its
                                    // views show the recommend label again.
                                    if (response != null && "0".equals(response.code)) {
                                        ToastUtils.showShort(mContext.getString(R.string.reconmemmedCancol));
                                        product.isRecommend = 0;
                                        itemHolder.iv_recommend_icon.setVisibility(View.VISIBLE);
                                        itemHolder.tv_recommend.setText(mContext.getResources().getString(R.string.recommend));
                                        if (1 == type) {
                                            // Looks up the row's current position, since earlier
                                            // rows may have been removed since bind time.
                                            int index = getDatas().indexOf(product);
                                            if (index >= 0) {
                                                remove(index);
                                            }
                                            // After the row is removed, opType false tells the
                                            // host that this refresh follows a successful cancel.
                                            goofsCallBack.allGoogRefresh(true, product.mpId, false);
                                        } else {
                                            // For other types the row stays in place, and isRemove
                                            // true is passed to the recommended-list refresh.
                                            goofsCallBack.remmendRefresh(true, product.mpId, false, true);
                                        }
                                        // When the type 1 list has just become empty, the
                                        // recommended-list refresh is also called.
                                        if (1 == type && getDatas().size() == 0) {
                                            goofsCallBack.remmendRefresh(true, product.mpId, false, false);
                                        }
                                    } else {
                                        if (1 == type) {
                                            goofsCallBack.allGoogRefresh(false, product.mpId, true);
                                        } else {
                                            goofsCallBack.remmendRefresh(false, product.mpId, false, false);
                                        }
                                        // The server's own message is shown after the failure
                                        // callback.
                                        ToastUtils.showShort(response.message);
                                    }
                                }

                                @Override
                                public void onNetError() {
                                    super.onNetError();
                                    ToastUtils.showShort("网络错误");
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    activity.hideLoading();
                                }
                            }, cancelMap);
                }
            });
        } else {
            itemHolder.rl_search_item.setVisibility(View.GONE);
        }
        // Opens the product detail page for this row's mpId.
        itemHolder.rl_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JumpUtils.toProductDetailPage(product.mpId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * These GoodsManageView methods do nothing here; loading goes through the activity instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void noFaild(boolean success) {

    }

    public void setGoofsCallBack(goofsCallBack goofsCallBack) {
        this.goofsCallBack = goofsCallBack;
    }

    /**
     * Callbacks to the host. In the calls shown here, opType is false only after a successful
     * cancel, isFirst is always false, and isRemove is true only after a successful cancel when
     * type is not 1.
     */
    public interface goofsCallBack {
        void refresh();

        void allGoogRefresh(boolean isOk, String ID, boolean opType);

        void remmendRefresh(boolean isOk, String ID, boolean isFirst, boolean isRemove);

    }

    @Override
    public void setGoodsData(int pageNum, GoodsListBean.Data data) {

    }

    public void addItemLastes(List<GoodsListBean.Data.ProductList> productLists) {

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Each holder inflates its own item view, attached to the parent only for layout
        // parameters.
        return new GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_manage_list, parent, false));
    }

    @Override
    public String getNetTAG() {
        // Uses the host context's class name as the tag.
        return mContext.getClass().getName();
    }

    /**
     * Looks up all row views once when the holder is created, so binding only sets their content.
     */
    public static class GoodsViewHolder extends BaseRecyclerViewHolder {
        public ImageView iv_product_pic, iv_recommend_icon;
        public TextView tv_product_name, tv_price, tv_price2, tv_stock, tv_choucheng, tv_saled, tv_recommend;
        public LinearLayout rl_search_item;
        public View v_divide_line;
        public RelativeLayout ll_recommend;

        public GoodsViewHolder(View view) {
            super(view);

            rl_search_item = (LinearLayout) itemView.findViewById(R.id.rl_search_item);
            iv_product_pic = (ImageView) view.findViewById(R.id.iv_product_pic);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            tv_choucheng = (TextView) view.findViewById(R.id.tv_choucheng);
            tv_saled = (TextView) view.findViewById(R.id.tv_saled);
            ll_recommend = (RelativeLayout) view.findViewById(R.id.ll_recommend);
            iv_recommend_icon = (ImageView) view.findViewById(R.id.iv_recommend_icon);
            tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
            v_divide_line = view.findViewById(R.id.v_divide_line);
        }
    }

}
