// Stand-in for Google Play Billing's ConsumeParams: the purchase's token.
package com.android.billingclient.api;

public class j {

    final String purchaseToken;

    private j(String purchaseToken) {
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
        public j a() {
            return new j(purchaseToken);
        }
    }
}
