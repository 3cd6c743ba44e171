/*
 * Hosts a product page as three fragments in a ViewPager under three tab labels, with a bottom
 * bar. A subclass must hand over the three fragments through the setters before initView, which
 * gives each one the mpId argument, wires the pager and the tabs, and registers one click handler
 * for tabs and buttons. Tab colour follows the pager's current page through selectTab. The stock,
 * cart-count and collect methods are public so callers can update the bar.
 */
package com.garlavio.p2p.productdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.productdetail.productdetail.frangment.ProductDetailWebFragment;
import com.garlavio.p2p.productdetail.productdetail.frangment.productappraise.ProductCommendFragment;
import com.garlavio.p2p.productdetail.productdetail.frangment.productdetail.ProductFragment;
import com.garlavio.p2p.productdetail.views.ProductMenu;
import com.garlavio.p2p.produtdetail.R;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;

/**
 * The product page of the extra "mpId": three tabs (product, details, comments) over a pager and
 * a bar to open the cart, add to the cart and buy now. The subclass names the layout and gives the
 * three tab fragments before initView.
 */
public abstract class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the Intent in initView; if the extra is missing it stays null and is passed as null
     * to every page.
     */
    public String mpid;
    public ProductFragment detailfragmen;
    public ProductDetailWebFragment webFragment;
    public ProductCommendFragment appariseFragment;
    /** The placeholder of the product's pictures. */
    public int defaultImg = R.drawable.logo;
    protected LinearLayout layout_addshopping, layout_bayNow;
    protected TextView tvBuyItNow;
    private TextView tv_cart_num;
    private TextView[] tabs;
    private ViewPager viewPager;
    /**
     * Colour resource of the selected tab; the other tabs always use textColor3.
     */
    private int color = R.color.theme_color;

    public void setDeatailFragment(ProductFragment fragment) {
        detailfragmen = fragment;
    }

    public void setWebFragment(ProductDetailWebFragment fragment) {
        webFragment = fragment;
    }

    public void setAppariseFragment(ProductCommendFragment fragment) {
        appariseFragment = fragment;
    }

    /** The colour of the chosen tab. */
    public void setColor(int colorRes) {
        // Needs initView to have run first, because it reads the pager to recolour the current tab
        // at once.
        color = colorRes;
        selectTab(viewPager.getCurrentItem());
    }

    public void setDefaultImg(int drawable) {
        defaultImg = drawable;
    }

    @Override
    public void initView(View view) {
        mpid = getIntent().getStringExtra("mpId");
        // This order fixes the page order: 0 product, 1 details, 2 comments, matching the tabs
        // array below. All three fragments must have been set, or setArguments fails on null.
        final Fragment[] pages = {detailfragmen, webFragment, appariseFragment};
        for (Fragment page : pages) {
            Bundle args = new Bundle();
            args.putString("mpId", mpid);
            // Arguments are set before the pager adds the fragments, since a fragment's arguments
            // can only be set before it is added.
            page.setArguments(args);
        }
        tabs = new TextView[]{(TextView) view.findViewById(R.id.tv_tab_product), (TextView) view.findViewById(R.id.tv_tab_detail), (TextView) view.findViewById(R.id.tv_tab_appraise)};
        viewPager = (ViewPager) view.findViewById(R.id.vp_product);
        // With three pages, a limit of 2 keeps every page alive, so switching tabs never rebuilds
        // a fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Always returns the same instances; FragmentPagerAdapter asks only when it holds
                // no fragment for that position.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colours in step with swipes as well as taps.
                selectTab(position);
            }
        });
        layout_addshopping = (LinearLayout) view.findViewById(R.id.layout_addshopping);
        layout_bayNow = (LinearLayout) view.findViewById(R.id.layout_bayNow);
        tvBuyItNow = (TextView) view.findViewById(R.id.tvBuyItNow);
        tv_cart_num = (TextView) view.findViewById(R.id.tv_cart_num);
        // One listener serves all of these; onClick tells tabs apart by view and the rest by id.
        for (View v : new View[]{tabs[0], tabs[1], tabs[2], layout_addshopping, layout_bayNow,
                view.findViewById(R.id.iv_product_back), view.findViewById(R.id.iv_product_more), view.findViewById(R.id.layout_cart)}) {
            v.setOnClickListener(this);
        }
        // Paints the starting state, because onPageSelected is not called for the first page.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Resolved through ContextCompat each time, so color must be a colour resource id, not
            // a colour value.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? color : R.color.textColor3));
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tab tap only moves the pager; the colour change follows from onPageSelected.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                viewPager.setCurrentItem(i);
            }
        }
        if (id == R.id.iv_product_back) {
            finish();
        } else if (id == R.id.iv_product_more) {
            new ProductMenu(this).showPopupWindow(v);
        } else if (id == R.id.layout_cart) {
            JumpUtils.ToActivity("shoppingCart");
        } else if (id == R.id.layout_addshopping || id == R.id.layout_bayNow) {
            // Both bar actions open the detail fragment's property chooser; which button was
            // pressed is not passed on.
            detailfragmen.showProperty();
        }
    }

    public void showCartNum(int num) {
        // Formatting and visibility of the badge are left to UiUtils.
        UiUtils.setCareNum(num, tv_cart_num);
    }

    /** The answer to collect (type 1) or uncollect (type 0). */
    public void collectChecked(boolean checked, int type) {
        // If checked is false, operate_failed is always shown; otherwise type 1 gives
        // collect_success, and any other type, not only 0, gives collect_cancel.
        ToastUtils.showShort(getString(!checked ? R.string.operate_failed : type == 1 ? R.string.collect_success : R.string.collect_cancel));
    }

    /** Whether the product is among the user's favourites; the collect button is the subclass's. */
    public void setIfCollect(boolean isCollect) {
    }

    /** The product can be bought: add-to-cart and buy-now shown. */
    public void sokNumToNull() {
        // Undoes sokNumNull: shows add-to-cart again, restores the buy-now text and re-enables the
        // button.
        layout_addshopping.setVisibility(View.VISIBLE);
        tvBuyItNow.setText(getString(R.string.nowBuy));
        layout_bayNow.setEnabled(true);
    }

    /** The product cannot be bought: 0 sold out, otherwise off sale. */
    public void sokNumNull(int productnul) {
        layout_addshopping.setVisibility(View.GONE);
        // For example, productnul 0 shows sold_out, while 1 or -1 shows off_sale.
        tvBuyItNow.setText(getString(productnul == 0 ? R.string.sold_out : R.string.off_sale));
        // A disabled view fires no clicks, so the property chooser cannot open from this button.
        layout_bayNow.setEnabled(false);
    }
}
