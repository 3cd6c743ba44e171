package com.garlavio.p2p.pay.payMode.payOnline;

/**
 * The old pay screen (route "pay"): the cashier does its job.
 */
public class PayOnlineActivity extends CashierStandActivity {
}
