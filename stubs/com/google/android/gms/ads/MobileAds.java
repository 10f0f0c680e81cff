// Stand-in for Google Mobile Ads: no ad network is reached here. Initialising answers through the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    public static void a(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new InitializationStatus()));
    }

    public interface OnInitializationCompleteListener {

        void a(InitializationStatus status);
    }

    public static class InitializationStatus {
    }
}
