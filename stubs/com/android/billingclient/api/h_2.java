// Stand-in for Google Play Billing's BillingFlowParams: the product to buy.
package com.android.billingclient.api;

import java.util.List;

public class h_2 {

    final List<b_2> products;

    private h_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        /**
         * Unlike the library, accepts an empty product list.
         */
        public h_2 a() {
            return new h_2(products);
        }
    }

    public static class b_2 {

        final l productDetails;

        private b_2(l productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {

            private l productDetails;

            public Builder b(l productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /**
             * Unlike the library, accepts a missing ProductDetails.
             */
            public b_2 a() {
                return new b_2(productDetails);
            }
        }
    }
}
