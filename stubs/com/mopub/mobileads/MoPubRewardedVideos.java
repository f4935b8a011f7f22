/*
 * Part of the MoPub stand-in (see com.mopub.common.MoPub). An empty ad unit fails to load; a shown
 * video plays to the end (started, completed, closed) and is used up.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            } else {
                loaded.add(adUnitId);
                listener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /**
     * No video is displayed here, so every shown ad completes and rewards; MoPub reports what the
     * viewer actually does, including clicks.
     */
    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            handler.post(() -> listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE));
            return;
        }
        handler.post(() -> listener.onRewardedVideoStarted(adUnitId));
        handler.post(() -> listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward()));
        handler.post(() -> listener.onRewardedVideoClosed(adUnitId));
    }
}
