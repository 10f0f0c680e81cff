// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback.
package com.google.android.gms.ads.f0;

import com.google.android.gms.ads.m;

public abstract class b_2 {

    public void a(m loadAdError) {
    }

    public void b(a_2 ad) {
    }
}
