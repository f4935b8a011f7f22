/*
 * Stand-in for the Cocos2d-x engine's activity; the engine is not part of this project.
 * runOnGLThread queues the event on the main looper, as the engine queues it for its GL thread,
 * so it never runs inside the caller.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only stores the context; the engine's onCreate also creates its GL view.
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
