/*
 * Requests behind PartnerFragment: level counts, and one page of distributors filtered by optional
 * search text.
 */
package com.garlavio.haihang.bazaar.myhomepager.partner;

public interface PartnerPresenter {
    void subStatistics(int level);

    void distributorList(int level, String queryCondition, int pageNo, int PAGE_SIZE);
}
