/* Part of the Bytedance stand-in (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(config);
    }

    /** The device's permission prompt is not part of this stand-in. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
