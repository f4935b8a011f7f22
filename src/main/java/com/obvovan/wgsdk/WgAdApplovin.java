/*
 * Wraps AppLovin rewarded video behind one lazily created shared instance. load() copies the tag
 * and activity from wgsdk, keeps the placement and starts SDK initialization, and onSdkInitialized
 * then preloads an ad. showRewardedVideoAd() shows the ad only when it is ready, passing this
 * object as every listener. The callbacks report back to wgsdk: adHidden sends the close event and
 * starts the next preload, and videoPlaybackEnded reports completion.
 */
package com.obvovan.wgsdk;

import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdApplovin implements AppLovinSdk.SdkInitializationListener, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener, AppLovinAdRewardListener {

    protected final String PLATFORM_NAME = "appLovin";
    private Cocos2dxActivity mainActive = null;
    private String TAG;
    private String placement;
    private AppLovinIncentivizedInterstitial myIncent;

    private static WgAdApplovin mInstace = null;

    protected static WgAdApplovin getInstance() {
        if (null == mInstace) {
            mInstace = new WgAdApplovin();
        }

        return mInstace;
    }

    protected void load(String placement) {
        // TAG and mainActive are set only here, so load() must run before any other method uses
        // them.
        TAG = wgsdk.getInstance().TAG;
        mainActive = wgsdk.getInstance().mainActive;
        this.placement = placement;
        AppLovinSdk.initializeSdk(mainActive, this);
    }

    private void preload() {
        // Each call creates a new interstitial and drops the reference to the previous one, so
        // isAdReady() checks only the newest.
        myIncent = AppLovinIncentivizedInterstitial.create(placement, AppLovinSdk.getInstance(mainActive));
        myIncent.preload(this);
    }

    protected boolean isAdReady() {
        return myIncent != null && myIncent.isAdReadyToDisplay();
    }

    protected void showRewardedVideoAd() {
        // When no ad is ready, the call returns without showing or reporting anything.
        if (isAdReady()) {
            myIncent.show(mainActive, this, this, this, this);
        }
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.d(TAG, "AppLovin initialized!");
        preload();
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        Log.d(TAG, "AppLovin rewarded video ad is loaded and ready to be displayed! "+appLovinAd.getZoneId());
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // A failed load is only logged and no retry happens here; preload runs again only from
        // onSdkInitialized or adHidden.
        Log.d(TAG, "AppLovin rewarded video load failed! "+errorCode);
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> map) {
        Log.d(TAG, "AppLovin reward verified!");
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> map) {
        Log.d(TAG, "AppLovin user over quota!");
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map<String, String> map) {
        Log.d(TAG, "AppLovin user reward rejected!");
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int responseCode) {
        Log.d(TAG, "AppLovin validation request failed!");
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd ad) {
        Log.d(TAG, "AppLovin user declined to viewAd!");
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.d(TAG, "AppLovin rewared video display!");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Log.d(TAG, "AppLovin rewared video close!");
        // The close event reaches wgsdk before the next preload starts, and a new ad is loaded
        // after every close.
        wgsdk.getInstance().onVideoClose(this.PLATFORM_NAME);
        preload();
    }

    @Override
    public void adClicked(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        Log.d(TAG, "AppLovin rewared video playback began!");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        Log.d(TAG, "AppLovin rewared video playback end! "+fullyWatched);
        // Completion is reported only for a fully watched video; partial views and the reward
        // verification callbacks above are only logged.
        if (fullyWatched) {
            wgsdk.getInstance().onVideoCompleted(this.PLATFORM_NAME);
        }
    }
}
