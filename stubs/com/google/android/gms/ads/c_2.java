// Stand-in for Google Mobile Ads' AdListener.
package com.google.android.gms.ads;

public abstract class c_2 {

    public void e(m loadAdError) {
    }

    public void i() {
    }
}
