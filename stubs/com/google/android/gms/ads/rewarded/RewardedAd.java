/*
 * Stand-in for Google Mobile Ads' rewarded ad (ad services are not rebuilt). Callbacks are posted
 * to the main looper. An empty ad unit fails to load (error 3, no fill); a shown ad plays to the
 * end (opened, reward, closed) and is used up, so showing it again fails to show.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onRewardedAdFailedToLoad(3);
            } else {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    /**
     * The activity is unused here and every show rewards; Google Mobile Ads shows the ad in that
     * activity and rewards only when earned.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            handler.post(() -> callback.onRewardedAdFailedToShow(1));
            return;
        }
        loaded = false;
        handler.post(callback::onRewardedAdOpened);
        handler.post(() -> callback.onUserEarnedReward(new RewardItem() {
        }));
        handler.post(callback::onRewardedAdClosed);
    }
}
