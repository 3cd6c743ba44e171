package com.garlavio.haihang.bazaar.message;

import android.content.Context;
import android.view.View;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.p2p.base.BaseActivity;

/**
 * Route target for the trade message list; every lifecycle hook is empty and bindLayout returns 0,
 * so opening it shows no layout of its own.
 */
@RouterMap("activity://trademessagelist")
public class TradeInfoActivity  extends BaseActivity{

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initPresenter() {

    }
}
