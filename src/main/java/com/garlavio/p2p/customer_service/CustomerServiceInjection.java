/*
 * Static holder for the app's CustomerService implementation: initCustomerService stores it and
 * provideCustomerService returns it, or null if nothing was stored.
 */
package com.garlavio.p2p.customer_service;

public class CustomerServiceInjection {

    private static CustomerService sCustomerService;

    public static void initCustomerService(CustomerService customerService) {
        sCustomerService = customerService;
    }

    public static CustomerService provideCustomerService() {
        return sCustomerService;
    }

}
