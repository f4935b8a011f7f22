/*
 * Loads and shows MoPub rewarded videos for one ad unit and forwards completion and close events
 * to the wgsdk singleton. load initializes the MoPub SDK on the activity's UI thread, using the
 * placement as the ad unit. Only the initialization callback starts the first preload. preload
 * registers this object as the rewarded-video listener before loading, so the callbacks below
 * receive its events. Each close triggers the next load.
 */
package com.obvovan.wgsdk;

import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdMopub implements MoPubRewardedVideoListener {
	/**
	 * Shared instance, created lazily by getInstance; it is also the listener object registered
	 * with MoPubRewardedVideos.
	 */
	private static WgAdMopub mInstace = null; //静态对象引用
	protected final String PLATFORM_NAME = "mopub";

	private String TAG = null;
	private Cocos2dxActivity mainActive = null;
	private String placement = null;
	
	WgAdMopub() {
	}
	
	protected static WgAdMopub getInstance() {
		if (mInstace == null) {
			mInstace = new WgAdMopub();
		}
		return mInstace;		
	}
	
	protected void load(String placement) {
		// Reads the tag and activity from wgsdk, so wgsdk must already hold its activity before
		// load runs.
		TAG = wgsdk.getInstance().TAG;
		mainActive = wgsdk.getInstance().mainActive;
		this.placement = placement;
		// A final copy, so the anonymous Runnable can use the ad unit.
		final String adUnit = this.placement;
		mainActive.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The debug log level and the disallowed legitimate interest are fixed here rather
				// than taken from the caller.
				final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnit)
					.withLogLevel(MoPubLog.LogLevel.DEBUG)
					.withLegitimateInterestAllowed(false)  // GDPR setting
					.build();
		
				MoPub.initializeSdk(mainActive, sdkConfiguration, new SdkInitializationListener() {
					@Override
					public void onInitializationFinished() {
						//MoPub SDK initialized.
						Log.d(TAG, "MoPub initialized!");
						// The first load starts only once initialization has finished.
						preload();
					}
				});	
			}
		});
		
	}
	
	private void preload() {
		// Registered on every preload, always with this same instance.
		MoPubRewardedVideos.setRewardedVideoListener(this);
		MoPubRewardedVideos.loadRewardedVideo(placement);
	}
	
	protected boolean isAdReady() {
		// Readiness comes from MoPub itself; no local flag is kept.
		return MoPubRewardedVideos.hasRewardedVideo(placement);
	}
	
	protected void showRewardedVideoAd() {
		// Unlike load, this runs on the caller's thread. With no video ready, nothing happens and
		// no event reaches wgsdk.
		if(isAdReady() ) {
			MoPubRewardedVideos.showRewardedVideo(placement);
		}
	}
	
	@Override
	public void onRewardedVideoLoadSuccess(String adUnitId) {
		Log.d(TAG, "MoPub rewarded video ad is loaded and ready to be displayed! " + adUnitId);
	}
	
	@Override
	public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
		// Load failures are only logged and no reload is scheduled here; preload runs again only
		// after a close.
		Log.d(TAG, "MoPub rewarded video load failed! " + errorCode);
	}
	
	@Override
	public void onRewardedVideoStarted(String adUnitId) {
		Log.d(TAG, "MoPub rewarded video ad is displayed! " + adUnitId);
	}
	
	@Override
	public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
		// Playback errors are only logged; they neither notify wgsdk nor reload.
		Log.d(TAG, "MoPub rewarded video playback error! " + errorCode);
	}
	
	@Override
	public void onRewardedVideoClosed(String adUnitId) {
		Log.d(TAG, "MoPub rewarded video ad is closed! " + adUnitId);
		wgsdk.getInstance().onVideoClose(PLATFORM_NAME);
		// Reloads after every close so the next video is requested for the same placement.
		preload();
	}
	
	@Override
	public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
		Log.d(TAG, "MoPub rewarded video ad is complete! ");
		// Reports the reward only; onRewardedVideoClosed reports the close separately.
		wgsdk.getInstance().onVideoCompleted(PLATFORM_NAME);
	}
	
	/**
	 * Clicks are ignored.
	 */
	@Override
	public void onRewardedVideoClicked(String adUnitId) {
	}
}
