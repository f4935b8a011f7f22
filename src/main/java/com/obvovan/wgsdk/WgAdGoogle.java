/*
 * Loads and shows a single AdMob rewarded video on the Cocos2d-x activity's UI thread and reports
 * its outcome to the wgsdk singleton. load stores the placement and calls preLoad. preLoad builds
 * a fresh RewardedAd and calls itself again on each load failure until a counter passes ten.
 * isAdReady gates showRewardedVideoAd. Closing an ad or failing to show one resets the counter and
 * preloads the next ad.
 */
package com.obvovan.wgsdk;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdGoogle {
	/**
	 * Shared instance, created lazily by getInstance, so every caller works on the same placement,
	 * ad and retry state.
	 */
	private static WgAdGoogle mInstace = null; //静态对象引用
	/**
	 * Passed to wgsdk in the close and completion callbacks so it can tell which network reported.
	 */
	protected final String PLATFORM_NAME = "admob";

	private String TAG = null;
	private String placement = null;
	private Cocos2dxActivity mainActive = null;
	private RewardedAd rewardedVideoAd = null;
	/**
	 * Set true only by the load callback and cleared at the start of each preLoad. isAdReady
	 * therefore reports false from the moment a reload is requested until the new ad loads.
	 */
	private boolean isReady = false;
	/**
	 * Counts load attempts since a show callback last reset it; preLoad stops once it exceeds 10.
	 */
	private int retry = 0;
	
	WgAdGoogle() {
	}
	
	protected static WgAdGoogle getInstance() {
		if (mInstace == null) {
			mInstace = new WgAdGoogle();
		}
		return mInstace;		
	}
	
	protected void load(String placement) {	
		// Reads the log tag and activity from wgsdk, so wgsdk must already hold its activity; a
		// null mainActive would throw in preLoad.
		TAG = wgsdk.getInstance().TAG;
		mainActive = wgsdk.getInstance().mainActive;
		this.placement = placement;
		preLoad();
	}
	
	private void preLoad() {
		// Cleared on the calling thread, before the UI-thread work is posted.
		isReady = false;
		mainActive.runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				
				if(rewardedVideoAd != null) {
					rewardedVideoAd = null;
				}
				// Worked example: the first call makes retry 1, and each failure calls preLoad
				// again, so attempts run with retry 1 through 10. The eleventh call makes it 11
				// and returns with no ad object, which leaves isAdReady false.
				retry++;
				// Give up after too many consecutive load attempts
				if(retry > 10) {
					return;
				}
				// A new RewardedAd is built for every attempt, with the placement used as the
				// AdMob ad unit id.
				rewardedVideoAd = new RewardedAd(mainActive, placement);
				rewardedVideoAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
					
					@Override
					public void onRewardedAdLoaded() {
						// Ad successfully loaded.	
						Log.d(TAG, "Google rewarded video ad is loaded and ready to be displayed!");
						isReady = true;
					}
			
					@Override
					public void onRewardedAdFailedToLoad(int errorCode) {
						// Ad failed to load.
						Log.d(TAG, "Google rewarded video ad failed to load: " + errorCode);
						// Retries at once with no delay; the cap on retry is the only limit.
						preLoad();
					}
				});
			}
		});
	}
	
	protected boolean isAdReady() {
		return (rewardedVideoAd != null && isReady);
	}
	
	protected void showRewardedVideoAd() {
		mainActive.runOnUiThread(new Runnable() {
			public void run() {
				// Checked again on the UI thread, so a call made while no ad is loaded does
				// nothing and fires no callback.
				if ( isAdReady() ) {
					rewardedVideoAd.show(mainActive, new RewardedAdCallback() {
						@Override
						public void onRewardedAdOpened() {
							// Ad opened.	
							Log.d(TAG, "Google rewarded video ad opened!");
						}
			
						@Override
						public void onRewardedAdClosed() {
							// Ad closed.	
							Log.d(TAG, "Google rewarded video ad closed!");
							wgsdk.getInstance().onVideoClose(PLATFORM_NAME);
							// Reset before preLoad so the next ad gets the full ten attempts.
							retry = 0;
							preLoad();
						}
			
						@Override
						public void onUserEarnedReward(RewardItem reward) {
						    // User earned reward.	
							Log.d(TAG, "Google rewarded video ad complete!");
							// Reports the reward only; the close is reported separately in
							// onRewardedAdClosed.
							wgsdk.getInstance().onVideoCompleted(PLATFORM_NAME);
						}
			
						@Override
						public void onRewardedAdFailedToShow(int errorCode) {
						    // Ad failed to display
							Log.d(TAG, "Google rewarded video ad failed to show: " + errorCode);
							wgsdk.getInstance().onVideoClose(PLATFORM_NAME);
							// The same reset-and-reload as a normal close, after wgsdk has been
							// told the video closed.
							retry = 0;
							preLoad();
						}
					});
				}
			}
		});
	}

}
