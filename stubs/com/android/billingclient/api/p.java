// Stand-in for Google Play Billing's QueryProductDetailsParams: the products asked for.
package com.android.billingclient.api;

import java.util.List;

public class p {

    final List<b_2> products;

    private p(List<b_2> products) {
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
         * Unlike the library, accepts a null or empty product list.
         */
        public p a() {
            return new p(products);
        }
    }

    public static class b_2 {

        final String productId;

        private b_2(String productId) {
            this.productId = productId;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {

            private String productId;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /** The stand-in sells only in-app products. */
            public Builder c(String productType) {
                return this;
            }

            /**
             * Unlike the library, builds without a product id or type.
             */
            public b_2 a() {
                return new b_2(productId);
            }
        }
    }
}
