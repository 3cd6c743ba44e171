/*
 * Runs one merchant's shop page: a store header with a collapsible details panel, a category tree,
 * and a paged product list whose rows also work as cart controls. With no keyword, doBusiness asks
 * the presenter for merchant info. backMerchantInfo fills the header and then requests the
 * category tree, and backCateGoryTree picks a category and queries the first page.
 * backShopProductList replaces or appends rows in mDoorListData, depending on pageNo, and starts a
 * price lookup whose reply patches those same rows. pageNo, mCategoryId (where -1000 means no
 * category), mKeyword and mDoorListData are shared by every query path. Cart state is read from
 * mProductList, which this class uses but does not declare.
 */
package com.garlavio.haihang.bazaar.store.goodsfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.GoodsStoreBean;
import com.garlavio.haihang.bazaar.bean.StoreGoodsBean;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.AddToShoppingCartData;
import com.garlavio.haihang.bazaar.store.adapter.CategoryAdapter;
import com.garlavio.haihang.bazaar.store.adapter.CategoryChildAdater;
import com.garlavio.haihang.bazaar.store.bean.CategoryBean;
import com.garlavio.haihang.bazaar.util.CloseBusinessPopupwindow;
import com.garlavio.haihang.bazaar.util.ShopAptitudePopupWindow;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.commonaalitybean.Promotion;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.eventbus.RecorderEventMessage;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyGridLayoutManager;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyLinearLayoutManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsFragment extends BaseShopFragment implements CategoryAdapter.CategoryOnClick, CategoryChildAdater.CateGoryChildOnClick, GoodsView, View.OnClickListener {

    /**
     * Product list view. backShopProductList gives it a new layout manager and adapter on every
     * first-page response.
     */
    RecyclerView good_listview;
    /**
     * Stays null until the first product page arrives, which is why several callers check it
     * before notifying.
     */
    DoorShopAdapter adapter;
    private ImageView iv_left_icon;
    CircleImageView good_img_photos;
    private TextView good_txt_varriage;
    private View iv_menu;
    private RecyclerView good_category;
    /**
     * One-based page index. Every path that restarts the list sets it back to 1, and
     * backShopProductList replaces the rows when it is 1 and appends them when it is greater.
     */
    private int pageNo = 1;
    private OdySwipeRefreshLayout goods_refresh;
    TextView good_txt_name;
    GoodsPressentImr mPressent;
    private View mLl_nosearch;
    public TextView txt_nosearch;
    CirTextView mTvMsg;
    /**
     * Backing list that DoorShopAdapter reads directly. It is cleared when a new query starts,
     * appended to on load-more, and its price fields are overwritten in place by
     * refreshProductStockPrice.
     */
    private List<StoreGoodsBean.DataBean.DataListBean> mDoorListData = new ArrayList<>();
    public List<ShopCartBean.Promotion> promotionList = new ArrayList<>();
    public ScrollView mOdyScrollViewAllDetails;
    private TextView mTextViewSales;
    private TextView mTextViewTime;
    private TextView mTextViewAddress;
    private TextView mTextViewPhone;
    private TextView mTextViewNotice;
    private LinearLayout mLinearLayoutVarriage;
    private TextView mTextViewCateGoryName;
    /**
     * Flipped by the details header. While it is false, the touch listener set in doBusiness
     * consumes every touch on the details scroll view.
     */
    private boolean mIsShowDetails = false;
    private ImageView mImageViewOpenOrClose;
    ViewGroup.LayoutParams params;
    /**
     * Stays "" unless the merchant info holds a phone that is non-empty and not the literal text
     * "null".
     */
    private String mStringPhone = "";
    private LinearLayout mTextViewAptitude;
    private LinearLayout mLinearLayoutCall;
    private ShopAptitudePopupWindow shopAptitudePopupWindow;
    private String mShopAptitude = "";
    private TextView mTextViewIsClose;
    /**
     * Top-level categories from the last tree response. The click callbacks index it by the
     * positions the category adapters report.
     */
    private List<CategoryBean.DataBean.ChildListBeanParent> mList;
    /**
     * -1000 is the "no category" sentinel, and queries send "" for it. Any other value is sent as
     * its decimal string.
     */
    private long mCategoryId = -1000;
    /**
     * A non-empty keyword switches the page to search mode: the keyword is queried with no
     * category and the category views are hidden.
     */
    private String mKeyword = "";
    private ImageView mImageViewBg;
    private RelativeLayout mRelativeLayoutBg;
    private TextView et_search;
    public  View goods_top_line;
    public  View good_layout_img;
    public  View goods_search_top;
    private TextView goods_no_more_txt;
    private LinearLayout mLinearLayoutStoreDetails;
    private LinearLayout mLinearLayoutStoreDetailsOpen;
    /**
     * Lets onResume skip its reload the first time after initView. Later resumes reload both the
     * products and the cart.
     */
    private boolean isFirst = true;
    /**
     * Prefix of the header text that backShopProductList builds as name(total).
     */
    private String mCateGoryName = "";
    private String mTextViewSize = "";
    private CloseBusinessPopupwindow mCloseBusinessPopupwindow;
    /**
     * While true, rows hide their quantity controls.
     */
    private boolean mShopIsRest = false;

    @Override
    public void initView(View view) {
        // Binds all views and click targets. isFirst is reset here so that a newly built view
        // again skips the first onResume reload.
        super.initView(view);
        isFirst = true;
        mTvMsg = (CirTextView) view.findViewById(R.id.tv_msg);
        et_search = (TextView) view.findViewById(R.id.et_search);
        et_search.setHint(R.string.hint_search_shop_product);
        good_txt_name = (TextView) view.findViewById(R.id.good_txt_name);
        good_img_photos = (CircleImageView) view.findViewById(R.id.good_img_photos);
        goods_search_top = view.findViewById(R.id.goods_search_top);
        good_layout_img = view.findViewById(R.id.good_layout_img);
        iv_left_icon = (ImageView) view.findViewById(R.id.iv_back);
        iv_left_icon.setOnClickListener(this);
        goods_refresh = (OdySwipeRefreshLayout) view.findViewById(R.id.goods_refresh);
        good_category = (RecyclerView) view.findViewById(R.id.good_category);
        good_listview = (RecyclerView) view.findViewById(R.id.good_listview);
        mLl_nosearch = view.findViewById(R.id.ll_nosearch);
        txt_nosearch = (TextView) view.findViewById(R.id.txt_nosearch);
        iv_menu = view.findViewById(R.id.iv_otherop);
        iv_menu.setOnClickListener(this);
        good_txt_varriage = (TextView) view.findViewById(R.id.good_txt_varriage);
        goods_no_more_txt = (TextView) view.findViewById(R.id.goods_no_more_txt);
        et_search.setOnClickListener(this);
        mOdyScrollViewAllDetails = (ScrollView) view.findViewById(R.id.activity_goods_relative_details_all);
        mLinearLayoutStoreDetails = (LinearLayout) view.findViewById(R.id.activity_goods_store_details);
        mLinearLayoutStoreDetailsOpen = (LinearLayout) view.findViewById(R.id.activity_good_show_ll_details);
        mLinearLayoutStoreDetailsOpen.setOnClickListener(this);
        mTextViewSales = (TextView) view.findViewById(R.id.activity_goods_store_details_sales);
        mTextViewTime = (TextView) view.findViewById(R.id.activity_goods_store_details_time);
        mTextViewAddress = (TextView) view.findViewById(R.id.activity_goods_store_details_address);
        mTextViewPhone = (TextView) view.findViewById(R.id.activity_goods_store_details_phone);
        mTextViewAptitude = (LinearLayout) view.findViewById(R.id.activity_goods_store_details_aptitude);
        mTextViewAptitude.setOnClickListener(this);
        mLinearLayoutCall = (LinearLayout) view.findViewById(R.id.activity_goods_store_details_phone_call);
        mLinearLayoutCall.setOnClickListener(this);
        mTextViewNotice = (TextView) view.findViewById(R.id.activity_goods_store_details_notice);
        mImageViewOpenOrClose = (ImageView) view.findViewById(R.id.activity_good_show_imageview_open);
        mLinearLayoutVarriage = (LinearLayout) view.findViewById(R.id.activity_goods_ll_varriage);
        mTextViewCateGoryName = (TextView) view.findViewById(R.id.activity_goods_category_name);
        goods_top_line = view.findViewById(R.id.goods_top_line);
        mImageViewBg = (ImageView) view.findViewById(R.id.good_img_bg);
        mRelativeLayoutBg = (RelativeLayout) view.findViewById(R.id.activity_goods_relativelayout_bg);
        goods_refresh.setHeaderViewBackgroundColor(0xffffff);
        goods_refresh.setTargetScrollWithLayout(true);
        goods_refresh.setOdyDefaultView(true);
        mTextViewIsClose = (TextView) view.findViewById(R.id.activity_goods_textview_state_is_close);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Shows the stored unread-message count at once. Later changes arrive as MSG_REFRESH
        // events.
        UiUtils.setCareNum(OdyApplication.getMesageCount(), mTvMsg);
        // Registers this fragment so that onEventMainThread receives merchant and message refresh
        // events.
        EventBus.getDefault().register(this);
        // Without a keyword, the chain runs merchant info, then category tree, then products. With
        // a keyword, products are searched directly with an empty category, so the category list
        // and header are hidden.
        if (TextUtils.isEmpty(mKeyword)) {
            mPressent.getBaseMerchantShopInfo();
        } else {
            et_search.setText(mKeyword);
            mPressent.queryShopProductList(mKeyword, pageNo, "");
            good_category.setVisibility(View.GONE);
            mTextViewCateGoryName.setVisibility(View.GONE);
        }

        // Returning true consumes the event, so the collapsed details area cannot scroll. Once
        // expanded, it returns false and the ScrollView scrolls normally.
        mOdyScrollViewAllDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !mIsShowDetails;
            }
        });
        goods_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts the list at page 1 and also reloads the cart, so the row counts
                // match the server.
                refrushAllData();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        goods_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pushing past the end fetches the next page. backShopProductList appends it
                // because pageNo is then above 1.
                loadMoreProductData();
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                // Hides the "no more" text whenever the push state changes. backShopProductList
                // shows it again when a short page arrives.
                goods_no_more_txt.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Advances the page before asking, so the response sees pageNo > 1 and appends. With no
     * keyword the current category id is sent unless it is still the -1000 sentinel, for which
     * "" is sent as getProductList does.
     */
    private void loadMoreProductData() {
        pageNo++;
        if (TextUtils.isEmpty(mKeyword) && mCategoryId != -1000) {
            mPressent.queryShopProductList(mKeyword, pageNo, mCategoryId + "");
        } else {
            mPressent.queryShopProductList(mKeyword, pageNo, "");
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its GoodsView. The back* overrides below are
        // that view's side of the exchange.
        mPressent = new GoodsPressentImr(this);
    }

    @Override
    protected void refreshSheetLayout() {
        // Rebinding re-reads mProductList in initShopState, so the cart badges follow cart
        // changes. The null check covers the time before the first page arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over mDoorListData itself, with no copy, so every change to that list must be
     * followed by a notify call.
     */
    private class DoorShopAdapter extends RecyclerView.Adapter<DoorShopAdapter.DoorShopHolder> {
        @Override
        public DoorShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DoorShopHolder(LayoutInflater.from(getContext()).inflate(R.layout.goos_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return mDoorListData.size();
        }

        @Override
        public void onBindViewHolder(DoorShopHolder holder, final int position) {
            // Each row shows availablePrice. The original price appears struck through only when
            // it is strictly higher. For example, 8.5 available and 10 original shows both, while
            // equal prices hide the old price.
            final StoreGoodsBean.DataBean.DataListBean doorShopItemBeans = mDoorListData.get(position);
            GlideUtil.display(getContext(), doorShopItemBeans.getSrcImgUrl()).into(holder.imageView);
            holder.txtTitle.setText(doorShopItemBeans.getMpName());
            double promotionPrice = doorShopItemBeans.getAvailablePrice();
            holder.txtPrice.setText("¥" + UiUtils.getDoubleForDouble(promotionPrice));
            // Sets the cart controls and their listeners for this row's product.
            initShopState(holder, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Opens the product detail page, keyed by the product's mpId as a string.
                    JumpUtils.toProductDetailPage(doorShopItemBeans.getMpId() + "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            double priceNum = doorShopItemBeans.getOriginalPrice();
            if (promotionPrice < priceNum) {
                holder.mRelativeLayoutInavlidPrice.setVisibility(View.VISIBLE);
                String price = UiUtils.getDoubleForDouble(priceNum);
                holder.mSourcePrice.setText("¥" + price);
                holder.mSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // INVISIBLE rather than GONE keeps the row height the same whether or not an old
                // price is shown.
                holder.mRelativeLayoutInavlidPrice.setVisibility(View.INVISIBLE);
            }
            // While the shop is marked as resting, the add and cut controls are hidden, so nothing
            // can be added from the list.
            if (mShopIsRest) {
                holder.mLinearLayoutAddOrCut.setVisibility(View.GONE);
            } else {
                holder.mLinearLayoutAddOrCut.setVisibility(View.VISIBLE);
            }
            if (doorShopItemBeans.promotionList != null && doorShopItemBeans.promotionList.size() > 0) {
                holder.mLlPromotion.setVisibility(View.VISIBLE);
                // Holders are recycled, so old icons are removed first. Without this, a reused row
                // would keep adding icons on top of the previous product's.
                holder.mLlPromotion.removeAllViews();
                for (int p = 0; p < doorShopItemBeans.promotionList.size(); p++) {
                    Promotion promotion = doorShopItemBeans.promotionList.get(p);
                    ImageView img = new ImageView(getContext());
                    // The icon is added before its layout params are read, because addView is what
                    // gives it default LinearLayout params. Read earlier, they would be null.
                    holder.mLlPromotion.addView(img);
                    img.setPadding(20, 10, 0, 10);
                    ViewGroup.LayoutParams params = img.getLayoutParams();
                    // Each promotion icon is 160 by 80 raw pixels, padded 20 px on the left and 10
                    // px top and bottom.
                    params.height = 80;
                    params.width = 160;
                    Picasso.with(getContext()).load(promotion.getIconUrl()).into(img);
                    img.setLayoutParams(params);
                }
            } else {
                // INVISIBLE keeps the promotion row's space even when the product has no
                // promotions.
                holder.mLlPromotion.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * First resets the holder to the "not in cart" look, because a recycled holder may still
         * show another product's count. It then scans mProductList for the same mpId, and the
         * first match shows the cart controls with that entry's quantity.
         */
        private void initShopState(final DoorShopHolder holder, final int position) {
            final StoreGoodsBean.DataBean.DataListBean doorShopItemBean = mDoorListData.get(position);
            holder.item_good_shop_incart.setVisibility(View.GONE);
            holder.txtAddToCart.setVisibility(View.VISIBLE);
            for (int index = 0; index < mProductList.size(); index++) {
                long productId = mProductList.get(index).getMpId();
                if (productId == doorShopItemBean.getMpId()) {
                    holder.item_good_shop_incart.setVisibility(View.VISIBLE);
                    holder.txtAddToCart.setVisibility(View.GONE);
                    ShopCartBean.ProductList product = mProductList.get(index);
                    holder.item_good_shop_num.setText(product.getNum() + "");
                    break;
                }
            }

            // The first add for a product that is not yet in the cart. It calls the cart add,
            // sends a one-unit analytics event and posts an "addCart" recorder message with count
            // 1.
            holder.txtAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    addToCart(doorShopItemBean.getMpId() + "", position);
                    trackAddToShoppingcart(doorShopItemBean);

                    RecorderEventMessage messagePay = new RecorderEventMessage();
                    Map<String, String> map = new HashMap<>();
                    map.put("productId", doorShopItemBean.getMpId() + "");
                    map.put("productCount", "1");
                    map.put("productNum", "1");
                    map.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                    map.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                    map.put("targetPage", "");
                    map.put("pageName", "加购物车");
                    map.put("merchant_id", merchantId);
                    map.put("productName", doorShopItemBean.getMpName());
                    map.put("productPrice", doorShopItemBean.getSalePrice()+"");
                    messagePay.setExtra(map);
                    messagePay.setAction("addCart");
                    EventBus.getDefault().post(messagePay);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Raises the quantity of every cart entry whose mpId matches this row by one. The loop
            // does not stop at the first match. For example, an entry with num 2 becomes
            // editItemNum(id, 3), and "productNum" is reported as "3".
            View.OnClickListener addClick = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    for (int i = 0; i < mProductList.size(); i++) {
                        if (mProductList.get(i).getMpId() == doorShopItemBean.getMpId()) {
                            ShopCartBean.ProductList product = mProductList.get(i);
                            final int num = product.getNum();
                            editItemNum(product.getMpId() + "", num + 1);
                            holder.txtAddToCart.setVisibility(View.GONE);
                            holder.item_good_shop_incart.setVisibility(View.VISIBLE);
                            trackAddToShoppingcart(doorShopItemBean);
                            RecorderEventMessage messagePay = new RecorderEventMessage();
                            Map<String, String> map = new HashMap<>();
                            map.put("productId", mProductList.get(i).getMpId() + "");
                            map.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                            map.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                            map.put("targetPage", "");
                            map.put("productNum", (num + 1) + "");
                            map.put("pageName", "加购物车");
                            map.put("merchant_id", merchantId);
                            map.put("productName", doorShopItemBean.getMpName());
                            map.put("productPrice", doorShopItemBean.getSalePrice()+"");
                            messagePay.setExtra(map);
                            messagePay.setAction("addCart");
                            EventBus.getDefault().post(messagePay);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            holder.txtAdd.setOnClickListener(addClick);

            // Lowers the quantity by one, or removes the entry when it would reach zero. For
            // example, num 1 calls removeItem and num 3 calls editItemNum(id, 2). "productCount"
            // carries the new count and "productNum" is always "1".
            View.OnClickListener subClick = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    for (int i = 0; i < mProductList.size(); i++) {
                        // position was captured when the row was bound. If mDoorListData has since
                        // shrunk below it, the click is only recorded and the cart is left
                        // untouched.
                        if (position <= mDoorListData.size() - 1) {
                            if (mProductList.get(i).getMpId() == doorShopItemBean.getMpId()) {
                                ShopCartBean.ProductList product = mProductList.get(i);
                                final int num = product.getNum();
                                if (num - 1 <= 0) {
                                    removeItem(product.getMpId() + "");
                                } else {
                                    editItemNum(product.getMpId() + "", num - 1);
                                }
                                RecorderEventMessage messagePay = new RecorderEventMessage();
                                Map<String, String> map = new HashMap<>();
                                map.put("productId", mProductList.get(i).getMpId() + "");
                                map.put("productNum", 1 + "");
                                map.put("productCount", (num - 1) + "");
                                map.put("prePage", OdyApplication.getValueByKey("prePage", ""));
                                map.put("curPage", OdyApplication.getValueByKey("curPage", ""));
                                map.put("targetPage", "");
                                map.put("pageName", "减购物车");
                                map.put("merchant_id", merchantId);
                                map.put("productName", doorShopItemBean.getMpName());
                                map.put("productPrice", doorShopItemBean.getSalePrice()+"");
                                messagePay.setExtra(map);
                                messagePay.setAction("minusCart");
                                EventBus.getDefault().post(messagePay);
                            }
                        } else {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            // Tapping the quantity number also decrements, just like the minus button.
            holder.item_good_shop_num.setOnClickListener(subClick);
            holder.txtSub.setOnClickListener(subClick);
        }

        /**
         * Holds one row's views. txtCount and item_good_shop_num are looked up by the same id, so
         * they refer to one view.
         */
        public class DoorShopHolder extends RecyclerView.ViewHolder {
            private final TextView txtCount;
            private RelativeLayout mRelativeLayoutInavlidPrice;
            private final TextView mSourcePrice;
            private final View txtAdd1;
            LinearLayout mLlPromotion;
            private final ImageView txtAdd;
            private final ImageView txtSub;
            private final View layout;
            private final TextView item_good_shop_num;
            private final ImageView txtAddToCart;
            private final TextView txtPrice;
            private ImageView imageView;
            private final TextView txtTitle;
            private final View item_good_shop_incart;
            private LinearLayout mLinearLayoutAddOrCut;

            public DoorShopHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_good_shop_img);
                txtTitle = itemView.findViewById(R.id.item_good_shop_name);
                txtCount = itemView.findViewById(R.id.item_good_shop_num);
                txtPrice = itemView.findViewById(R.id.item_good_shop_price);
                item_good_shop_num = itemView.findViewById(R.id.item_good_shop_num);
                txtAddToCart = itemView.findViewById(R.id.item_good_shop_addtocart);
                txtAdd = itemView.findViewById(R.id.item_good_shop_add);
                txtSub = itemView.findViewById(R.id.item_good_shop_sub);
                layout = itemView.findViewById(R.id.item_good_lay_item);
                txtAdd1 = itemView.findViewById(R.id.item_good_shop_add1);
                mLlPromotion = (LinearLayout) itemView.findViewById(R.id.ll_promotion);
                item_good_shop_incart = itemView.findViewById(R.id.item_good_shop_incart);

                mSourcePrice = (TextView) itemView.findViewById(R.id.item_good_source);
                mRelativeLayoutInavlidPrice = itemView.findViewById(R.id.goods_item_relativelayout_invalid);
                mLinearLayoutAddOrCut = (LinearLayout) itemView.findViewById(R.id.linear_edit_num);
            }
        }
    }

    /**
     * Reloads products from page 1 and the cart together, so the badges and the rows agree.
     */
    public void refrushAllData() {
        getProductList();
        getCartList();
    }

    private void getProductList() {
        // Returns quietly before initPresenter has run, so no query is sent and the current list
        // is kept.
        if (mPressent == null) {
            return;
        }
        pageNo = 1;
        // The list is cleared and redrawn before the request, so old rows vanish while page 1
        // loads. The -1000 sentinel sends an empty category.
        mDoorListData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (mCategoryId == -1000) {
            mPressent.queryShopProductList(mKeyword, pageNo, "");
        } else {
            mPressent.queryShopProductList(mKeyword, pageNo, mCategoryId + "");
        }
    }

    @Override
    public void backCateGoryTree(CategoryBean categoryBean) {
        try {
            pageNo = 1;
            if (categoryBean.data != null && categoryBean.data.childList != null && categoryBean.data.childList.size() > 0) {
                good_category.setVisibility(View.VISIBLE);
                mList = new ArrayList<>();
                mList.clear();
                mList = categoryBean.data.childList;
                for (int i = 0; i < mList.size(); i++) {
                    CategoryBean.DataBean.ChildListBeanParent bean = mList.get(i);
                    if (i == 0) {
                        mCategoryId = bean.categoryId;
                        mCateGoryName = bean.categoryName;
                        bean.mIsChoose = true;
                        if (bean.childList != null && bean.childList.size() > 0) {
                            for (int j = 0; j < bean.childList.size(); j++) {
                                CategoryBean.DataBean.ChildListBeanParent.ChildListBeanChild childBean = bean.childList.get(j);
                                if (j == 0) {
                                    childBean.mIsChoose = true;
                                    mCategoryId = childBean.categoryId;
                                    mCateGoryName = childBean.categoryName;
                                } else {
                                    childBean.mIsChoose = false;
                                }
                            }
                        }
                    } else {
                        bean.mIsChoose = false;
                    }
                }
                good_category.setLayoutManager(new FullyLinearLayoutManager(getContext()));
                // This local adapter only shadows the product adapter field for the category list.
                // The field itself does not change.
                CategoryAdapter adapter = new CategoryAdapter(getContext(), mList, this);
                adapter.setmOnClick(this);
                good_category.setAdapter(adapter);
                mTextViewCateGoryName.setVisibility(View.VISIBLE);
                mPressent.queryShopProductList(mKeyword, pageNo, mCategoryId + "");
            } else {
                good_category.setVisibility(View.GONE);
                mTextViewCateGoryName.setVisibility(View.GONE);
                mPressent.queryShopProductList(mKeyword, pageNo, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void categoryOnclick(int position) {
        for (int i = 0; i < mList.size(); i++) {
            CategoryBean.DataBean.ChildListBeanParent bean = mList.get(i);
            if (i == position) {
                bean.mIsChoose = true;
                if (bean.childList != null && bean.childList.size() > 0) {
                    for (int j = 0; j < bean.childList.size(); j++) {
                        CategoryBean.DataBean.ChildListBeanParent.ChildListBeanChild childBean = bean.childList.get(j);
                        if (j == 0) {
                            childBean.mIsChoose = true;
                            mCategoryId = childBean.categoryId;
                            mCateGoryName = childBean.categoryName;
                        } else {
                            childBean.mIsChoose = false;
                        }
                    }
                } else {
                    mCategoryId = bean.categoryId;
                    mCateGoryName = bean.categoryName;
                }
            } else {
                bean.mIsChoose = false;
                if (bean.childList != null && bean.childList.size() > 0) {
                    for (int j = 0; j < bean.childList.size(); j++) {
                        CategoryBean.DataBean.ChildListBeanParent.ChildListBeanChild childBean = bean.childList.get(j);
                        childBean.mIsChoose = false;
                    }
                }
            }
        }
        good_category.getAdapter().notifyDataSetChanged();
        // Detaches the current row views as well as clearing the data, so the old category's rows
        // do not remain visible until the new page arrives.
        good_listview.removeAllViews();
        mDoorListData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        mPressent.queryShopProductList(mKeyword, pageNo, mCategoryId + "");
    }

    @Override
    public void ChildClick(int position, int childPosition) {
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).mIsChoose = true;
                for (int j = 0; j < mList.get(i).childList.size(); j++) {
                    if (j == childPosition) {
                        mList.get(i).childList.get(j).mIsChoose = true;
                    } else {
                        mList.get(i).childList.get(j).mIsChoose = false;
                    }
                }
            } else {
                mList.get(i).mIsChoose = false;
                if (mList.get(i).childList != null && mList.get(i).childList.size() > 0) {
                    for (int j = 0; j < mList.get(i).childList.size(); j++) {
                        mList.get(i).childList.get(j).mIsChoose = false;
                    }
                }
            }
        }
        good_category.getAdapter().notifyDataSetChanged();
        mCategoryId = mList.get(position).childList.get(childPosition).categoryId;
        good_listview.removeAllViews();
        mDoorListData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        mCateGoryName = mList.get(position).childList.get(childPosition).categoryName;
        pageNo = 1;
        mPressent.queryShopProductList(mKeyword, pageNo, mCategoryId + "");
    }

    @Override
    public void backMerchantInfo(GoodsStoreBean goodsStoreBean) {
        mShopAptitude = goodsStoreBean.data.licenseUrl;
        mTextViewNotice.setText(goodsStoreBean.data.announcement);
        good_txt_name.setText(goodsStoreBean.data.merchantShopName);
        mTextViewSales.setText(goodsStoreBean.data.orderVolume);
        Picasso.with(getContext()).load(goodsStoreBean.data.logo).placeholder(R.drawable.icon_empty).error(R.drawable.icon_empty).into(good_img_photos);
        List<GoodsStoreBean.DataBean.PostageListBean> postageList = goodsStoreBean.data.postageList;
        // Shows the first postage entry with isTakeTheir 0 and a non-empty description. Each entry
        // checked before it hides the row. For example, [1, 0 "desc"] first hides the row and then
        // shows "desc". A null or empty list leaves the row as it was.
        if (postageList != null && postageList.size() > 0) {
            for (int i = 0; i < postageList.size(); i++) {
                if (postageList.get(i).isTakeTheir == 0 && !postageList.get(i).postageDesc.isEmpty()) {
                    String desc = postageList.get(i).postageDesc;
                    mLinearLayoutVarriage.setVisibility(View.VISIBLE);
                    good_txt_varriage.setText(desc);
                    break;
                } else {
                    mLinearLayoutVarriage.setVisibility(View.GONE);
                }
            }
        }
        // Only a real phone number is stored. Otherwise mStringPhone stays "" and the call button
        // shows a toast instead.
        if (!TextUtils.isEmpty(goodsStoreBean.data.phone) && !goodsStoreBean.data.phone.equals("null")) {
            mStringPhone = goodsStoreBean.data.phone;
            mTextViewPhone.setText(goodsStoreBean.data.phone);
        }
        mTextViewAddress.setText(goodsStoreBean.data.address);
        // Only the first business-time entry is shown, as begin-end.
        if (goodsStoreBean.data.businessTime != null && goodsStoreBean.data.businessTime.size() > 0) {
            GoodsStoreBean.DataBean.BusinessTimeBean bean = goodsStoreBean.data.businessTime.get(0);
            mTextViewTime.setText(bean.beginTime + "-" + bean.endTime);
        }
        mPressent.getCateGoryTree();
    }

    @Override
    public void backShopProductList(StoreGoodsBean goodsStoreBean) {
        if (goodsStoreBean != null) {
            mTextViewSize = "";
            // Header text is the category name followed by the server's total, for example
            // "Fruit(23)", whatever page this is.
            mTextViewSize = mCateGoryName + "(" + goodsStoreBean.getData().getTotalNum() + ")";
            mTextViewCateGoryName.setText(mTextViewSize);
            List<StoreGoodsBean.DataBean.DataListBean> goodBeans = goodsStoreBean.getData().getDataList();
            // The price lookup matches by mpId against mDoorListData, so its result applies only
            // to rows that sit in that list when it arrives.
            getStockPrice(goodBeans);
            if (pageNo == 1) {
                mDoorListData.clear();
                mDoorListData.addAll(goodBeans);
                // A fresh layout manager and adapter on page 1 reset the list to the top for each
                // new query.
                good_listview.setLayoutManager(new FullyGridLayoutManager(getContext(), 1));
                adapter = new DoorShopAdapter();
                good_listview.setAdapter(adapter);
            } else {
                mDoorListData.addAll(goodBeans);
                adapter.notifyDataSetChanged();
            }
            // Search mode treats 10 as the page size. With exactly 10 items the results are shown
            // without the end text. With 7, the "no more" text appears. With 0 on an empty list,
            // the empty view is shown and the method returns. Pages over 10 change no visibility,
            // and load-more is not changed here.
            if (!TextUtils.isEmpty(mKeyword)) {
                if (goodBeans.size() <= 10) {
                    if (goodBeans.size() < 10) {
                        if (mDoorListData.size() == 0 && goodBeans.size() == 0) {
                            hasResult(false);
                            return;
                        } else {
                            goods_no_more_txt.setVisibility(View.VISIBLE);
                        }
                    }
                    hasResult(true);
                }
            } else {
                // Category mode decides the empty view from the whole list, not the page. Fewer
                // than 10 items marks the end: on page 1 load-more is turned off, and on later
                // pages the "no more" text is shown too.
                hasResult(mDoorListData.size() > 0 ? true : false);
                if (pageNo == 1) {
                    goods_no_more_txt.setVisibility(View.GONE);
                    if (goodBeans.size() < 10) {
                        goods_refresh.setLoadMore(false);
                    } else {
                        goods_refresh.setLoadMore(true);
                    }
                } else {
                    if (goodBeans.size() < 10) {
                        goods_no_more_txt.setVisibility(View.VISIBLE);
                        goods_refresh.setLoadMore(false);
                    } else {
                        goods_refresh.setLoadMore(true);
                        goods_no_more_txt.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            hasResult(false);
            hideLoading();
            goods_refresh.setLoadMore(false);
        }
    }

    public void getStockPrice(List<StoreGoodsBean.DataBean.DataListBean> dataList) {
        // Joins the page's ids with commas. For example, ids 101, 102 and 103 build "101,102,103,"
        // and the trailing comma is then trimmed.
        if (dataList != null && dataList.size() > 0) {
            String mpIds = "";
            for (StoreGoodsBean.DataBean.DataListBean dataListBean : dataList) {
                mpIds += dataListBean.getMpId() + ",";
            }
            if (!TextUtils.isEmpty(mpIds))
                mpIds = mpIds.substring(0, mpIds.length() - 1);
            else
                return;
            Map<String, String> params = new HashMap<>();
            params.put("mpIds", mpIds);
            // Errors are only logged, so the rows keep the prices that came with the product list.
            OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<StockPriceBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("test", "onError=========================");
                }

                @Override
                public void onResponse(StockPriceBean response) {
                    if (response != null) {
                        refreshProductStockPrice(response);
                    }
                }

            });
        }
    }


    private void refreshProductStockPrice(StockPriceBean stockPriceBean) {
        // An empty or missing price list leaves the rows as they are.
        if (stockPriceBean.data == null || stockPriceBean.data.plist == null || stockPriceBean.data.plist.isEmpty())
            return;
        // Compares each row with each price entry by mpId as a string, then overwrites the
        // available price, the original price and the promotion icons in place. If one mpId
        // appears more than once, the last entry wins.
        for (int i = 0; i < mDoorListData.size(); i++) {
            StoreGoodsBean.DataBean.DataListBean dataBean = mDoorListData.get(i);
            for (int k = 0; k < stockPriceBean.data.plist.size(); k++) {
                StockPriceBean.Price price = stockPriceBean.data.plist.get(k);
                if (price.mpId != null && price.mpId.equals(dataBean.getMpId()+"")) {
                    dataBean.setAvailablePrice(price.availablePrice);//可用价
                    dataBean.setOriginalPrice(price.originalPrice);//原价
                    dataBean.promotionList = price.promotionIcon;//营销集合
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void hasResult(boolean result) {
        // Switches between the empty-search view and the list, never showing both at once.
        if (!result) {
            mLl_nosearch.setVisibility(View.VISIBLE);
            good_listview.setVisibility(View.GONE);
        } else {
            mLl_nosearch.setVisibility(View.GONE);
            good_listview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int bindSheetLayout() {
        return R.layout.fragment_goods;
    }

    private void trackAddToShoppingcart(StoreGoodsBean.DataBean.DataListBean goodBean) {
        // Records one unit at the available price under a fixed entrance label. A null bean
        // records nothing.
        if (goodBean == null) {
            return;
        }
        String goodsId = goodBean.getMpId() + "";
        String goodsName = goodBean.getMpName();
        AddToShoppingCartData addToShoppingCartData = new AddToShoppingCartData(goodsId, goodsName);
        addToShoppingCartData.setPricePerCommodity(goodBean.getAvailablePrice())
                .setShoppingcartEntrance("分类页列表")
                .setCommodityNumber(1);
        SensorsDataManager.trackAddToShoppingcart(addToShoppingCartData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after initView only clears the flag. Every later resume, such as
        // returning from the detail page, reloads the products and the cart.
        if (!isFirst) {
            refrushAllData();
        } else {
            isFirst = false;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Every click, whatever its id, is passed to the analytics helper after the switch.
        switch (v.getId()) {
            case R.id.iv_otherop:
                MessageUtil.setMessageutile(getContext(), iv_menu, new String[]{getString(R.string.message)}, new String[]{"message"}, new int[]{R.drawable.ic_message});
                break;
            case R.id.et_search:
                // Opens the in-shop search activity and passes this merchant's id in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("merchantId", merchantId);
                JumpUtils.ToActivity("doorsearch", bundle);
                good_layout_img.getVisibility();
                break;
            case R.id.activity_good_show_ll_details:

                // Expanding shows the details and sets the scroll view to 1200 px. Collapsing
                // hides them and sets it to 400 px. The heights are raw pixels, and mIsShowDetails
                // also controls whether the area can scroll.
                if (mIsShowDetails == false) {
                    mIsShowDetails = true;
                    mImageViewOpenOrClose.setImageDrawable(getContext().getResources().getDrawable(R.drawable.home_nav_btn_unfold_an));
                    mLinearLayoutStoreDetails.setVisibility(View.VISIBLE);
                    params = mOdyScrollViewAllDetails.getLayoutParams();
                    params.height = 1200;
                    mOdyScrollViewAllDetails.setLayoutParams(params);
                } else {
                    mIsShowDetails = false;
                    mImageViewOpenOrClose.setImageDrawable(getContext().getResources().getDrawable(R.drawable.home_nav_btn_unfold));
                    mLinearLayoutStoreDetails.setVisibility(View.GONE);
                    params = mOdyScrollViewAllDetails.getLayoutParams();
                    params.height = 400;
                    mOdyScrollViewAllDetails.setLayoutParams(params);
                }

                break;

            case R.id.activity_goods_store_details_phone_call:

                // Uses ACTION_DIAL, which opens the dialer with the number and needs no
                // call-phone permission.
                if (!TextUtils.isEmpty(mStringPhone) && !mStringPhone.equals("null")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mStringPhone));
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "商家电话暂缺", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.activity_goods_store_details_aptitude:

                // mShopAptitude holds the license URL from the merchant info. A non-empty value
                // opens it in a popup centred on the window.
                if (!mShopAptitude.isEmpty()) {
                    shopAptitudePopupWindow = new ShopAptitudePopupWindow(getContext(), mShopAptitude);
                    shopAptitudePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } else {
                    Toast.makeText(getContext(), "该商店还未上传资质!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // REFRESH_MERCHANT: merchant changed, MSG_REFRESH: message count changed
        if (event.flag == EventMessage.REFRESH_MERCHANT) {
            // Reads the new merchant id and repeats the same startup path as doBusiness. In search
            // mode, pageNo is set back to 1 first, so the new merchant's results replace the old
            // list.
            merchantId = OdyApplication.getMerchantId();
            if (TextUtils.isEmpty(mKeyword)) {
                mPressent.getBaseMerchantShopInfo();
            } else {
                et_search.setText(mKeyword);
                pageNo = 1;
                mPressent.queryShopProductList(mKeyword, pageNo, "");
                good_category.setVisibility(View.GONE);
                mTextViewCateGoryName.setVisibility(View.GONE);
            }
        } else if (event.flag == EventMessage.MSG_REFRESH) {
            UiUtils.setCareNum(OdyApplication.getMesageCount(), mTvMsg);
        }
    }
}
