/*
 * Shows a product's HTML description in a WebView under a title. The description may arrive before
 * or after the view exists: setDescription always stores the HTML, and initView replays the stored
 * HTML once the WebView has been found.
 */
package com.garlavio.p2p.productdetail.productdetail.frangment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.produtdetail.R;

/**
 * The details tab of the product page: the product's description page.
 */
public class ProductDetailWebFragment extends BaseFragment {
    private WebView web_detail;
    private TextView tv_web_title;
    /**
     * Last HTML given; it lets a setDescription call made before initView take effect later.
     */
    private String description;

    @Override
    public int bindLayout() {
        return R.layout.produtdetail_web_fragment;
    }

    @Override
    public void initView(View view) {
        web_detail = (WebView) view.findViewById(R.id.web_detail);
        tv_web_title = (TextView) view.findViewById(R.id.tv_web_title);
        // Replays a description that arrived before the view was built; with none stored, the
        // WebView stays empty.
        if (description != null) {
            setDescription(description);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
    }

    public void setThemeColor(int colorRes) {
        // Needs initView to have run, since tv_web_title is only found there.
        tv_web_title.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Shows the description (HTML), now or once the view is there. */
    public void setDescription(String html) {
        description = html;
        if (web_detail != null) {
            // Loads the string as text/html decoded as UTF-8, with no base URL, so the stored text
            // is rendered directly rather than fetched.
            web_detail.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
