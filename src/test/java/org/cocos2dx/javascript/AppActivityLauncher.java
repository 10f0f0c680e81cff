package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The start: launches AppActivity as Android's launcher does and prints its log.
// Run it with: mvn -B test -Dtest=AppActivityLauncher
@RunWith(RobolectricTestRunner.class)
public class AppActivityLauncher {

    static ActivityController<AppActivity> launch(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, the path a launch takes.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        // Runs main-looper posts from startup, so ad and billing answers arrive before the test
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void start() {
        // Sends every log line to standard out so a run shows it.
        ShadowLog.stream = System.out;
        launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }
}
