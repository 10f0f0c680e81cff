// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface b_2 {

    void a(i billingResult);
}
