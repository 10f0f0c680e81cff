// Stand-in for Firebase Crashlytics: each breadcrumb it is given is written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class g_2 {

    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    public void c(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
