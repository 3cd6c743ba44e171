/*
 * Shows the cart fragment on a screen of its own by putting it into fl_shopcart in initPresenter.
 * Here the fragment shows its back arrow, which finishes this activity.
 */
package com.garlavio.p2p.shopcart;

import android.content.Context;
import android.view.View;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;

/**
 * The cart as a screen of its own: it holds the cart fragment, set up before it is added.
 */
public class ShoppingCartActivity extends BaseActivity {
    /**
     * Created along with the activity, so setters such as setVERSION can run before initPresenter
     * commits it.
     */
    public ShoppingCartFragment fragment = new ShoppingCartFragment();

    @Override
    public int bindLayout() {
        return R.layout.activity_shopcart;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initPresenter() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_shopcart, fragment).commit();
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
}
