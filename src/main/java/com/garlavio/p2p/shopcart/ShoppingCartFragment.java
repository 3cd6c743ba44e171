/*
 * Runs the cart screen: the presenter loads the cart and calls back initProductData or
 * initRecommedData with flattened rows, and showSummary with the totals. Row actions from the
 * adapter and bottom-bar clicks become comma-joined product ids, read from the rows last shown,
 * that go back to the presenter. Settling instead groups the checked products by merchant here and
 * opens order confirmation, or a merchant chooser when there are several.
 */
package com.garlavio.p2p.shopcart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.shopcartview.ChangeGifWindow;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.basepopupwindow.PropertyBean;
import com.garlavio.p2p.views.basepopupwindow.PropertyWindow;
import com.garlavio.p2p.views.slidepager.RecommendBannerPager;
import com.garlavio.p2p.widget.ShopCartVersion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart: its rows with check boxes and quantities, the total of the checked products and the
 * settle button; in edit mode (editFalge false) delete, move to favourites and share instead.
 * Every change goes through the presenter, which reads the cart again.
 */
public class ShoppingCartFragment extends BaseFragment implements ShoppingCartView, ShoppingCartAdapter.ShopcartInterface, View.OnClickListener {
    public ShoppingCartPresenter mPressenter;
    public ShoppingCartAdapter adapter;
    /**
     * The rows last shown; every id list and every settle group is built from it, so it has to
     * match what the adapter shows.
     */
    public List<ShopData> data = new ArrayList<>();
    /** true: settling; false: editing. */
    public boolean editFalge = true;
    public int selectIcon_true = R.drawable.common_btn_selected, selectIcon_false = R.drawable.common_btn_unselected;
    /**
     * A colour resource id, turned into a colour only when the adapter is created.
     */
    public int priceColor = R.color.theme_color;
    public RecyclerView shop_recycleview;
    public PropertyWindow popwindow;
    public ChangeGifWindow gifWindow;
    public View man_relativelayout;
    public RecommendBannerPager guess_like_recycleView;
    public int recommendPageSize = 6, recommendPageRowNum = 3;
    public TextView btn_shopcart_move_attention, btn_shopcart_share;
    private TextView tv_edit, tv_total, tv_discount, tv_settle, tv_guess_like;
    private ImageView iv_check_all;
    private View ll_settle, ll_edit;
    /**
     * Whether every product was checked at the last summary; check-all sends the opposite.
     */
    private boolean allChecked;
    /**
     * Read once when the presenter is created, so setVERSION and setBUSINESS_TYPE have to run
     * before initPresenter.
     */
    private String VERSION = ShopCartVersion.VERSION_1_2;
    /**
     * Also read at settle time and sent to order confirmation as businessType.
     */
    private String BUSINESS_TYPE = "";

    public void setVERSION(String version) {
        VERSION = version;
    }

    public void setBUSINESS_TYPE(String businessType) {
        BUSINESS_TYPE = businessType;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_shopcart;
    }

