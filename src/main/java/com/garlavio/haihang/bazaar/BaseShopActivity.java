/*
 * Base activity for a merchant's shop screen. It keeps a bottom cart bar and a pop-up cart list
 * over the subclass's own content. initView binds the bar, gets the merchant id from the subclass,
 * fetches the cart, inflates the subclass sheet layout into the BottomSheetLayout and then lets
 * the subclass load data. Every add, edit or remove that succeeds calls getCartList. getCartList
 * flattens the server's product groups into mProductList, which CartPupupAdapter reads directly,
 * then updates totals and bar state and may open the cart pop-up. findViewById is overridden so
 * the subclass sheet view is searched before the window.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.garlavio.haihang.bazaar.util.ShopActiveCallBack;
import com.garlavio.haihang.bazaar.util.ShopActiveUtils;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.PromotionAdapter;
import com.garlavio.p2p.PromotionInfo;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.search.searchkey.AlertPopupWindow;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the merchant id, the sheet layout, sheet binding, data loading and a redraw
 * hook; initView calls these in a fixed order.
 */
public abstract class BaseShopActivity extends BaseActivity {
    public LinearLayout mLinearLayoutCar;
    /**
     * Flattened cart rows shown by the pop-up adapter. The list is refilled in place with clear
     * and addAll, so the adapter always holds the same list object.
     */
    public List<ShopCartBean.ProductList> mProductList = new ArrayList<>();
    //数量
    private TextView mGoodNum;
    private View good_rl_num;
    //结算按钮
    private Button btn_go;
    private TextView mGoodPupupTvAll;
    private View bottomSheet;
    public View buttom_rl_card;
    private TextView tv_price, tv_less;
    private Button buttom_img_card;
    //底部购物车、清空
    private TextView mGoodPupupTextAll;
    private LinearLayout mGoodPupupLlClear;
    //购物车列表
    private RecyclerView mGoodPupupRecyclerCards, mGoodPupupRecyclerSpecialOffers;
    private TextView mGoodPupupTvState;
    /**
     * Set once in initView from initMerchantId and sent with every cart add, edit, remove and list
     * request.
     */
    protected String merchantId;
    private AlertPopupWindow alertPopupWindow;
    /**
     * Created the first time the cart pop-up is opened and null until then, so refresh code checks
     * it before notifying.
     */
    private CartPupupAdapter mPupupAdapter;
    /**
     * Called once in initView, before the first cart request that needs the id.
     */
    protected abstract String initMerchantId();
    protected abstract void initData();
    /**
     * Receives the activity content view, not the inflated sheet view; children of the sheet are
     * still reachable because findViewById searches the sheet view first.
     */
    protected abstract void initSheetView(View view);
    /**
     * Layout resource inflated into the BottomSheetLayout during initView.
     */
    protected abstract int bindSheetLayout();
    /**
     * Called after each cart refresh, after an empty result and after clearing, so the subclass
     * can redraw from mProductList.
     */
    protected abstract void refreshSheetLayout();
    /**
     * Set by the cart button and read in the cart response, where it opens the pop-up once and is
     * reset.
     */
    private boolean showPupup;
    private BottomSheetLayout mSheetLayout;

    /**
     * Subclass sheet layout; null until initView inflates it.
     */
    private View mSheetView;


