/*
 * Runs a store page's bottom cart bar and pull-up cart sheet, and leaves the sheet layout and its
 * refresh to subclasses. initView wires the bar's buttons and loads the cart. Each cart change
 * (add, edit count, remove) that gets a "0" response code calls getCartList again. getCartList
 * flattens the first merchant's product groups into the shared mProductList, updates totals and
 * the bar, and notifies the sheet adapter. The popup view and its adapter are only built on the
 * first cart-icon tap, which is why several paths check them for null first.
 */
package com.garlavio.haihang.bazaar.store.goodsfragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.util.ShopActiveCallBack;
import com.garlavio.haihang.bazaar.util.ShopActiveUtils;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.PromotionAdapter;
import com.garlavio.p2p.PromotionInfo;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.search.searchkey.AlertPopupWindow;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply bindSheetLayout and refreshSheetLayout. The base inflates the first into the
 * BottomSheetLayout in initView and calls the second after mProductList is refilled or emptied.
 */
public abstract class BaseShopFragment extends BaseFragment {
    private TextView mGoodNum, tv_price, tv_less;
    private View good_rl_num;
    private Button btn_go;
    public View buttom_rl_card;
    private TextView mGoodPupupTvAll;
    private TextView mGoodPupupTextAll;
    private LinearLayout mGoodPupupLlClear;
    private RecyclerView mGoodPupupRecyclerCards;
    private RecyclerView mGoodPupupRecyclerSpecialOffers;
    private BottomSheetLayout mSheetLayout;
    private View mSheetView;
    private View bottomSheet;
    private TextView mGoodPupupTvState;
    private CartPupupAdapter mPupupAdapter;
    /**
     * Flat list of cart lines, used as the row source of CartPupupAdapter and readable by
     * subclasses. It is cleared and refilled in place rather than reassigned, so the adapter
     * always reads the current contents.
     */
    public List<ShopCartBean.ProductList> mProductList = new ArrayList<>();
    /**
     * Read from OdyApplication in initView and sent with every cart request and with the checkout
     * bundle.
     */
    protected String merchantId;
    private AlertPopupWindow alertPopupWindow;
    /**
     * Set by a cart-icon tap so that the next successful getCartList opens the sheet; reset to
     * false once the sheet has been shown.
     */
    private boolean showPupup;
    private Button buttom_img_card;


