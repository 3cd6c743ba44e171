package com.garlavio.haihang.bazaar.myhomepager.collect;

import com.garlavio.p2p.base.BaseView;

/**
 * View side of the history screen; receives the loaded data to show.
 */
public interface HistoryView extends BaseView {
    /**
     * 页面化数据
     */
    void initData(HistoryBean historyBean);

    /**
     * Called after a successful delete: reloads from page 1.
     */
    void refresh();
}
