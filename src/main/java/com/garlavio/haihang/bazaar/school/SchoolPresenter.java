/*
 * Calls a school screen makes on its presenter: fetch share info, collect by id.
 */
package com.garlavio.haihang.bazaar.school;

public interface SchoolPresenter {
    //获取分享内容
    void getShareInfo(String id);

    //收藏
    void collect(String id);
}
