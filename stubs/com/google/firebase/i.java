// Stand-in for the Firebase app: initialising it writes to the log.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class i {

    private static final i instance = new i();

    public static i q(Context context) {
        Log.i("FirebaseApp", "initialized for " + context.getPackageName());
        return instance;
    }
}
