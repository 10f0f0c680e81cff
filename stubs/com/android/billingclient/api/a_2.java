// Stand-in for Google Play Billing's AcknowledgePurchaseParams: the purchase's token.
package com.android.billingclient.api;

public class a_2 {

    final String purchaseToken;

    private a_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {

        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Unlike the library, builds without a purchase token.
         */
        public a_2 a() {
            return new a_2(purchaseToken);
        }
    }
}
