/*
 * Wraps Bytedance rewarded video behind one lazily created shared instance. load() initializes the
 * SDK with the app id and name, optionally asks for permissions, creates the ad loader and
 * preloads. Readiness needs two callbacks: onRewardVideoAdLoad stores the ad and attaches its
 * interaction listener, and onRewardVideoCached sets isReady. Closing an ad reports to wgsdk and
 * preloads again, and a verified reward reports completion.
 */
package com.obvovan.wgsdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdBytedance {

    protected final String PLATFORM_NAME = "bytedance";

    private Cocos2dxActivity mainActive = null;
    private String TAG;
    private String placement;

    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean isReady;

    private static WgAdBytedance mInstace = null;

    protected static WgAdBytedance getInstance() {
        if (null == mInstace) {
            mInstace = new WgAdBytedance();
        }

        return mInstace;
    }

    /**
     * requestPermission is unboxed by the if below, so passing null throws NullPointerException.
     */
    protected void load(String appId, String appName, String placement, Boolean requestPermission) {

        TAG = wgsdk.getInstance().TAG;
        Log.d(TAG, "初始化头条 bytedance "+appId+" "+appName+" "+placement+" "+requestPermission);
        mainActive = wgsdk.getInstance().mainActive;
        this.placement = placement;

        TTAdSdk.init(mainActive, new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .build());

        if (requestPermission) {
            requestPermissionIfNecessary();
        }

        // Created before preload() because preload() calls mTTAdNative directly; reordering these
        // two steps would throw NullPointerException.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActive);
        preload();
    }

    private void preload() {
        // Cleared first so that while the next ad loads, isAdReady() is false even though
        // mttRewardVideoAd still points to the previous, already shown ad.
        isReady = false;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placement)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(100)
                .setUserID("")
                .setOrientation(1)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error is only logged. preload runs again only from onAdClose, which needs
                // a shown ad, so after an error no ad becomes ready until load() is called again.
                Log.d(TAG, "Bytedance rewarded video ad failed to load: " + i + " " + s);
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "Bytedance rewarded video ad is loaded and ready to be displayed! ");
                isReady = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.d(TAG, "Bytedance rewarded video ad is loaded");
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Bytedance rewarded video ad show! ");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Bytedance rewarded video ad click! ");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Bytedance rewarded video ad close! ");
                        wgsdk.getInstance().onVideoClose(PLATFORM_NAME);
                        // Each close triggers exactly one new preload, which first clears isReady.
                        preload();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Bytedance rewarded video ad complete! ");

                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "Bytedance rewarded video ad error! ");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        Log.d(TAG, "Bytedance rewarded video ad reward verify! ");
                        if (b) wgsdk.getInstance().onVideoCompleted(PLATFORM_NAME);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Bytedance rewarded video ad reward skip! ");
                    }
                });
            }
        });
    }

    protected boolean isAdReady() {
        return mttRewardVideoAd != null && isReady;
    }

    protected void showRewardedVideoAd() {
        if (isAdReady()) {
            // The show call is posted to the activity's UI thread, so this method may be called
            // from another thread; readiness is checked before posting, not when the Runnable
            // runs.
            mainActive.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mttRewardVideoAd.showRewardVideoAd(mainActive);
                }
            });
        }
    }

    protected void requestPermissionIfNecessary() {
        Log.d(TAG, "requestPermissionIfNecessary");
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mainActive);
    }
}
