/*
 * Wraps Facebook Audience Network rewarded video behind one lazily created shared instance. load()
 * starts SDK initialization only when it has not already happened, and a successful onInitialized
 * begins the first preLoad(). Load errors call preLoad() again, up to a cap. Closing an ad reports
 * to wgsdk, resets the retry count and loads the next ad.
 */
package com.obvovan.wgsdk;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdFacebook implements AudienceNetworkAds.InitListener, RewardedVideoAdListener {

    protected final String PLATFORM_NAME = "facebook";
    private Cocos2dxActivity mainActive = null;
    private String TAG;
    private String placement;
    private RewardedVideoAd rewardedVideoAd;
    private int retry=0;

    private static WgAdFacebook mInstace = null;

    protected static WgAdFacebook getInstance() {
        if (null == mInstace) {
            mInstace = new WgAdFacebook();
        }

        return mInstace;
    }

    protected void load(String placement) {
        TAG = wgsdk.getInstance().TAG;
        mainActive = wgsdk.getInstance().mainActive;
        // If the SDK is already initialized, no init listener is registered, so load() only stores
        // the placement and starts no loading itself.
        if (!AudienceNetworkAds.isInitialized(mainActive)){
            AudienceNetworkAds.buildInitSettings(mainActive).withInitListener(this).initialize();
        }
        this.placement = placement;
    }

    private void preLoad() {
        // The previous ad is destroyed and cleared before the retry check, so when the cap stops
        // loading, isAdReady() returns false.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }

        // retry counts every load attempt, successful or not, and is reset only on close: calls
        // that bring retry to 1 through 10 load an ad, so the 11th call since start or the last
        // close returns with no ad.
        retry ++;
        if(retry>10)return;

        rewardedVideoAd = new RewardedVideoAd(mainActive, this.placement);
        rewardedVideoAd.setAdListener(this);
        rewardedVideoAd.loadAd();
    }

    protected boolean isAdReady() {
        return (rewardedVideoAd!=null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated());
    }

    protected void showRewardedVideoAd() {
        if (isAdReady()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d(TAG, initResult.getMessage());
        if (initResult.isSuccess()) {
            preLoad();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d(TAG, "Facebook rewarded video completed!");
        wgsdk.getInstance().onVideoCompleted(this.PLATFORM_NAME);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.d(TAG, "Facebook rewarded video ad failed to load: "+error.getErrorMessage());
        preLoad();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "Facebook rewarded video ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "Facebook rewarded video ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "Facebook rewarded video ad impression logged!");

    }

    @Override
    public void onRewardedVideoClosed() {
        Log.d(TAG, "Facebook rewarded video ad closed!");
        wgsdk.getInstance().onVideoClose(this.PLATFORM_NAME);
        retry=0;
        preLoad();
    }
}
