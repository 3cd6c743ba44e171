/*
 * Request behind SubShopActivity: one page of a distributor's sub-shops, optionally filtered by
 * search text.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

public interface SubShopPresenter {
    void querySubList(int level, String queryCondition, String distributorId, int pageNo, int PAGE_SIZE);
}
