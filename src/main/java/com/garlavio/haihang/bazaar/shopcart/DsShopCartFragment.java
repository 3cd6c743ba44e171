/*
 * Customised shopping-cart screen built on the base cart fragment. It sets cart version 1.2, swaps
 * in the golden-styled adapter the first time recommended or product data arrives, and restyles
 * the property and gift popups. For the guess-you-like section, it takes the recommendation list
 * from the base and fetches current price and stock for all listed ids in one asynchronous
 * request. It writes the results back into the same items, then splits them into fixed-size pages
 * shown in a banner pager. Each page is driven by an inner adapter whose add button calls the cart
 * API, records analytics and reloads the cart.
 */
package com.garlavio.haihang.bazaar.shopcart;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvatro.recordsdk.utils.ToolUtil;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.AddToShoppingCartData;
import com.garlavio.haihang.bazaar.util.PropertyUtils;
import com.garlavio.haihang.bazaar.util.ShopActiveCallBack;
import com.garlavio.haihang.bazaar.util.ShopActiveUtils;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.shopcart.RecommendProductBean;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.shopcart.ShopData;
import com.garlavio.p2p.shopcart.ShoppingCartFragment;
import com.garlavio.p2p.shopcartview.ChangeGifWindow;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.NumberUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.basepopupwindow.PropertyBean;
import com.garlavio.p2p.views.basepopupwindow.PropertyWindow;
import com.garlavio.p2p.views.slidepager.BannerPager;
import com.garlavio.p2p.widget.ShopCartVersion;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DsShopCartFragment extends ShoppingCartFragment {

    /**
     * True until the first recommendation or product data arrives. Whichever of initRecommedData
     * or initProductData comes first clears it and builds the adapter, so that path creates the
     * adapter only once.
     */
    boolean ifFirst = true;

    @Override
    public void initPresenter() {
        // The version is set before super.initPresenter, so the base initialisation already sees
        // version 1.2 when it runs.
        setVERSION(ShopCartVersion.VERSION_1_2);
        super.initPresenter();
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // Both buttons send their clicks to this fragment's onClick. The share button is then
        // hidden, so only its listener remains in effect once it is shown again.
        btn_shopcart_move_attention.setOnClickListener(this);
        btn_shopcart_share.setOnClickListener(this);
        btn_shopcart_share.setVisibility(View.GONE);
    }

    @Override
    public void initRecommedData(List<ShopData> data) {
        super.initRecommedData(data);
        if (ifFirst) {
            ifFirst = false;
            initAdapter();
        }
    }

    @Override
    public void initProductData(List<ShopData> data, int imgSize) {
        super.initProductData(data, imgSize);
        // On the first call the adapter is built, and because it is then non-null, setData still
        // runs with the new list. Later calls just replace the data, or rebuild the adapter if the
        // field is null.
        if (ifFirst) {
            ifFirst = false;
            initAdapter();
        }
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.setData(data);
        }
    }

    @Override
    public void showPropertyWindow(PropertyBean property) {
        super.showPropertyWindow(property);
        // popwindow is filled by the base method. The null check skips styling when no window
        // exists; otherwise the window is switched to the confirm-add-sub layout.
        if (popwindow != null) {
            PropertyUtils.initPropertyWindow(getContext(), popwindow, PropertyWindow.TYPE_CONFIRM_ADD_SUB);
        }
    }

    /**
     * Builds a fresh DsShopCartAdapter from the inherited data list and edit flag, wires this
     * fragment in as its callback, and applies the selection icons and price colour. It then
     * attaches the adapter with a new layout manager, so calling it again replaces the previous
     * adapter.
     */
    void initAdapter() {
        adapter = new DsShopCartAdapter(getContext(), data, editFalge);
        adapter.setShopcartInterface(this);
        adapter.setSelectIcon_true(selectIcon_true, selectIcon_false);
        adapter.setPriceColor(getResources().getColor(priceColor));
        shop_recycleview.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        shop_recycleview.setAdapter(adapter);
    }

    /**
     * Restyles a text button as a flat, full-height item: wrap-content width, a 2-pixel left
     * margin, no background and a divider drawable on its left. It then applies the given colour
     * resource as the text colour and makes the button visible.
     */
    void setButton(TextView button, int color) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.setMargins(2, 0, 0, 0);
        button.setLayoutParams(linearParams);
        button.setBackgroundDrawable(null);
        button.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.shop_btn_lin), null, null, null);
        button.setTextColor(getResources().getColor(color));
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a gift chooser at the bottom of the page for one promotion. Picking a product in it
     * sends the promotion id and the chosen product id to the presenter's UpdateGift, and closing
     * it does nothing extra.
     */
    @Override
    public void changeGif(final ShopCartBean.Promotion promotion, int type, ShopCartBean.GiftProductList gift, boolean isSuit) {

        gifWindow = new ChangeGifWindow(getContext(), gift, promotion, isSuit, type);
        gifWindow.showAtLocation(man_relativelayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        gifWindow.setmChangeGifCallBack(new ChangeGifWindow.ChangeGifCallBack() {
            @Override
            public void updateGif(String productId) {
                mPressenter.UpdateGift(promotion.getPromotionId(), productId);
            }

            @Override
            public void windowdismiss() {
            }
        });
        if (!gifWindow.isShowing()) {
            gifWindow.showAtLocation(man_relativelayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        // The window's adapter is restyled with the app's check icons and theme colour, then
        // notified so rows already drawn pick up the new look.
        if (gifWindow.adapter != null) {
            gifWindow.adapter.setSelectIcon_true(R.drawable.ic_choose, R.drawable.ic_unchoose, getResources().getColor(R.color.theme_color), R.layout.btn_property_checked);
            gifWindow.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void guessYouLike(RecommendProductBean bean) {
        super.guessYouLike(bean);
        // The pager is filled only later, from the price response. With a null body or an empty
        // list, the section is hidden right away.
        if (bean != null && bean.data != null && bean.data.dataList != null && bean.data.dataList.size() > 0) {
            getStockPrice(bean.data.dataList);
        } else {
            guess_like_recycleView.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the ids of all items into one comma-separated string and requests their current
     * prices asynchronously. For example, ids 11, 12 and 13 give "11,12,13" once the trailing
     * comma is cut.
     */
    private void getStockPrice(final List<RecommendProductBean.DataBean.DataListBean> dataList) {
        if (dataList == null){
            return;
        }
        if (dataList.size() > 0){
            String mpIds = "";
            for (RecommendProductBean.DataBean.DataListBean recommendProduct : dataList) {
                mpIds += recommendProduct.mpId + ",";
            }
            if (TextUtils.isEmpty(mpIds)) {
                return;
            }
            mpIds = mpIds.substring(0, mpIds.length() - 1);
            Map<String, String> params = new HashMap<>(16);
            params.put("mpIds", mpIds);
            OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request is only logged, so the pager is not filled. A null response
                    // body is likewise ignored.
                    Log.e("test", "onError=========================");
                }

                @Override
                public void onResponse(StockPriceBean bean) {
                    if (bean != null) {
                        refreshProductStockPrice(dataList, bean);
                    }
                }
            });
        }

    }

    /**
     * Copies price, original price, stock, promotion icon and presale flag from each matching
     * price entry onto the recommendation item in place, matching ids as text. With several
     * entries for one id the last one wins, and items without a match keep their old values. A
     * missing or empty price list returns before the pager is filled.
     */
    private void refreshProductStockPrice(List<RecommendProductBean.DataBean.DataListBean> dataList, StockPriceBean bean) {
        if (bean.data == null || bean.data.plist == null || bean.data.plist.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            RecommendProductBean.DataBean.DataListBean recommendProduct = dataList.get(i);
            for (int j = 0; j < bean.data.plist.size(); j++) {
                StockPriceBean.Price price = bean.data.plist.get(j);
                if (price.mpId != null && price.mpId.equals(String.valueOf(recommendProduct.mpId))) {
                    recommendProduct.availablePrice = price.availablePrice;
                    recommendProduct.originalPrice = price.originalPrice;
                    recommendProduct.stockNum = price.stockNum;
                    recommendProduct.promotion = price.promotionIcon;
                    recommendProduct.isPresell = price.isPresell;
                }
            }
        }
        setRecommendProduct(dataList);
    }

    private void setRecommendProduct(List<RecommendProductBean.DataBean.DataListBean> dataList) {
        List<RecyclerViewLikeAdapter> recyclerViewLikeAdapters;
        // Splits the list into pages of recommendPageSize items; that value must be non-zero
        // because it is used as a divisor. For example, 10 items with a page size of 4 give pages
        // 0-3 and 4-7 from the loop plus a final page 8-9 from the remainder step, so three page
        // adapters. 8 items give exactly two pages.
        if (dataList.size() % recommendPageSize == 0) {
            recyclerViewLikeAdapters = new ArrayList<>();
            for (int i = 0; i < dataList.size() / recommendPageSize; i++) {
                List<RecommendProductBean.DataBean.DataListBean> list = new ArrayList<>();
                for (int j = 0; j < recommendPageSize; j++) {
                    list.add(dataList.get(i * recommendPageSize + j));
                }
                recyclerViewLikeAdapters.add(new RecyclerViewLikeAdapter(ToolUtil.mContext, list));
            }
        } else {
            recyclerViewLikeAdapters = new ArrayList<>();
            for (int i = 0; i < dataList.size() / recommendPageSize; i++) {
                List<RecommendProductBean.DataBean.DataListBean> list = new ArrayList<>();
                for (int j = 0; j < recommendPageSize; j++) {
                    list.add(dataList.get(i * recommendPageSize + j));
                }
                recyclerViewLikeAdapters.add(new RecyclerViewLikeAdapter(ToolUtil.mContext, list));
            }
            // Items from the end of the last full page onward go into one shorter final page.
            if (recommendPageSize * (dataList.size() / recommendPageSize) < dataList.size()) {
                List<RecommendProductBean.DataBean.DataListBean> list = new ArrayList<>();
                for (int m = (dataList.size() / recommendPageSize) * recommendPageSize; m < dataList.size(); m++) {
                    list.add(dataList.get(m));
                }
                recyclerViewLikeAdapters.add(new RecyclerViewLikeAdapter(ToolUtil.mContext, list));
            }
        }

        // Applies the pages to the banner pager with recommendPageRowNum rows per page, no
        // automatic sliding and a centred indicator offset by 3 dp. The slide border and touch
        // modes are set to 2 and 3.
        guess_like_recycleView.setLayoutCount(recommendPageRowNum);
        guess_like_recycleView.setEasyData(recyclerViewLikeAdapters);
        guess_like_recycleView.setAuto(false);
        guess_like_recycleView.setIndicatorPosition(BannerPager.GRAVITY_CENTER, PxUtils.dipTopx(3), 0, 0);
        guess_like_recycleView.setslideBorderMode(2);
        guess_like_recycleView.setslidetouchMode(3);

    }

    /**
     * Sends an add-to-cart analytics event for a recommended product with quantity 1 and the
     * guess-you-like entrance label. The price used is availablePrice, which holds the refreshed
     * price once the price response has been applied.
     */
    private void trackRecommendProductAddToShoppingcart(RecommendProductBean.DataBean.DataListBean product) {
        if (product == null) {
            return;
        }
        String id = product.mpId + "";
        String name = product.mpName;
        AddToShoppingCartData data = new AddToShoppingCartData(id, name);
        data.setPricePerCommodity(product.availablePrice)
                .setShoppingcartEntrance("猜你喜欢")
                .setCommodityNumber(1);
        SensorsDataManager.trackAddToShoppingcart(data);
    }

    /**
     * 猜你喜欢分页适配器
     */
    class RecyclerViewLikeAdapter extends BaseRecyclerViewAdapter<RecommendProductBean.DataBean.DataListBean> {
        /**
         * Used for inflating rows, loading images and converting dp sizes for promotion tags.
         */
        private Context mContext;

        public RecyclerViewLikeAdapter(Context mContext, List<RecommendProductBean.DataBean.DataListBean> mDatas) {
            super(mContext, mDatas);
            this.mContext = mContext;
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The cast holds because createViewHold only produces LikeViewHolder.
            LikeViewHolder viewHolder = (LikeViewHolder) holder;
            //判断设置值
            final RecommendProductBean.DataBean.DataListBean bean = mDatas.get(position);

            // Title and image are set only when their values are non-empty.
            if (!bean.mpName.isEmpty()) {
                viewHolder.mTextViewTitle.setText(bean.mpName);
            }
            if (!bean.srcImgUrl.isEmpty()) {
                GlideUtil.display(mContext, viewHolder.mImageView, bean.srcImgUrl);
            }
            // 显示价格
            viewHolder.mTextViewPrice.setText(Html.fromHtml("<font color='#E91111'><small>¥</small></font>" +
                    UiUtils.getDoubleForDouble(bean.availablePrice)));
            //原价
            viewHolder.tv_productcost_old.setText(NumberUtils.getMoneyDecimals(bean.originalPrice));
            // The struck-through original price is shown only when it exceeds the current price,
            // for example 79 against 99. Equal prices hide it.
            if (bean.availablePrice < bean.originalPrice) {
                //有原价
                viewHolder.tv_productcost_old.setVisibility(View.VISIBLE);
                viewHolder.tv_productcost_old.getPaint().setAntiAlias(true);
                viewHolder.tv_productcost_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                //没原价
                viewHolder.tv_productcost_old.setVisibility(View.GONE);
            }

            // Tapping the item opens the product detail page for its id. The trackViewOnClick call
            // then reports the click to the analytics SDK.
            viewHolder.linear_itemchoose.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpUtils.toProductDetailPage(bean.mpId + "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // 加入购物车
            viewHolder.mImageViewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Presale items are refused with a toast. Other items are added one at a time
                    // under their merchant, and the success callback records the analytics event
                    // and reloads the cart so the new item appears.
                    if (bean.isPreSellProduct()) {
                        ToastUtils.showShort(getResources().getString(R.string.tv_isprell_set));
                    } else {
                        ShopActiveUtils.addToCart(bean.mpId + "", 1, bean.merchantId + "", new ShopActiveCallBack<BaseRequestBean>() {
                            @Override
                            public void onResponse(BaseRequestBean response) {
                                //加入购物车成功
                                trackRecommendProductAddToShoppingcart(bean);
                                loadShopCart();
                            }
                        });
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //设置促销标签
            if (bean.tagList != null && bean.tagList.size() > 0) {
                // 显示促销信息
                viewHolder.ll_promotion.setVisibility(View.VISIBLE);
                // Holders are recycled, so old tags are removed before new ones are added;
                // otherwise tags from an earlier item would pile up.
                viewHolder.ll_promotion.removeAllViews();
                for (int i = 0; i < bean.tagList.size(); i++) {
                    RecommendProductBean.DataBean.DataListBean.TagListBean tagPromotion = bean.tagList.get(i);
                    //动态的添加标签
                    // 促销 txt
                    TextView lableTxt = new TextView(getContext());
                    // The label is added to the row first because it has layout params only once
                    // it has a parent. Adding it to a LinearLayout gives it
                    // LinearLayout.LayoutParams, so the cast holds. Each tag is 60 by 20 dp with
                    // 8-pixel side margins.
                    viewHolder.ll_promotion.addView(lableTxt);
                    lableTxt.setPadding(15, 10, 0, 5);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lableTxt.getLayoutParams();
                    layoutParams.height = UiUtils.dip2px(mContext, 20);
                    layoutParams.width = UiUtils.dip2px(mContext, 60);
                    // 设置 控件位置
                    layoutParams.setMargins(8, 0, 8, 0);
                    lableTxt.setBackgroundResource(R.drawable.radus_solid_red_btn);
                    lableTxt.setTextColor(getResources().getColor(R.color.white));

                    lableTxt.setText(tagPromotion.getTagName());
                    lableTxt.setGravity(Gravity.CENTER);
                    lableTxt.setLayoutParams(layoutParams);

                }

            } else {
                viewHolder.ll_promotion.setVisibility(View.GONE);
            }
            // The sold-out overlay covers the item whenever stock is zero or negative.
            if (bean.stockNum > 0) {
                viewHolder.fl_sell_out.setVisibility(View.GONE);
            } else {
                viewHolder.fl_sell_out.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false so the RecyclerView can attach it
            // itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dj_detail_recycler, parent, false);
            return new LikeViewHolder(view);
        }

        /**
         * 控件标签
         */
        public class LikeViewHolder extends BaseRecyclerViewHolder {

            private ImageView mImageView;
            private TextView mTextViewTitle;
            private TextView mTextViewPrice;
            private ImageView mImageViewAdd;
            private LinearLayout linear_itemchoose;
            private LinearLayout ll_promotion;
            private FrameLayout fl_sell_out;
            //促销信息
            private RecyclerView rv_guess_promotion;
            private TextView tv_productcost_old;

            /**
             * Looks up each child view once per holder, so binding does not repeat findViewById.
             */
            public LikeViewHolder(View view) {
                super(view);
                mImageView = (ImageView) view.findViewById(R.id.item_dj_detail_recycler_imageview);
                mImageViewAdd = (ImageView) view.findViewById(R.id.item_dj_detail_recycler_add_cart);
                mTextViewPrice = (TextView) view.findViewById(R.id.item_dj_detail_recycler_price);
                mTextViewTitle = (TextView) view.findViewById(R.id.item_dj_detail_recycler_title);
                linear_itemchoose = (LinearLayout) view.findViewById(R.id.linear_itemchoose);
                ll_promotion = view.findViewById(R.id.ll_promotion);
                fl_sell_out = view.findViewById(R.id.fl_sell_out);
                rv_guess_promotion = view.findViewById(R.id.rv_guess_promotion);
                tv_productcost_old = view.findViewById(R.id.tv_productcost_old);
            }
        }
    }

}
