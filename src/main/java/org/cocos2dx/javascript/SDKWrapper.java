/*
 * Holds one lazily created shared instance that stores the latest context and GL surface view
 * passed to it. Every lifecycle callback has an empty body, so calling them in any order, or not
 * at all, changes nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

// The activity's lifecycle hub. No SDK of this project is wrapped, so the lifecycle calls have nothing to hand on.
public class SDKWrapper {

    private static SDKWrapper mInstance = null;
    private Context mContext = null;
    private GLSurfaceView mGLSurfaceView = null;

    public static SDKWrapper getInstance() {
        // Created on the first call; each later call returns that same object for the life of the
        // process.
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Replaces both fields. The context given here overwrites any context set earlier by init, so
     * whichever of the two calls runs last wins.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        mGLSurfaceView = view;
        mContext = context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
