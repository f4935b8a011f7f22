/*
 * Part of the Audience Network stand-in (see AudienceNetworkAds). An empty placement fails to
 * load; a shown ad plays to the end (impression, completed, closed) and is used up.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("No fill for placement '" + placementId + "'"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * True only after destroy here; Audience Network also marks a loaded ad as invalidated once it
     * expires.
     */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        handler.post(() -> listener.onLoggingImpression(this));
        handler.post(listener::onRewardedVideoCompleted);
        handler.post(listener::onRewardedVideoClosed);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
