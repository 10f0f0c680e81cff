// Stand-in for Google Play Billing's BillingClient. It answers unpaid: its catalogue is empty until a
// test's own call to putProduct fills it, and a billing flow is canceled unless a test's own call to
// payNextPurchase came first. The catalogue and the owned purchases live for the process, like the
// player's account. A billing flow answers through the main looper, as the store's screen answers later.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class e_2 {

    private static final Map<String, l> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNext = false;
    private static int purchaseCount = 0;

    private final o purchasesUpdatedListener;
    private boolean ready = false;

    private e_2(o purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static void putProduct(String productId, String name, String formattedPrice) {
        catalogue.put(productId, new l(productId, name, formattedPrice));
    }

    public static void payNextPurchase() {
        payNext = true;
    }

    public static Builder f(Context context) {
        return new Builder();
    }

    public void i(g_2 listener) {
        ready = true;
        // Answers OK within the call; Play Billing calls back later.
        listener.a(new i(0));
    }

    public boolean d() {
        return ready;
    }

    public void c() {
        ready = false;
    }

    public void g(p params, ProductDetailsResponseListener listener) {
        List<l> found = new ArrayList<>();
        for (p.b_2 product : params.products) {
            if (catalogue.containsKey(product.productId)) {
                found.add(catalogue.get(product.productId));
            }
        }
        // Answers within the call; Play Billing answers later.
        listener.a(new i(0), found);
    }

    public i e(Activity activity, h_2 params) {
        String productId = params.products.get(0).productDetails.c();
        boolean paid = payNext;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!paid) {
                purchasesUpdatedListener.onPurchasesUpdated(new i(1), null);
                return;
            }
            Purchase purchase = new Purchase(productId, "purchase-" + (++purchaseCount));
            owned.add(purchase);
            purchasesUpdatedListener.onPurchasesUpdated(new i(0), Collections.singletonList(purchase));
        });
        return new i(0);
    }

    public void h(q params, PurchasesResponseListener listener) {
        // Synchronous here, asynchronous in Play Billing.
        listener.a(new i(0), new ArrayList<>(owned));
    }

    public void b(j params, k listener) {
        boolean consumed = owned.removeIf(purchase -> purchase.d().equals(params.purchaseToken));
        listener.a(new i(consumed ? 0 : 8), params.purchaseToken);
    }

    public void a(a_2 params, b_2 listener) {
        listener.a(new i(0));
    }

    public interface ProductDetailsResponseListener {

        void a(i billingResult, List<l> productDetailsList);
    }

    public interface PurchasesResponseListener {

        void a(i billingResult, List<Purchase> purchases);
    }

    public static class Builder {

        private o listener;

        public Builder c(o listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases: the stand-in has none. */
        public Builder b() {
            return this;
        }

        public e_2 a() {
            // No listener check; Play Billing's build throws without one.
            return new e_2(listener);
        }
    }
}
