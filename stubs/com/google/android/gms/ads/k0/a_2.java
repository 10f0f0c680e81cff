// Stand-in for Google Mobile Ads' RewardedAd: every load succeeds and answers through the main looper;
// a show calls "shown", then the reward listener, then "dismissed".
package com.google.android.gms.ads.k0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;

public class a_2 {

    private static final int REWARD_AMOUNT = 1;
    private l callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void c(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity, OnUserEarnedRewardListener listener) {
        if (callback != null) {
            callback.e();
        }
        // Rewards at once, unlike a real ad, which rewards after watching.
        listener.a(new RewardItem());
        if (callback != null) {
            callback.b();
        }
    }

    public interface OnUserEarnedRewardListener {

        void a(RewardItem rewardItem);
    }

    public static class RewardItem {

        public int a() {
            return REWARD_AMOUNT;
        }
    }
}
