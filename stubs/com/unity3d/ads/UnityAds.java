/*
 * Stand-in for Unity Ads (ad services are not rebuilt). Callbacks are posted to the main looper.
 * Init with an empty game id fails; a placement loads once Unity Ads is initialized and its id is
 * not empty; a shown placement plays to the end (start, finish completed) and is used up.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /**
     * Only three error kinds here; the real enum has more, such as INVALID_ARGUMENT and
     * INTERNAL_ERROR.
     */
    public enum UnityAdsError { INITIALIZE_FAILED, NOT_INITIALIZED, SHOW_ERROR }

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        initialized = gameId != null && !gameId.isEmpty();
        if (!initialized) {
            post(() -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id"));
        }
    }

    public static void load(String placementId) {
        post(() -> {
            if (!initialized || placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "cannot load placement '" + placementId + "'");
            } else {
                ready.add(placementId);
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId));
            return;
        }
        // No ad is displayed: start and finish are posted at once, while the real SDK reports them
        // as the ad plays and may report SKIPPED.
        post(() -> listener.onUnityAdsStart(placementId));
        post(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
