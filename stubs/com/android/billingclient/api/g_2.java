// Stand-in for Google Play Billing's BillingClientStateListener.
package com.android.billingclient.api;

public interface g_2 {

    void a(i billingResult);

    void b();
}
