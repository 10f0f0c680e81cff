// Stand-in for the Cocos2d-x engine's helper: there is no GL thread, so its work runs at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.WindowManager;

public class Cocos2dxHelper {

    private static Activity sActivity;

    static void init(Activity activity) {
        sActivity = activity;
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    /**
     * This must be called on the UI thread; the engine's version posts there itself.
     */
    public static void setKeepScreenOn(boolean value) {
        if (value) {
            sActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            sActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
