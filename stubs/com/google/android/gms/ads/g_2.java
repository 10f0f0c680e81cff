// Stand-in for Google Mobile Ads' AdSize: a banner 50dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class g_2 {

    private static final int HEIGHT_DP = 50;

    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }

    public int c(Context context) {
        return Math.round(HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }
}
