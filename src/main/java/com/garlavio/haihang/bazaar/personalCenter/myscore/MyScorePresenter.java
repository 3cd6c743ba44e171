/*
 * Declares the two requests the points screen makes: the account summary and a paged, filtered
 * change list.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

public interface MyScorePresenter {

    void getAccountScore();

    void getScoreList(int pageSize, int pageNo, int pointStatus);
}
