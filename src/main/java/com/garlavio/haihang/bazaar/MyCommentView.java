/*
 * Callback through which the comment presenter hands a page of comments to the screen, alongside
 * BaseView's loading hooks.
 */
package com.garlavio.haihang.bazaar;

import com.garlavio.haihang.bazaar.bean.MyCommentBean;
import com.garlavio.p2p.base.BaseView;

/**
 * 功能：我的评论界面
 **/

public interface MyCommentView extends BaseView {

    void initMyComment(MyCommentBean bean);
}
