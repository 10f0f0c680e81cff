// Stand-in for Google Play Billing's QueryPurchasesParams.
package com.android.billingclient.api;

public class q {

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        /** The stand-in sells only in-app products. */
        public Builder b(String productType) {
            return this;
        }

        public q a() {
            return new q();
        }
    }
}
