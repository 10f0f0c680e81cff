// Stand-in for Google Mobile Ads' InterstitialAd: every load succeeds and answers through the main looper;
// a show calls "shown", then "dismissed".
package com.google.android.gms.ads.f0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;

public class a_2 {

    private l callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void c(l callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            // Dismissed at once; real ads wait for closing.
            callback.e();
            callback.b();
        }
    }
}
