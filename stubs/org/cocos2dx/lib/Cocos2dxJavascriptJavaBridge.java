/*
 * Stand-in for the Cocos2d-x script bridge; there is no JS engine behind it. evalString logs the
 * script line it is given under the tag "Cocos2dxJS", so a run sees what the script receives.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("Cocos2dxJS", value);
    }
}
