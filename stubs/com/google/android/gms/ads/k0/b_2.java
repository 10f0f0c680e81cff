// Stand-in for Google Mobile Ads' RewardedAdLoadCallback.
package com.google.android.gms.ads.k0;

import com.google.android.gms.ads.m;

public abstract class b_2 {

    public void a(m loadAdError) {
    }

    public void b(a_2 ad) {
    }
}
