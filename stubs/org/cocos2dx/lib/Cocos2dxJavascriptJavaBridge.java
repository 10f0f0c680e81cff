// Stand-in for the Cocos2d-x bridge to the game's JavaScript: no script engine runs here, so each script
// it is given is written to the log, where a run sees what the Java side told the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
