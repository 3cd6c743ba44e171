/*
 * Declares the single request for one page of comments by status.
 */
package com.garlavio.haihang.bazaar;

/**
 * 功能：我的评论业务层
 **/

public interface MyCommentPresent {

    void getComment(int type,int Pos);
}
