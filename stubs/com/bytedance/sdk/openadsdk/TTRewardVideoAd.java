/*
 * Part of the Bytedance stand-in (see TTAdSdk). A shown ad plays to the end (show, complete,
 * reward verify, close) and is used up.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is unused and nothing plays here, so onSkippedVideo and onAdVideoBarClick never
     * fire; Pangle plays the video in that activity.
     */
    public void showRewardVideoAd(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (shown) {
            handler.post(listener::onVideoError);
            return;
        }
        shown = true;
        handler.post(listener::onAdShow);
        handler.post(listener::onVideoComplete);
        handler.post(() -> listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName));
        handler.post(listener::onAdClose);
    }
}
