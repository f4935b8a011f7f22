/*
 * Stand-in for the Bytedance (Pangle) ad SDK (ad services are not rebuilt). Callbacks are posted
 * to the main looper; an empty code id fails to load, any other loads and then caches its video.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager(config);
    }
}
