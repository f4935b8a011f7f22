/*
 * Drives Unity Ads for one rewarded placement and reports completion and close to wgsdk under the
 * platform name "unity". load() copies TAG and the activity from wgsdk, initializes the SDK with
 * this object as its listener and requests the placement. Readiness is asked of the SDK on each
 * call rather than kept here.
 */
package com.obvovan.wgsdk;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Lazily created singleton that receives the Unity Ads callbacks itself. load() copies TAG and the
 * activity from wgsdk, initializes Unity Ads and loads the placement.
 */
class WgAdUnity implements IUnityAdsListener {

    protected final String PLATFORM_NAME = "unity";
    private Cocos2dxActivity mainActive = null;
    private String TAG;
    private String placement;

    private static WgAdUnity mInstace = null;

    protected static WgAdUnity getInstance() {
        if (null == mInstace) {
            mInstace = new WgAdUnity();
        }

        return mInstace;
    }

    protected void load(String gameId, String placement) {
        TAG = wgsdk.getInstance().TAG;
        mainActive = wgsdk.getInstance().mainActive;
        this.placement = placement;
        UnityAds.initialize(mainActive, gameId, this);
        // The placement is kept in a field because isAdReady, showRewardedVideoAd and the reload
        // after each finish all need the same one.
        UnityAds.load(placement);
    }

    protected boolean isAdReady() {
        return UnityAds.isReady(placement);
    }

    protected void showRewardedVideoAd() {
        // While the SDK reports the placement as not ready, a call does nothing.
        if (isAdReady()) {
            UnityAds.show(mainActive, placement);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.d(TAG, "Unity rewarded video ad is loaded and ready to be displayed! " + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.d(TAG, "Unity rewarded video ad start! " + placementId);
    }

    /**
     * Only a completed finish counts as completion; every finish closes the ad and loads the next.
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Log.d(TAG, "Unity rewarded video ad finish! " + placementId + " " + finishState);
        if (finishState == UnityAds.FinishState.COMPLETED) {
            wgsdk.getInstance().onVideoCompleted(PLATFORM_NAME);
        }
        wgsdk.getInstance().onVideoClose(PLATFORM_NAME);
        UnityAds.load(placement);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        Log.d(TAG, "Unity rewarded video ad error! " + error + " " + message);
    }
}
