/*
 * Stand-in for the MoPub SDK (ad services are not rebuilt). Init always succeeds; callbacks are
 * posted to the main looper.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    /**
     * Both arguments are ignored here, unlike MoPub.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
