// Stand-in for Google Play Billing's Purchase: a paid product, owned until it is consumed.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    private final String productId;
    private final String purchaseToken;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> b() {
        return Collections.singletonList(productId);
    }

    /** 1 purchased: the stand-in keeps no pending purchases. */
    public int c() {
        return 1;
    }

    public String d() {
        return purchaseToken;
    }
}
