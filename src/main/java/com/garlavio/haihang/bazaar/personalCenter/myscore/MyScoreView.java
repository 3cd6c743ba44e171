/*
 * Declares the callbacks through which MyScorePresenterImpl delivers the summary and list data.
 */
package com.garlavio.haihang.bazaar.personalCenter.myscore;

import java.util.List;

/**
 * 我的积分
 */

public interface MyScoreView {
    void setAccountScore(AccountScoreBean.Data data);

    void setSocreListData(List<MyScoreListBean.Data.ScoreData> data);
}