    @Override
    public void initView(View view) {
        man_relativelayout = view.findViewById(R.id.man_relativelayout);
        shop_recycleview = (RecyclerView) view.findViewById(R.id.shop_recycleview);
        shop_recycleview.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        guess_like_recycleView = (RecommendBannerPager) view.findViewById(R.id.guess_like_recycleView);
        tv_guess_like = (TextView) view.findViewById(R.id.tv_guess_like);
        tv_edit = (TextView) view.findViewById(R.id.tv_shopcart_edit);
        iv_check_all = (ImageView) view.findViewById(R.id.iv_shopcart_check_all);
        tv_total = (TextView) view.findViewById(R.id.tv_shopcart_total);
        tv_discount = (TextView) view.findViewById(R.id.tv_shopcart_discount);
        tv_settle = (TextView) view.findViewById(R.id.tv_shopcart_settle);
        ll_settle = view.findViewById(R.id.ll_shopcart_settle);
        ll_edit = view.findViewById(R.id.ll_shopcart_edit);
        btn_shopcart_move_attention = (TextView) view.findViewById(R.id.btn_shopcart_move_attention);
        btn_shopcart_share = (TextView) view.findViewById(R.id.btn_shopcart_share);
        View back = view.findViewById(R.id.iv_shopcart_back);
        // Back finishes the host activity, so it is shown only inside ShoppingCartActivity.
        back.setVisibility(getActivity() instanceof ShoppingCartActivity ? View.VISIBLE : View.GONE);
        // All these buttons share onClick, which tells them apart by id.
        for (View v : new View[]{back, tv_edit, iv_check_all, tv_settle, view.findViewById(R.id.btn_shopcart_delete), btn_shopcart_move_attention, btn_shopcart_share}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void initPresenter() {
        mPressenter = new ShoppingCartPresenterImpl(this, VERSION, BUSINESS_TYPE);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Applies the mode chosen before the views existed, then asks the presenter for the cart.
        setEditFalge(editFalge);
        loadShopCart();
    }

    public void loadShopCart() {
        mPressenter.shopCartData();
    }

    /**
     * Stores the mode first, so a call made before initView keeps it; views and adapter are
     * updated only once they exist. true shows the settle bar, false shows the edit bar and the
     * finish label.
     */
    public void setEditFalge(boolean editFalge) {
        this.editFalge = editFalge;
        if (tv_edit == null) {
            return;
        }
        tv_edit.setText(editFalge ? R.string.edit : R.string.finish);
        ll_settle.setVisibility(editFalge ? View.VISIBLE : View.GONE);
        ll_edit.setVisibility(editFalge ? View.GONE : View.VISIBLE);
        if (adapter != null) {
            adapter.editFalge = editFalge;
            // The adapter reads editFalge at bind time, so every row has to be bound again to show
            // or hide the stepper.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first call builds the adapter with this fragment as its listener and with the chosen
     * icons and colour; later calls only swap the list.
     */
    private void showList(List<ShopData> data) {
        this.data = data;
        if (adapter == null) {
            adapter = new ShoppingCartAdapter(getContext(), data, editFalge);
            adapter.setShopcartInterface(this);
            adapter.setSelectIcon_true(selectIcon_true, selectIcon_false);
            // priceColor holds a resource id, but the adapter expects the colour itself.
            adapter.setPriceColor(getResources().getColor(priceColor));
            shop_recycleview.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    public void initProductData(List<ShopData> data, int imgSize) {
        showList(data);
        tv_edit.setVisibility(View.VISIBLE);
        // Applies the current mode again, because initRecommedData may have forced settle mode and
        // hidden the bar.
        setEditFalge(editFalge);
        // imgSize fills the count shown on the settle button.
        tv_settle.setText(getString(R.string.settle_num, imgSize));
    }

    @Override
    public void initRecommedData(List<ShopData> data) {
        showList(data);
        // Forces settle mode, then hides both the edit switch and the settle bar for these rows.
        setEditFalge(true);
        tv_edit.setVisibility(View.GONE);
        ll_settle.setVisibility(View.GONE);
    }

    @Override
    public void showSummary(ShopCartBean.Summary summary, boolean allChecked) {
        this.allChecked = allChecked;
        iv_check_all.setImageResource(allChecked ? selectIcon_true : selectIcon_false);
        // A null summary shows 0 and no discount. Otherwise discount is beforeAmount minus amount,
        // e.g. 150 and 120 give 30; a result of 0 or less hides the label.
        double amount = summary == null ? 0 : summary.getAmount();
        double discount = summary == null ? 0 : summary.getBeforeAmount() - summary.getAmount();
        tv_total.setText(UiUtils.getMoney(getContext(), amount));
        tv_discount.setText(getString(R.string.cart_discount, UiUtils.getMoneyDouble(discount)));
        tv_discount.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void guessYouLike(RecommendProductBean bean) {
        // Only visibility changes here: the title and the pager show just when the list has at
        // least one item.
        boolean show = bean != null && bean.data != null && bean.data.dataList != null && bean.data.dataList.size() > 0;
        tv_guess_like.setVisibility(show ? View.VISIBLE : View.GONE);
        guess_like_recycleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showPropertyWindow(PropertyBean property) {
        popwindow = new PropertyWindow(getActivity(), property);
        // Only confirm is acted on; the add and buy callbacks do nothing in the cart.
        popwindow.setType(PropertyWindow.TYPE_CONFIRM_ADD_SUB);
        popwindow.setCallBack(new PropertyWindow.PropertyCallBack() {
            @Override
            public void addCart(PropertyBean property, int num) {
            }

            @Override
            public void buyNow(PropertyBean property, int num) {
            }

            @Override
            public void confirm(PropertyBean property, int num) {
                // The quantity picked in the window replaces the one in the cart.
                mPressenter.editNum(property.mpId + "", num);
            }
        });
        popwindow.showButton();
    }

    @Override
    public void changeGif(final ShopCartBean.Promotion promotion, int type, ShopCartBean.GiftProductList gift, boolean isSuit) {
        gifWindow = new ChangeGifWindow(getContext(), gift, promotion, isSuit, type);
        gifWindow.setmChangeGifCallBack(new ChangeGifWindow.ChangeGifCallBack() {
            @Override
            public void updateGif(String productId) {
                // The promotion id comes from the row, the product id from the picker.
                mPressenter.UpdateGift(promotion.getPromotionId(), productId);
            }

            @Override
            public void windowdismiss() {
            }
        });
        gifWindow.showAtLocation(man_relativelayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void checkProduct(ShopCartBean.ProductList product, boolean checked) {
        mPressenter.check(product.getMpId() + "", checked);
    }

    @Override
    public void checkMerchant(ShopCartBean.MerchantList merchant, boolean checked) {
        // Sends all of the merchant's product ids, checked or not, so the whole merchant takes the
        // new state; products 11 and 12 of merchant A give "11,12".
        mPressenter.check(ids(merchant.merchantId, false), checked);
    }

    @Override
    public void editNum(ShopCartBean.ProductList product, int num) {
        mPressenter.editNum(product.getMpId() + "", num);
    }

    @Override
    public void showProperty(ShopCartBean.ProductList product) {
        PropertyBean property = new PropertyBean();
        property.mpId = product.getMpId();
        property.name = product.getName();
        property.picUrl = product.getPicUrl();
        property.price = product.getPrice();
        property.stockNum = product.getStockNum();
        property.num = product.getNum();
        showPropertyWindow(property);
    }

    @Override
    public void cleanFailure() {
        StringBuilder mpIds = new StringBuilder();
        // Joins the ids of all failure rows, e.g. rows 31 and 32 give "31,32".
        for (ShopData row : data) {
            if (row.itemType == ShopData.TYPE_FAILURE) {
                mpIds.append(mpIds.length() > 0 ? "," : "").append(row.getProductList().getMpId());
            }
        }
        mPressenter.delete(mpIds.toString());
    }

    /** The ids of the cart's products (of one merchant, or all when merchantId is null), only the checked ones if asked. */
    private String ids(String merchantId, boolean checkedOnly) {
        // Only TYPE_PRODUCT rows count, never failure rows. With 11 (checked) and 12 of merchant A
        // and 21 (checked) of B, ids(null, true) is "11,21" and ids("A", false) is "11,12".
        StringBuilder mpIds = new StringBuilder();
        for (ShopData row : data) {
            ShopCartBean.ProductList p = row.getProductList();
            // getProductList is null for head rows, but p is read only after the type test passes.
            if (row.itemType == ShopData.TYPE_PRODUCT && (merchantId == null || merchantId.equals(row.merchant.merchantId))
                    && (!checkedOnly || p.getChecked() == 1)) {
                mpIds.append(mpIds.length() > 0 ? "," : "").append(p.getMpId());
            }
        }
        return mpIds.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Computed before the branches, so the delete dialog's callback keeps the selection made
        // at this click.
        final String checked = ids(null, true);
        if (id == R.id.iv_shopcart_back) {
            getActivity().finish();
        } else if (id == R.id.tv_shopcart_edit) {
            setEditFalge(!editFalge);
        } else if (id == R.id.iv_shopcart_check_all) {
            // Sends every product id with the opposite of the state from the last summary.
            mPressenter.check(ids(null, false), !allChecked);
        } else if (checked.isEmpty()) {
            // Back, edit and check-all are tested first, so only settle, delete, favourite and
            // share need at least one checked product.
            ToastUtils.showShort(getString(R.string.choose_product_first));
        } else if (id == R.id.tv_shopcart_settle) {
            settle();
        } else if (id == R.id.btn_shopcart_delete) {
            CustomDialog dialog = new CustomDialog(getContext(), getString(R.string.delete_checked_products));
            // Deletion waits for the dialog's confirmation, then sends the ids captured at the
            // click.
            dialog.SetCustomDialogCallBack(() -> mPressenter.delete(checked));
            dialog.show();
        } else if (id == R.id.btn_shopcart_move_attention) {
            // Without a stored token the login screen opens and nothing is moved.
            if (StringUtils.isEmpty(OdyApplication.getValueByKey("token", null))) {
                JumpUtils.ToActivity("login");
            } else {
                mPressenter.moveToFavorite(checked);
            }
        } else if (id == R.id.btn_shopcart_share) {
            // Shares the checked product names, one per line, as plain text through the system
            // chooser.
            StringBuilder names = new StringBuilder();
            for (ShopData row : data) {
                if (row.itemType == ShopData.TYPE_PRODUCT && row.getProductList().getChecked() == 1) {
                    names.append(row.getProductList().getName()).append('\n');
                }
            }
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, names.toString()), getString(R.string.share)));
        }
    }

    /** The checked products of one merchant go to the order; of several, the merchant is chosen first. */
    private void settle() {
        // Without a stored token the login screen opens and nothing is settled.
        if (StringUtils.isEmpty(OdyApplication.getValueByKey("token", null))) {
            JumpUtils.ToActivity("login");
            return;
        }
        // LinkedHashMap keeps merchants in the order of their first checked product. For merchant
        // A with 2 at 10 and 1 at 5, the group gets num 3 and amount 25.
        Map<String, SeparateBean.CheckoutGroup> groups = new LinkedHashMap<>();
        for (ShopData row : data) {
            ShopCartBean.ProductList p = row.getProductList();
            if (row.itemType == ShopData.TYPE_PRODUCT && p.getChecked() == 1) {
                SeparateBean.CheckoutGroup g = groups.get(row.merchant.merchantId);
                if (g == null) {
                    g = new SeparateBean.CheckoutGroup();
                    g.merchantId = row.merchant.merchantId;
                    g.merchantName = row.merchant.merchantName;
                    groups.put(g.merchantId, g);
                }
                g.num += p.getNum();
                g.amount += p.getPrice() * p.getNum();
            }
        }
        // With several merchants, a popup lists the groups and each of its rows settles one
        // merchant.
        if (groups.size() > 1) {
            SeparateBean bean = new SeparateBean();
            bean.data = new SeparateBean.Data();
            bean.data.checkoutGroups = new ArrayList<>(groups.values());
            new DisasseblePopupWindow(getContext(), bean).showAtLocation(man_relativelayout, Gravity.BOTTOM, 0, 0);
            return;
        }
        // onClick calls settle only when some product is checked, so exactly one group is left
        // here, and its key is the merchant to confirm.
        Bundle bundle = new Bundle();
        bundle.putInt("oldFlag", 2);
        bundle.putString("merchantId", groups.keySet().iterator().next());
        bundle.putString("businessType", BUSINESS_TYPE);
        JumpUtils.ToActivity("orderConfirm", bundle);
    }
}