    @Override
    public void initView(View rootView) {

        // mLinearLayoutCar is declared lower in the class; changeButtomStatus hides it on every
        // call.
        mLinearLayoutCar = rootView.findViewById(R.id.good_ll_buttom);
        mGoodNum = rootView.findViewById(R.id.good_tv_num);
        btn_go = rootView.findViewById(R.id.good_btn_topay);
        tv_price = rootView.findViewById(R.id.good_tv_price);
        tv_less = rootView.findViewById(R.id.good_tv_less);
        good_rl_num = rootView.findViewById(R.id.good_rl_num);
        buttom_img_card = rootView.findViewById(R.id.buttom_img_card);
        buttom_rl_card = rootView.findViewById(R.id.buttom_rl_card);

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checkout needs the stored login state. Logged-in users go to order confirm with
                // oldFlag 2 and the merchant id; everyone else goes to the login route.
                if (OdyApplication.getValueByKey("loginState", false)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("oldFlag", 2);
                    bundle.putString("merchantId", merchantId);
                    JumpUtils.ToActivity("orderConfirm", bundle);
                } else {
                    JumpUtils.ToActivity("login");
                }

            }
        });


        buttom_img_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before the call, because showAllOfTagPopupWindow only
                // reloads the cart and relies on the reload to open the sheet.
                showPupup = true;
                showAllOfTagPopupWindow();
            }
        });

        //从网络获取并显示数据
        mSheetLayout = (BottomSheetLayout) rootView.findViewById(R.id.bottomSheetLayout);
        // Must be assigned before getCartList, which sends merchantId with the request.
        merchantId = OdyApplication.getMerchantId();
        getCartList();
        // The layout is inflated with mSheetLayout as parent only for its layout params
        // (attachToRoot false), then added to it explicitly on the next line.
        mSheetView = LayoutInflater.from(getContext()).inflate(bindSheetLayout(), mSheetLayout, false);
        mSheetLayout.addView(mSheetView);
    }

    protected abstract int bindSheetLayout();

    protected abstract void refreshSheetLayout();

    /**
     * 从网络获取购物车列表信息
     */
    public void getCartList() {
        ShopActiveUtils.getCartList(null, merchantId, new ShopActiveCallBack<ShopCartBean>() {
            @Override
            public void onResponse(ShopCartBean bean) {

                // A missing bean, data or summary is treated as an empty cart: the offers list is
                // hidden, the sheet is dismissed, and refreshUi clears the list and disables the
                // bar.
                if (bean == null || bean.getData() == null || bean.getData().getSummary() == null) {
                    if (mGoodPupupRecyclerSpecialOffers != null) {
                        mGoodPupupRecyclerSpecialOffers.setVisibility(View.GONE);
                    }
                    if (mSheetLayout != null) {
                        mSheetLayout.dismissSheet();
                    }
                    refreshUi();

                } else {
                    // Only the first merchant entry is read. Each product in a group gets that
                    // group's promotion appended to its own list. For example, a group with
                    // promotion P holding A (promotions [X]) and B (null) yields A [X, P] and B
                    // [P].
                    List<ShopCartBean.ProductGroups> productGroups = bean.getData().getMerchantList().get(0).getProductGroups();

                    List<ShopCartBean.ProductList> products = new ArrayList<>();
                    if (productGroups != null)
                        for (int i = 0; i < productGroups.size(); i++) {
                            ShopCartBean.ProductGroups groups = productGroups.get(i);
                            List<ShopCartBean.ProductList> productList = groups.getProductList();
                            ShopCartBean.Promotion promotion = groups.getPromotion();

                            if (productList != null) {
                                for (ShopCartBean.ProductList productList1 : productList) {

                                    List<PromotionInfo> promotions = productList1.getPromotions();
                                    if (promotions == null) {
                                        promotions = new ArrayList<>();
                                    }

                                    if (promotion != null) {
                                        PromotionInfo promotionInfo = getInstanceByPromotion(promotion);

                                        if (promotionInfo != null) {
                                            promotions.add(promotionInfo);
                                        }

                                    }

                                    // Storing the list back means a product that had null
                                    // promotions now holds the newly created list.
                                    productList1.setPromotions(promotions);
                                    products.add(productList1);
                                }
                            }
                        }

                    // Only a non-empty result replaces mProductList; an empty result goes to
                    // refreshUi, which clears the list.
                    if (products != null && products.size() > 0) {
                        mProductList.clear();
                        mProductList.addAll(products);


                        if (products.size() > 0) {
                            // The bar is enabled before the totals are written, because
                            // netShowTotalData hides the count badge when the total is 0, and that
                            // must override the VISIBLE set by changeButtomStatus.
                            changeButtomStatus(true);
                            netShowTotalData(bean.getData().getSummary());
                            if (mSheetLayout != null && mSheetLayout.isSheetShowing()) {
                                mPupupAdapter.notifyDataSetChanged();
                            } else {
                                if (mPupupAdapter != null) {
                                    mPupupAdapter.notifyDataSetChanged();
                                    // A pending cart-icon tap opens the sheet only now, after the
                                    // adapter has been notified of the refreshed list.
                                    // mPupupAdapter and bottomSheet are created together, so a
                                    // non-null adapter means bottomSheet exists.
                                    if (showPupup) {
                                        mSheetLayout.showWithSheetView(bottomSheet);
                                        showPupup = false;
                                    }
                                }
                            }
                            // Called after mProductList is refilled, so the subclass sheet reads
                            // the new contents.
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
                }
            }
        });
    }


    /**
     * Copies the group promotion's icon URL and icon text into a PromotionInfo; returns null for
     * null input.
     */
    private PromotionInfo getInstanceByPromotion(ShopCartBean.Promotion promotion) {
        PromotionInfo promotionInfo = null;
        if (promotion != null) {
            promotionInfo = new PromotionInfo();
            promotionInfo.setIconUrl(promotion.getPromIconUrl());
            promotionInfo.setIconTxt(promotion.getPromIconText());
        }
        return promotionInfo;
    }

    /**
     * 移除购物项
     *
     * @param mpId 商品默认规格Id
     */
    public void removeItem(String mpId) {
        // On code "0" the whole cart is reloaded; any other code is dropped with no message.
        ShopActiveUtils.removeItem(mpId, merchantId, new ShopActiveCallBack<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                if (bean.code.equals("0")) {
                    Log.d("removeItem", "removeItem");
                    getCartList();
                }
            }
        });
    }


    public void addToCart(String pid, int number) {
        // On success a toast is shown and the cart reloaded; otherwise the server's message is
        // shown. onFailed only delegates to the default handling.
        ShopActiveUtils.addToCart(pid, number, merchantId, new ShopActiveCallBack<BaseRequestBean>() {
            @Override
            public void onFailed(String code, String message) {
                super.onFailed(code, message);
            }

            @Override
            public void onResponse(BaseRequestBean bean) {
                if (bean.code.equals("0")) {
                    Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    getCartList();
                } else {
                    Toast.makeText(getContext(), bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 编辑购物车商品数量
     */
    public void editItemNum(String mpId, int num) {
        // num is the new absolute quantity, not a change; for example, tapping + on a line with
        // count 3 sends 4. The loading indicator started here is hidden in onFinish.
        showLoading();
        ShopActiveUtils.editItemNum(merchantId, mpId, num, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean response) {
                if (response != null) {
                    if (response.code.equals("0")) {
                        getCartList();
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Renders mProductList rows in the cart sheet. Each row's + and − buttons call editItemNum or
     * removeItem, and their success reloads the cart and notifies this adapter.
     */
    private class CartPupupAdapter extends RecyclerView.Adapter<CartPupupAdapter.PupupHolder> {

        @Override
        public PupupHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // The row is inflated with a null parent, so it is not attached to the RecyclerView at
            // this point.
            return new PupupHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_cart, null));
        }

        @Override
        public int getItemCount() {
            return mProductList.size();
        }

        @Override
        public void onBindViewHolder(final PupupHolder holder, final int position) {
            //设置商品数据
            final ShopCartBean.ProductList bean = mProductList.get(position);
            if (!TextUtils.isEmpty(bean.getPicUrl())) {
                Picasso.with(getContext()).load(bean.getPicUrl()).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.cartItemImg);
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.cartTvName.setText(bean.getName());
            }

            // Concatenating with "" gives a non-empty string, so the count and price are written
            // on every bind.
            if (!TextUtils.isEmpty("" + bean.getNum())) {
                holder.tvShopcartNum.setText("" + bean.getNum());
            }
            if (!TextUtils.isEmpty("" + bean.getPrice())) {
                holder.cartTvPrice.setText("" + bean.getPrice());
            }
            if (!TextUtils.isEmpty("" + bean.getPrice())) {
                holder.cartTvPrice.setText("" + bean.getPrice());
            }

            // A checked value of 1 selects the selected background; any other value shows the
            // unselected one.
            final int tag = bean.getChecked();
            if (tag == 1) {
                holder.cart_item_box.setBackgroundResource(R.drawable.common_btn_selected);
            } else {
                holder.cart_item_box.setBackgroundResource(R.drawable.common_btn_unselected);
            }

            // Listeners are set again on every bind and capture this position's bean, so a
            // recycled holder acts on the item it currently shows.
            holder.btnShopcartAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = bean.getNum() + 1;
                    editItemNum("" + bean.getMpId(), num);
                }
            });

            holder.btnShopcartSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's count is lowered locally at once. A result of 0 or less removes
                    // the line instead of editing it; for example, count 1 becomes 0 and calls
                    // removeItem. The + button does not change the bean; the new count arrives
                    // with the reload.
                    final int num = bean.getNum() - 1;
                    bean.setNum(num);
                    if (num <= 0) {
                        removeItem("" + bean.getMpId());
                    } else {
                        editItemNum("" + bean.getMpId(), num);
                    }
                }
            });

            holder.cart_item_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("tagStatus:", "" + bean.getChecked());
                    final int newTag = (bean.getChecked() + 1) % 2;
                }
            });


            // Promotions were filled in by getCartList. Rows without any hide the label strip;
            // rows with some get a new horizontal layout manager and adapter on each bind.
            List<PromotionInfo> promotions = bean.getPromotions();

            if (promotions != null && promotions.size() > 0) {
                PromotionAdapter promotionAdapter = new PromotionAdapter(getContext(), promotions);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                holder.recycler_promation_label.setLayoutManager(linearLayoutManager);
                holder.recycler_promation_label.setAdapter(promotionAdapter);
                holder.recycler_promation_label.setVisibility(View.VISIBLE);

            } else {
                holder.recycler_promation_label.setVisibility(View.GONE);
            }

            //设置原价
            holder.cartTvOriginal.setText(bean.getOriginalPrice());

        }

        /**
         * Looks up the row views from item_cart once per holder so binds do not search the view
         * tree again.
         */
        public class PupupHolder extends RecyclerView.ViewHolder {
            private View cart_rl_original;
            private ImageView cart_item_box, cartItemImg;
            private TextView cartTvName;
            private ImageView cart_img_status;
            private TextView cartTvOriginal;
            private LinearLayout line, linearEditproductNum;
            private TextView cartTvPrice,
                    tvShopcartNum;
            private ImageView btnShopcartAdd;
            private ImageView btnShopcartSub;
            private View mView01;
            private View mView02;
            private LinearLayout cart_linear;
            public RecyclerView recycler_promation_label;


            public PupupHolder(View itemView) {
                super(itemView);
                line = (LinearLayout) itemView.findViewById(R.id.line);
                cart_rl_original = itemView.findViewById(R.id.cart_rl_original);
                cart_item_box = (ImageView) itemView.findViewById(R.id.cart_item_box);
                cartItemImg = (ImageView) itemView.findViewById(R.id.cart_item_img);
                cartTvName = (TextView) itemView.findViewById(R.id.cart_tv_name);
                cart_img_status = (ImageView) itemView.findViewById(R.id.cart_img_status);
                cartTvOriginal = (TextView) itemView.findViewById(R.id.cart_tv_original);
                cartTvPrice = (TextView) itemView.findViewById(R.id.cart_tv_price);
                linearEditproductNum = (LinearLayout) itemView.findViewById(R.id.linear_edit_num);
                btnShopcartSub = (ImageView) itemView.findViewById(R.id.btn_shopcart_sub);
                tvShopcartNum = (TextView) itemView.findViewById(R.id.tv_cart_num);
                btnShopcartAdd = (ImageView) itemView.findViewById(R.id.btn_shopcart_add);
                mView01 = itemView.findViewById(R.id.view_cart_top);
                mView02 = itemView.findViewById(R.id.view_cart_bottom);
                cart_linear = (LinearLayout) itemView.findViewById(R.id.cart_linear);
                recycler_promation_label = (RecyclerView) itemView.findViewById(R.id.recycler_promation_label);

            }
        }
    }

    /**
     * The first call inflates good_popup against the decor view into bottomSheet, hides the state
     * text, wires the clear action and creates the list adapter. After that the call toggles the
     * sheet: a showing sheet is dismissed, otherwise the cart is reloaded and the caller's
     * showPupup flag makes the reload open it.
     */
    private void showAllOfTagPopupWindow() {
        if (bottomSheet == null) {
            bottomSheet = LayoutInflater.from(getContext()).inflate(R.layout.good_popup, (ViewGroup) getActivity().getWindow().getDecorView(), false);
            mGoodPupupTvAll = (TextView) bottomSheet.findViewById(R.id.good_pupup_tv_all);
            mGoodPupupTextAll = (TextView) bottomSheet.findViewById(R.id.good_pupup_text_all);
            mGoodPupupLlClear = (LinearLayout) bottomSheet.findViewById(R.id.good_pupup_ll_clear);
            mGoodPupupRecyclerCards = (RecyclerView) bottomSheet.findViewById(R.id.good_pupup_recycler_cards);
            //上部专享活动
            mGoodPupupRecyclerSpecialOffers = (RecyclerView) bottomSheet.findViewById(R.id.cart_recyclerview_special_offers);
            mGoodPupupTvState = (TextView) bottomSheet.findViewById(R.id.good_pupup_tv_state);
            mGoodPupupTvState.setVisibility(View.GONE);

            mGoodPupupLlClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clear();
                }
            });
            mGoodPupupRecyclerCards.setLayoutManager(new LinearLayoutManager(getContext()));
            //设置数据的地方
            mPupupAdapter = new CartPupupAdapter();
            mGoodPupupRecyclerCards.setAdapter(mPupupAdapter);
        }
        if (mSheetLayout.isSheetShowing()) {
            mSheetLayout.dismissSheet();
        } else {
            getCartList();
        }
    }

    // 清空购物车
    private void clear() {
        // Asks for confirmation, then sends the stored token with modeType 1 to the clear
        // endpoint. On code "0" it disables the bar, closes the dialog and sheet, empties
        // mProductList and refreshes the subclass sheet, without calling getCartList again.
        alertPopupWindow = new AlertPopupWindow(getContext(), "清空购物车？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("ut", OdyApplication.getValueByKey("token", null));
                params.put("modeType", "1");
                OkHttpManager.getAsyn(Constants.DELEDCT_CLEAR, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("test", "onError=========================");
                    }

                    @Override
                    public void onResponse(BaseRequestBean baseBean) {
                        if (baseBean.code.equals("0")) {
                            changeButtomStatus(false);
                            Toast.makeText(getContext(), "已清空购物车", Toast.LENGTH_SHORT).show();
                            alertPopupWindow.dismiss();
                            mSheetLayout.dismissSheet();

                            mProductList.clear();
                            refreshSheetLayout();
                        }
                    }
                });
            }
        });
        alertPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 设置底部总数据    Summary
     *
     * @param summary 商品汇总信息
     */
    public void netShowTotalData(ShopCartBean.Summary summary) {
        // The payable amount is shown with two decimals. The saving is beforeAmount minus amount
        // and is shown only when positive; for example, 25.00 before and 19.50 now gives
        // "已减5.50元", and no saving clears the text.
        tv_price.setText("￥" + String.format("%.2f", summary.getAmount()));
        if ((summary.getBeforeAmount() - summary.getAmount()) > 0)
            tv_less.setText("已减" + String.format("%.2f", summary.getBeforeAmount() - summary.getAmount()) + "元");
        else
            tv_less.setText("");


        if (mGoodPupupTextAll != null) {
            mGoodPupupTextAll.setText("已选" + summary.getTotalNum() + "件");
        }

        //更改购物车总数量
        if (summary.getTotalNum() > 0) {
            // A total above 99 shows "99+". A total of 0 hides the badge, and
            // changeButtomStatus(true) is what makes it visible again.
            if (summary.getTotalNum() > 99) {
                mGoodNum.setText("99+");
            } else {
                mGoodNum.setText(summary.getTotalNum() + "");
            }
        } else {
            good_rl_num.setVisibility(View.GONE);
        }

    }


    public LinearLayout mLinearLayoutCar;


    /**
     * false sets the empty state: badge and price are hidden, the cart icon and checkout are
     * disabled, tv_less shows the empty-cart string, and the checkout text turns gray. true
     * restores visibility and enabling but leaves the texts to netShowTotalData.
     */
    public void changeButtomStatus(boolean status) {
        if (!status) {

            good_rl_num.setVisibility(View.GONE);
            buttom_img_card.setEnabled(false);
            tv_price.setVisibility(View.GONE);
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
        mLinearLayoutCar.setVisibility(View.GONE);
    }

    /**
     * Shared empty-cart path: the list is cleared before refreshSheetLayout so the subclass sees
     * no items.
     */
    private void refreshUi() {
        mProductList.clear();
        changeButtomStatus(false);
        refreshSheetLayout();
    }

    /**
     * The returned layout must contain every id looked up in initView, including
     * bottomSheetLayout.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_baseshop;
    }

}
