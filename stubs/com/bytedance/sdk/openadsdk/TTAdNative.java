/* Part of the Bytedance stand-in (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike Pangle, nothing is fetched; results are posted at once to the main looper.
 */
public class TTAdNative {
    private final TTAdConfig config;

    TTAdNative(TTAdConfig config) {
        this.config = config;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (config == null || slot.codeId == null || slot.codeId.isEmpty()) {
            handler.post(() -> listener.onError(40006, "invalid code id"));
            return;
        }
        handler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)));
        handler.post(listener::onRewardVideoCached);
    }
}
