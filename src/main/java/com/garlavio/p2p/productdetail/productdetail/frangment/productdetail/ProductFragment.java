/*
 * Builds the product tab of the product page and drives its ProductPresenter. doBusiness starts
 * the product, promotion, first-comment and (when logged in) collect-state requests at the same
 * time, so their answers may arrive in any order. The product answer stores product and only then
 * asks for the live price. The price answer sets stock, tells the host ProductDetailActivity
 * whether the product can be bought, and rebuilds the spec window. The window's callbacks turn
 * into add-to-cart or buy-now, and collect and cart-count results are passed up to the host
 * activity.
 */
package com.garlavio.p2p.productdetail.productdetail.frangment.productdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.produtdeatail.ProductCommentPresenterImpl;
import com.garlavio.haihang.bazaar.produtdeatail.ProductCommentView;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.productdetail.ProductDetailActivity;
import com.garlavio.p2p.productdetail.productdetail.bean.CurrentProductCostBean;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductInfoBean;
import com.garlavio.p2p.productdetail.productdetail.bean.PromotionBean;
import com.garlavio.p2p.productdetail.productdetail.bean.RecommendAdapterBean;
import com.garlavio.p2p.produtdetail.R;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.basepopupwindow.PropertyBean;
import com.garlavio.p2p.views.basepopupwindow.PropertyWindow;

import java.util.List;

/**
 * The product tab of the product page: picture, name, live price and stock, promotions, the store,
 * the comments in short and recommended products. Its spec window adds to the cart or buys now.
 * The top part is the layout setTopPage names (set before initView).
 */
public class ProductFragment extends BaseFragment implements ProductView, ProductCommentView, View.OnClickListener, PropertyWindow.PropertyCallBack {
    /**
     * Product id read from the arguments in initView; every request this fragment makes uses it.
     */
    public String MP_ID;
    /** 1 while the login screen opened by a collect tap is showing: the collect follows on return. */
    public int LoGonType;
    /**
     * Null until getAllData runs. getCurrentPrice, addCart and buyNow read product.name, picUrl
     * and merchantId from it.
     */
    public ProductInfoBean.Data product;
    public PropertyWindow propertywindow;
    public TextView text_recommend;
    public View img_ilike, layout_toadresses, produt_pingjia;
    protected ProductPresenter presenter;
    /**
     * Both layouts are read at inflate time: topPage in initView and commendTheme in
     * setCommendData, so they must be set before those run.
     */
    private int topPage = R.layout.produtdetail_top, commendTheme = R.layout.produtdetail_ratingbar;
    private ImageView iv_product_pic;
    private TextView tv_product_name, tv_product_price, tv_product_stock, tv_merchant, tv_commend_title, tv_good_rate, tv_commend_content;
    private LinearLayout ll_promotion, ll_commend_rating;
    private RecyclerView rv_recommend;

    public void setTopPage(int layout) {
        topPage = layout;
    }

    @Override
    public int bindLayout() {
        return R.layout.produtdetail_fragment;
    }

