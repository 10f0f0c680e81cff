// Stand-in for Google Play Billing's BillingResult: the store's response code.
package com.android.billingclient.api;

public class i {

    private final int responseCode;

    i(int responseCode) {
        this.responseCode = responseCode;
    }

    /** 0 OK, 1 user canceled, 8 item not owned. */
    public int b() {
        return responseCode;
    }
}