    @Override
    public void initView(View mContentView) {
        mLinearLayoutCar = (LinearLayout) mContentView.findViewById(R.id.good_ll_buttom);
        // mSheetView is still null at this point, so these lookups always go to the activity
        // window.
        mGoodNum = (TextView) this.findViewById(R.id.good_tv_num);
        btn_go = (Button) this.findViewById(R.id.good_btn_topay);
        tv_price = (TextView) this.findViewById(R.id.good_tv_price);
        tv_less = (TextView) this.findViewById(R.id.good_tv_less);
        good_rl_num = this.findViewById(R.id.good_rl_num);
        buttom_img_card = (Button) this.findViewById(R.id.buttom_img_card);
        buttom_rl_card = this.findViewById(R.id.buttom_rl_card);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout always opens the shopping cart page; no merchant id is passed here.
                JumpUtils.toHomeShoppingCartPage(mContext);
            }
        });
        buttom_img_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the fetch, because only the fetch response actually
                // shows the pop-up.
                showPupup = true;
                showAllOfTagPopupWindow();
            }
        });
        mSheetLayout = (BottomSheetLayout) mContentView.findViewById(R.id.bottomSheetLayout);

        // Must run before getCartList, which sends merchantId with the request.
        merchantId = initMerchantId();
        getCartList();

        // Inflated with attachToRoot false and then added by hand. From here on, findViewById
        // checks this view first.
        mSheetView = LayoutInflater.from(this).inflate(bindSheetLayout(), mSheetLayout, false);
        mSheetLayout.addView(mSheetView);
        initSheetView(mContentView);

        initData();
    }

    @Nullable
    @Override
    public View findViewById(@IdRes int id) {
        // The sheet view wins when both layouts use the same id; the window is only searched when
        // the sheet has no such view.
        if(mSheetView != null){
            View view = mSheetView.findViewById(id);
            if(view != null){
                return view;
            }
        }
        return super.findViewById(id);
    }

    /**
     * Empty hook, called by the plus button only when the new count stays within stock.
     */
    protected void onAddToShoppingCart(ShopCartBean.ProductList data) {

    }

    /**
     * 读取购物车列表请求
     */
    public void getCartList() {
        // Rebuilds the cart from the server. The next step depends on whether there are products,
        // whether the pop-up is showing, and whether it was requested.
        ShopActiveUtils.getCartList(this, merchantId, new ShopActiveCallBack<ShopCartBean>() {
            @Override
            public void onResponse(ShopCartBean bean) {
                // Without a summary, the else branch below hides the offers list, closes the sheet
                // and resets the bar to empty.
                if (bean != null && bean.getData() != null && bean.getData().getSummary() != null) {

                    List<ShopCartBean.ProductList> productListAll = new ArrayList<>();

                    // Only the first merchant's groups are read. Each group's products are
                    // collected in order into one flat list.
                    List<ShopCartBean.ProductGroups> productGroups = bean.getData().getMerchantList().get(0).getProductGroups();

                    if (productGroups != null) {
                        for (int i = 0; i < productGroups.size(); i++) {
                            ShopCartBean.ProductGroups productGroup = productGroups.get(i);
                            List<ShopCartBean.ProductList> productList = productGroup.getProductList();
                            // A group promotion is copied onto every product of the group. For
                            // example, a group with one promotion and two products gives each
                            // product one extra PromotionInfo with the group's icon URL and text.
                            ShopCartBean.Promotion promotion = productGroup.getPromotion();
                            if (productList != null) {
                                for (ShopCartBean.ProductList product : productList) {
                                    List<PromotionInfo> promotions = product.getPromotions();
                                    if (promotions == null) {
                                        promotions = new ArrayList<>();
                                    }
                                    if (promotion != null) {
                                        PromotionInfo temp = getInstanceByPromotion(promotion);
                                        if (temp != null) {
                                            promotions.add(temp);
                                        }
                                    }
                                    // Written back because the list may have been created fresh
                                    // above when the product had none.
                                    product.setPromotions(promotions);
                                    productListAll.add(product);
                                }
                            }
                        }
                    }

                    // A result with no products falls through to refreshUi, which clears the list
                    // and disables the bar.
                    if (productListAll.size() > 0) {
                        mProductList.clear();
                        mProductList.addAll(productListAll);
                        if (productListAll.size() > 0) {
                            changeButtomStatus(true);
                            netShowTotalData(bean.getData().getSummary());
                            // If the sheet is already open, only the list is redrawn. Otherwise,
                            // when the adapter exists, the list is redrawn and a requested pop-up
                            // is shown. Before the pop-up is first built, neither branch runs.
                            if (mSheetLayout != null && mSheetLayout.isSheetShowing()) {
                                mPupupAdapter.notifyDataSetChanged();
                            } else if (mPupupAdapter != null) {
                                mPupupAdapter.notifyDataSetChanged();
                                //选中了之后点击
                                if (showPupup) {
                                    // Shows the cart pop-up view built in showAllOfTagPopupWindow,
                                    // not the subclass sheet view.
                                    mSheetLayout.showWithSheetView(bottomSheet);
                                    showPupup = false;
                                }
                            }
                            refreshSheetLayout();
                        } else {
                            if (mSheetLayout != null) {
                                mSheetLayout.dismissSheet();
                            }
                            refreshUi();
                        }
                    } else {
                        refreshUi();
                    }
                } else {
                    // This view only exists after the pop-up has been built, hence the null check.
                    if (mGoodPupupRecyclerSpecialOffers != null) {
                        mGoodPupupRecyclerSpecialOffers.setVisibility(View.GONE);
                    }
                    if (mSheetLayout != null) {
                        mSheetLayout.dismissSheet();
                    }
                    refreshUi();
                }
            }
        });
    }

    /**
     * Returns null for a null promotion; the caller then adds nothing.
     */
    private PromotionInfo getInstanceByPromotion(ShopCartBean.Promotion data) {
        PromotionInfo temp = null;
        if (data != null) {
            temp = new PromotionInfo();
            temp.setIconUrl(data.getPromIconUrl());
            temp.setIconTxt(data.getPromIconText());
        }
        return temp;
    }

    /**
     * @param mpId 参数
     * @dw 删除指定商品。
     */
    public void removeItem(String mpId) {
        // Reloads the cart only when the response code is "0"; any other code is ignored.
        ShopActiveUtils.removeItem(mpId,merchantId, new ShopActiveCallBack<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                if (bean.code.equals("0")) {
                    Log.d("removeItem", "removeItem");
                    getCartList();
                }
            }
        });
    }

    /**
     * @param mpId mpId
     * @dw 删除指定商品。
     */
    public void removeItem(String mpId, final  ResponseCallback callback) {
        ShopActiveUtils.removeItem(mpId,merchantId, new ShopActiveCallBack<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                // The callback runs before the reload, so it sees the old cart data.
                if (bean.code.equals("0")) {
                    Log.d("removeItem", "removeItem");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    getCartList();
                }
            }
        });
    }

    /**
     * Same as the three-argument form, with no callback.
     */
    public void addToCart(String mpId, int num) {
        addToCart(mpId, num, null);
    }

    /**
     * @param mpId mpId
     * @dw 添加购物车
     */
    public void addToCart(String mpId, int num, final ResponseCallback callback) {
        // Code "0" toasts, notifies the callback and reloads the cart. Any other code toasts the
        // server message without a reload. onFailed passes the code and message to the callback
        // after the superclass handling.
        ShopActiveUtils.addToCart(mpId, num, merchantId, new ShopActiveCallBack<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                if (bean.code.equals("0")) {
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    getCartList();
                } else {
                    Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                super.onFailed(code, errorMsg);
                if(callback != null){
                    callback.onFailure(code, errorMsg);
                }
            }
        });
    }

    public void editItemNum(String mpId ,int num) {
        editItemNum(mpId, num, null);
    }
    /**
     * @param mpId  mpId
     * @param num
     * @dw 更改商品数量请求
     */
    public void editItemNum(String mpId ,int num, final ResponseCallback callback) {
        // The loading view is hidden in onFinish, not in the result branches, so every outcome
        // closes it.
        showLoading();
        ShopActiveUtils.editItemNum(merchantId, mpId,num, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String error) {
                super.onFailed(code, error);
                ToastUtils.showShort(error);
                if(callback != null){
                    callback.onFailure(code, error);
                }
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // Success needs a non-null response with code "0"; only then are the callback and
                // reload run.
                if (response != null && response.code.equals("0")) {
                    if(callback!=null){
                        callback.onSuccess();
                    }
                    getCartList();
                }
            }
        });
    }

    /**
     * @dw 点击全部 弹出购物车列表
     */
    private void showAllOfTagPopupWindow() {
        // The pop-up views and adapter are built once and reused on every later open.
        if (bottomSheet == null) {
            // The decor view is passed only for layout parameters; the view is not attached here.
            bottomSheet = LayoutInflater.from(this).inflate(R.layout.good_popup, (ViewGroup) getWindow().getDecorView(), false);
            mGoodPupupTvAll = (TextView) bottomSheet.findViewById(R.id.good_pupup_tv_all);
            mGoodPupupTextAll = (TextView) bottomSheet.findViewById(R.id.good_pupup_text_all);
            mGoodPupupLlClear = (LinearLayout) bottomSheet.findViewById(R.id.good_pupup_ll_clear);
            mGoodPupupRecyclerCards = (RecyclerView) bottomSheet.findViewById(R.id.good_pupup_recycler_cards);
            mGoodPupupRecyclerSpecialOffers = (RecyclerView) bottomSheet.findViewById(R.id.cart_recyclerview_special_offers);
            mGoodPupupTvState = (TextView) bottomSheet.findViewById(R.id.good_pupup_tv_state);
            mGoodPupupTvState.setVisibility(View.GONE);
            mGoodPupupLlClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clear();
                }
            });
            mGoodPupupRecyclerCards.setLayoutManager(new LinearLayoutManager(this));
            mPupupAdapter = new CartPupupAdapter();
            mGoodPupupRecyclerCards.setAdapter(mPupupAdapter);
        }

        // Works as a toggle. An open sheet is closed; otherwise the cart is fetched, and its
        // response opens the pop-up because showPupup is set.
        if (mSheetLayout.isSheetShowing()) {
            mSheetLayout.dismissSheet();
        } else {
            getCartList();
        }
    }


    /**
     * @dw 清空列表请求
     */
    private void clear() {
        // Nothing is sent until the user confirms in the alert.
        alertPopupWindow = new AlertPopupWindow(this, getString(R.string.clear_shopping_cart), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The stored "token" value is sent as "ut" with modeType "1". No merchant id is
                // part of this request.
                String token = OdyApplication.getValueByKey("token", null);
                params.put("ut", token);
                params.put("modeType", "1");
                OkHttpManager.getAsyn(Constants.DELEDCT_CLEAR, params, BaseShopActivity.this, new OkHttpManager.ResultCallback<BaseRequestBean>() {
                    @Override
                    public void onError(Request request, Exception error) {
                        Log.e("test", "onError=========================");
                    }

                    @Override
                    public void onResponse(BaseRequestBean response) {
                        // On success the list is emptied and the bar disabled locally, without
                        // fetching the cart again.
                        if (response.code.equals("0")) {
                            changeButtomStatus(false);
                            Toast.makeText(mContext, "已清空购物车", Toast.LENGTH_SHORT).show();
                            alertPopupWindow.dismiss();
                            mSheetLayout.dismissSheet();
                            mProductList.clear();
                            refreshSheetLayout();
                        }
                    }
                });
            }
        });
        alertPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void netShowTotalData(ShopCartBean.Summary summary) {

        // Two decimals, e.g. amount 12.5 shows as "￥12.50".
        tv_price.setText("￥" + String.format("%.2f", summary.getAmount()));
        // Savings are beforeAmount minus amount. For example, 30.00 and 25.50 give "已减4.50元"; a
        // difference of zero or less clears the text.
        if (summary.getBeforeAmount() - summary.getAmount() > 0) {
            tv_less.setText("已减" + String.format("%.2f", summary.getBeforeAmount() - summary.getAmount()) + "元");
        } else {
            tv_less.setText("");
        }
        // Null until the pop-up has been built once.
        if(mGoodPupupTextAll != null) {
            mGoodPupupTextAll.setText("已选" + summary.getTotalNum() + "件");
        }

        // The badge is capped: 150 shows "99+", 7 shows "7", and 0 hides the badge.
        if (summary.getTotalNum() > 0) {
            if (summary.getTotalNum() > 99) {
                mGoodNum.setText("99+");

            } else {
                mGoodNum.setText("" + summary.getTotalNum());
            }
        } else {
            good_rl_num.setVisibility(View.GONE);
        }
    }

    /**
     * false puts the bar into the empty state; true enables it before netShowTotalData fills the
     * values.
     */
    public void changeButtomStatus(boolean status) {
        if (!status) {
            //清空
            good_rl_num.setVisibility(View.GONE);
            buttom_img_card.setEnabled(false);
            tv_price.setVisibility(View.GONE);
            // In the empty state tv_less shows the empty-cart message instead of the savings.
            tv_less.setText(R.string.shopping_cart_is_empty);
            btn_go.setEnabled(false);
            btn_go.setTextColor(Color.parseColor("#939393"));

        } else {
            Log.d("cart", "购物车可用");
            good_rl_num.setVisibility(View.VISIBLE);
            buttom_img_card.setEnabled(true);
            tv_price.setVisibility(View.VISIBLE);
            tv_less.setVisibility(View.VISIBLE);
            btn_go.setEnabled(true);
            btn_go.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Shared reset for every empty or failed cart result.
     */
    private void refreshUi() {
        mProductList.clear();
        changeButtomStatus(false);
        refreshSheetLayout();
    }

    /**
     * Reads mProductList directly, so callers must notify it after the list changes.
     */
    private class CartPupupAdapter extends RecyclerView.Adapter<CartPupupAdapter.PupupHolder> {

        @Override
        public PupupHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with no parent.
            return new PupupHolder(LayoutInflater.from(BaseShopActivity.this).inflate(R.layout.item_cart, null));
        }

        @Override
        public int getItemCount() {
            return mProductList.size();
        }

        @Override
        public void onBindViewHolder(final PupupHolder holder, final int i) {
            final ShopCartBean.ProductList bean = mProductList.get(i);
            if (!TextUtils.isEmpty(bean.getPicUrl())) {
                Picasso.with(mContext).load(bean.getPicUrl()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.cartItemImg);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.cartTvName.setText(bean.getName());
            }

            //商品的购买数量
            if (!TextUtils.isEmpty("" + bean.getNum())) {
                holder.tvShopcartNum.setText("" + bean.getNum());
            }

            //商品的价格
            if (!TextUtils.isEmpty("" + bean.getPrice())) {
                holder.cartTvPrice.setText(UiUtils.getMoneyDouble(bean.getPrice()));
            }

            //标签的状态
            if (bean.getChecked() == 1) {
                holder.cart_item_box.setBackgroundResource(R.drawable.common_btn_selected);
            } else {
                holder.cart_item_box.setBackgroundResource(R.drawable.common_btn_unselected);
            }

            //商品数量的加号
            holder.btnShopcartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, num 3 with stock 5 gives 4, and the hook fires. Num 5 with
                    // stock 5 gives 6: the hook is skipped, but the edit request is still sent
                    // with 6.
                    final int num = bean.getNum() + 1;

                    if (num <= bean.getStockNum()) {
                        onAddToShoppingCart(bean);
                    }
                    editItemNum("" + bean.getMpId(), num);
                }
            });
            //商品数量的减号
            holder.btnShopcartSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, 1 becomes 0 and the item is removed; 3 becomes 2 and an edit is
                    // sent.
                    final int num = bean.getNum() - 1;
                    // The bean is changed locally before the request; the list is then reloaded
                    // when the request succeeds.
                    bean.setNum(num);
                    if (num <= 0) {
                        removeItem("" + bean.getMpId());
                    } else {
                        editItemNum("" + bean.getMpId(), num);
                    }
                }
            });
            //按钮的点击
            holder.cart_item_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("tagStatus:", bean.getChecked() + "");
                    // Toggles the state arithmetically: 0 becomes 1 and 1 becomes 0.
                    int tagStatus = (bean.getChecked() + 1) % 2;
                }
            });

            //促销
            List<PromotionInfo> promotionInfos = bean.getPromotions();
            if (promotionInfos != null && promotionInfos.size() > 0) {
                PromotionAdapter promotionAdapter = new PromotionAdapter(mContext, promotionInfos);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recycler_promation_label.setLayoutManager(manager);
                holder.recycler_promation_label.setAdapter(promotionAdapter);
                holder.recycler_promation_label.setVisibility(View.VISIBLE);
            } else {
                holder.recycler_promation_label.setVisibility(View.GONE);
            }

            //划线的商品原价
            holder.cartTvOriginal.setText(bean.getOriginalPrice());
        }


        /**
         * Holds the views of one cart row layout.
         */
        public class PupupHolder extends RecyclerView.ViewHolder {
            public RecyclerView recycler_promation_label;
            private ImageView cart_item_box, cartItemImg;
            private TextView cartTvName, cartTvOriginal, cartTvPrice, tvShopcartNum;
            private View mView01, mView02;
            private ImageView btnShopcartSub, btnShopcartAdd;
            private LinearLayout cart_linear, line, linearEditproductNum;
            private View cart_rl_original;

            public PupupHolder(View view) {
                super(view);
                line = (LinearLayout) view.findViewById(R.id.line);
                cart_rl_original = view.findViewById(R.id.cart_rl_original);
                cart_item_box = (ImageView) view.findViewById(R.id.cart_item_box);
                cartItemImg = (ImageView) view.findViewById(R.id.cart_item_img);
                cartTvName = (TextView) view.findViewById(R.id.cart_tv_name);
                cartTvOriginal = (TextView) view.findViewById(R.id.cart_tv_original);
                cartTvPrice = (TextView) view.findViewById(R.id.cart_tv_price);
                linearEditproductNum = (LinearLayout) view.findViewById(R.id.linear_edit_num);
                btnShopcartSub = (ImageView) view.findViewById(R.id.btn_shopcart_sub);
                tvShopcartNum = (TextView) view.findViewById(R.id.tv_cart_num);
                btnShopcartAdd = (ImageView) view.findViewById(R.id.btn_shopcart_add);
                mView01 = (View) view.findViewById(R.id.view_cart_top);
                mView02 = (View) view.findViewById(R.id.view_cart_bottom);
                cart_linear = (LinearLayout) view.findViewById(R.id.cart_linear);
                recycler_promation_label = (RecyclerView) view.findViewById(R.id.recycler_promation_label);
            }
        }
    }


    /**
     * initView looks up good_ll_buttom and bottomSheetLayout in the content view built from this
     * layout.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_baseshop;

    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    public void unbindDrawables(View view) {
    }


    @Override
    protected void onDestroy() {

        // Any exception from the superclass teardown is caught and dropped, so this method never
        // throws.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }
}
