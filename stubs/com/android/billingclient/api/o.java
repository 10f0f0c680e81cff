// Stand-in for Google Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface o {

    void onPurchasesUpdated(i billingResult, List<Purchase> purchases);
}