    @Override
    public void initView(View view) {
        MP_ID = getArguments().getString("mpId");
        // The chosen top layout is attached inside fl_top_page before the views below are looked
        // up, so those views may live in either layout.
        LayoutInflater.from(getContext()).inflate(topPage, (ViewGroup) view.findViewById(R.id.fl_top_page), true);
        iv_product_pic = (ImageView) view.findViewById(R.id.iv_product_pic);
        tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        tv_product_price = (TextView) view.findViewById(R.id.tv_product_price);
        tv_product_stock = (TextView) view.findViewById(R.id.tv_product_stock);
        ll_promotion = (LinearLayout) view.findViewById(R.id.ll_promotion);
        layout_toadresses = view.findViewById(R.id.layout_toadresses);
        tv_merchant = (TextView) view.findViewById(R.id.tv_merchant);
        produt_pingjia = view.findViewById(R.id.produt_pingjia);
        tv_commend_title = (TextView) view.findViewById(R.id.tv_commend_title);
        tv_good_rate = (TextView) view.findViewById(R.id.tv_good_rate);
        tv_commend_content = (TextView) view.findViewById(R.id.tv_commend_content);
        ll_commend_rating = (LinearLayout) view.findViewById(R.id.ll_commend_rating);
        img_ilike = view.findViewById(R.id.img_ilike);
        text_recommend = (TextView) view.findViewById(R.id.text_recommend);
        rv_recommend = (RecyclerView) view.findViewById(R.id.rv_recommend);
        // Recommended products scroll horizontally.
        rv_recommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        produt_pingjia.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        // doBusiness and onResume both call presenter, so it must exist before either runs.
        presenter = new ProductPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context context) {
        presenter.getProduct(MP_ID);
        presenter.getPromotion(MP_ID);
        // Asks only for page 1 with a single comment, which is all the summary shows.
        new ProductCommentPresenterImpl(this).getCommendData(MP_ID, "0", 1, 1);
        // The collect state is only asked for when a token exists; otherwise the host keeps its
        // default.
        if (isLogin()) {
            presenter.isCollect(MP_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart count on every resume, so changes made on other screens show on
        // return.
        presenter.getCartNum();
        // Completes a collect tap that first had to open login: the flag is cleared before
        // collect(), so the collect runs only once per tap.
        if (LoGonType == 1 && isLogin()) {
            LoGonType = 0;
            collect();
        }
    }

    private static boolean isLogin() {
        // Logged in means a non-empty "token" is stored.
        return !StringUtils.isEmpty(OdyApplication.getValueByKey("token", null));
    }

    private ProductDetailActivity page() {
        // The fragment must be hosted by ProductDetailActivity, or this cast throws
        // ClassCastException.
        return (ProductDetailActivity) getActivity();
    }

    public void setTextcolor(int colorRes) {
        tv_product_price.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** The colour of the promotion labels and the good rate. */
    public void setTextThemeColor(int colorRes) {
        tv_good_rate.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        // Recolours the promotion labels already shown. Each child must be a TextView, which holds
        // as long as only showPromotions adds to ll_promotion.
        for (int i = 0; i < ll_promotion.getChildCount(); i++) {
            ((TextView) ll_promotion.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    /** The layout of the comment's stars: a RatingBar with the id rating_bar. */
    public void setCommendThemeResource(int layout) {
        commendTheme = layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.produt_pingjia) {
            Bundle bundle = new Bundle();
            bundle.putString("mpId", MP_ID);
            JumpUtils.ToActivity("activity_show_all_comment", bundle);
        }
    }

    @Override
    public void backGetAllDataToJson(String response, int productTyoe) {
    }

    @Override
    public void getAllData(ProductInfoBean productinfobaan, int productType) {
        // The presenter has already checked that data is non-empty, so the first element exists.
        product = productinfobaan.data.get(0);
        tv_product_name.setText(product.name);
        tv_product_price.setText(UiUtils.getMoney(getContext(), product.price));
        tv_merchant.setText(product.merchantName);
        GlideUtil.display(getContext(), product.picUrl).placeholder(page().defaultImg).into(iv_product_pic);
        // If the details tab has no view yet, setDescription stores the HTML until it does.
        page().webFragment.setDescription(product.description);
        // The price is requested only after product is stored, because its answer reads
        // product.name and product.picUrl.
        presenter.getCurrentPrice(MP_ID);
    }

    @Override
    public void productMissing() {
        // Passes 1 to the host for a missing product; getCurrentPrice passes 0 when stock is zero
        // or less.
        page().sokNumNull(1);
    }

    @Override
    public void getCurrentPrice(CurrentProductCostBean costBook) {
        // The presenter forwards only answers whose plist is non-empty.
        CurrentProductCostBean.CurrentPrice price = costBook.data.plist.get(0);
        // The live availablePrice replaces the price shown from the product answer.
        tv_product_price.setText(UiUtils.getMoney(getContext(), price.availablePrice));
        tv_product_stock.setText(getString(R.string.property_stock, price.stockNum));
        // Stock above zero lets the host enable buying; zero or negative stock disables it.
        if (price.stockNum > 0) {
            page().sokNumToNull();
        } else {
            page().sokNumNull(0);
        }
        // The spec window is rebuilt from the live price and stock plus the stored name and
        // picture, each time a price answer arrives.
        PropertyBean property = new PropertyBean();
        property.mpId = price.mpId;
        property.name = product.name;
        property.picUrl = product.picUrl;
        property.price = price.availablePrice;
        property.stockNum = price.stockNum;
        SerialProducts(property);
    }

    /** The product's spec window, for add-to-cart and buy-now. */
    public void SerialProducts(PropertyBean propertyBean) {
        propertywindow = new PropertyWindow(getActivity(), propertyBean);
        propertywindow.setCallBack(this);
    }

    /** Opens the spec window once the price is known. */
    public void showProperty() {
        // propertywindow stays null until the first price answer, so taps before then do nothing.
        if (propertywindow != null) {
            propertywindow.showButton();
        }
    }

    @Override
    public void showPromotions(List<PromotionBean.Data.PromotionInfo.Promotions> promotions) {
        // Clears the old labels so a repeated answer replaces them instead of adding to them.
        ll_promotion.removeAllViews();
        for (final PromotionBean.Data.PromotionInfo.Promotions p : promotions) {
            TextView tv = new TextView(getContext());
            tv.setText(p.description);
            // New labels copy the good-rate colour, so setTextThemeColor called before the answer
            // still applies to them.
            tv.setTextColor(tv_good_rate.getCurrentTextColor());
            ll_promotion.addView(tv);
        }
    }

    @Override
    public void getCommendData(ProductComment response) {
        if (response.data != null && response.data.mpcList != null && response.data.mpcList.listObj != null) {
            // Only the newest comment's rate is used for the stars.
            setCommendData(response.data.mpcList, response.data.goodRate, response.data.mpcList.listObj.get(0).rate);
        }
    }

    /** The comment count, the good rate and the latest comment with its stars (mark). */
    public void setCommendData(ProductComment.Data.MpcList mpcList, String rate, Integer mark) {
        tv_commend_title.setText(getString(R.string.product_commend_num, mpcList.total));
        tv_good_rate.setText(getString(R.string.good_rate, rate));
        tv_commend_content.setText(mpcList.listObj.get(0).content);
        // Emptied first so a second answer does not stack a second set of stars.
        ll_commend_rating.removeAllViews();
        // With attachToRoot true, inflate returns ll_commend_rating itself, so the lookup below
        // searches the newly attached star layout.
        View stars = LayoutInflater.from(getContext()).inflate(commendTheme, ll_commend_rating, true);
        ((RatingBar) stars.findViewById(R.id.rating_bar)).setRating(mark);
    }

    /** The recommended products; none hides the list. */
    public void guessYouLike(RecommendAdapterBean bean) {
        // A null bean, a null list or an empty list all hide the section.
        boolean show = bean != null && bean.datas != null && bean.datas.size() > 0;
        text_recommend.setVisibility(show ? View.VISIBLE : View.GONE);
        rv_recommend.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            rv_recommend.setAdapter(new RecommendAdapter(getContext(), bean.datas));
        }
    }

    public void collect() {
        // Type 1 collects; the answer comes back through collectChecked.
        presenter.collect(MP_ID, 1);
    }

    public void isNotcollect() {
        // Type 0 uncollects.
        presenter.collect(MP_ID, 0);
    }

    @Override
    public void setIfCollect(boolean isCollect) {
        page().setIfCollect(isCollect);
    }

    @Override
    public void collectChecked(boolean checked, int type) {
        page().collectChecked(checked, type);
    }

    @Override
    public void addCartSuccess() {
        ToastUtils.showShort(getString(R.string.add_cart_success));
        // Refreshes the cart count after a successful add.
        presenter.getCartNum();
    }

    @Override
    public void showCartNum(int num) {
        page().showCartNum(num);
    }

    @Override
    public void addCart(PropertyBean property, int num) {
        // Adds the product by MP_ID; the property argument is not used, only num from the window.
        presenter.addToCart(MP_ID, num, product.merchantId);
    }

    @Override
    public void buyNow(PropertyBean property, int num) {
        // Buy-now needs a login. Without a token it opens login and drops the purchase, and the
        // user has to tap again.
        if (!isLogin()) {
            JumpUtils.ToActivity("login");
            return;
        }
        Bundle bundle = new Bundle();
        // oldFlag 1 and the product, quantity and merchant are passed to the order confirmation
        // screen unchanged.
        bundle.putInt("oldFlag", 1);
        bundle.putString("mpId", MP_ID);
        bundle.putInt("num", num);
        bundle.putString("merchantId", product.merchantId);
        JumpUtils.ToActivity("orderConfirm", bundle);
    }

    @Override
    public void confirm(PropertyBean property, int num) {
        // The window's confirm button behaves the same as add-to-cart.
        addCart(property, num);
    }

    /**
     * Static, so rows hold no reference to the fragment; a tap opens the tapped product's own
     * page.
     */
    static class RecommendAdapter extends BaseRecyclerViewAdapter<RecommendAdapterBean.RecommendData> {
        RecommendAdapter(Context context, List<RecommendAdapterBean.RecommendData> list) {
            super(context, list);
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            return new Holder(mInflater.inflate(R.layout.produtdetail_item_recommend, parent, false));
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            Holder h = (Holder) holder;
            final RecommendAdapterBean.RecommendData d = mDatas.get(position);
            GlideUtil.display(mContext, h.iv_recommend, d.produtImgUrl);
            h.tv_recommend_name.setText(d.produtName);
            // Shows the promotion price only when it is above zero.
            h.tv_recommend_price.setText(UiUtils.getMoney(mContext, d.promotionPrice > 0 ? d.promotionPrice : d.produtPrice));
            h.itemView.setOnClickListener(v -> JumpUtils.toProductDetailPage(d.mpId + ""));
        }

        static class Holder extends BaseRecyclerViewHolder {
            ImageView iv_recommend;
            TextView tv_recommend_name, tv_recommend_price;

            Holder(View v) {
                super(v);
                iv_recommend = (ImageView) v.findViewById(R.id.iv_recommend);
                tv_recommend_name = (TextView) v.findViewById(R.id.tv_recommend_name);
                tv_recommend_price = (TextView) v.findViewById(R.id.tv_recommend_price);
            }
        }
    }
}
