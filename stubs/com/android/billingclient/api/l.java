// Stand-in for Google Play Billing's ProductDetails: a product of the store's catalogue.
package com.android.billingclient.api;

public class l {

    private final String productId;
    private final String name;
    private final OneTimeOffer offer;

    l(String productId, String name, String formattedPrice) {
        this.productId = productId;
        this.name = name;
        this.offer = new OneTimeOffer(formattedPrice);
    }

    public String c() {
        return productId;
    }

    public String a() {
        return name;
    }

    /**
     * Never null here; the library returns null when no one-time offer exists.
     */
    public OneTimeOffer b() {
        return offer;
    }

    public static class OneTimeOffer {

        private final String formattedPrice;

        OneTimeOffer(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String a() {
            return formattedPrice;
        }
    }
}
