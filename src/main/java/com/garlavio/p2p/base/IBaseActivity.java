/*
 * Declares the hooks an implementer supplies: a layout resource id from bindLayout, view setup in
 * initView, work in doBusiness, plus resume, destroy and a foreground check.
 */
package com.garlavio.p2p.base;

import android.content.Context;
import android.view.View;

public interface IBaseActivity {

    /**
     * 设置布局
     * @return
     */
    public abstract int bindLayout();


    /**
     * 初始化控件
     */
    public abstract void initView(View view);



    /**
     * 业务操作
     */
    public abstract void doBusiness(Context mContext);

    public abstract void resume();

    public abstract void destroy();

    /**
     * app是否在前台
     * @return
     */
    boolean isAppOnForeground();
}
