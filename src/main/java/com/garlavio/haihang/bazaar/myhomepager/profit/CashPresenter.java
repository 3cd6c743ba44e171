/*
 * Declares the withdrawal screen's five requests. None returns a value; each answer comes back to
 * the screen through CashView.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

/**
 * Requests of the withdrawal screen; the answers come back through CashView.
 */
public interface CashPresenter {
    void getUsableAmount();

    void getRegulation();

    void getBankCardList();

    void getWithdrawFee(String amount);

    void applyWithdraw(String amount, String bankCardId);
}
