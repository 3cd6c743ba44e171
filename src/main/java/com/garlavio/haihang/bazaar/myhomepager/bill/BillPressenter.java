package com.garlavio.haihang.bazaar.myhomepager.bill;

/**
 * Requests one page of bills, the user's own or to-seller, between start and end time strings.
 */
public interface BillPressenter {

    void getBillData(int pageNo, String start, String end);

    void getBillToSellerData(int pageNo, String start, String end);

}
