/*
 * Loads and shows one GDT rewarded video at a time and reports reward, completion and close to
 * wgsdk under the platform name "gdt". load() copies TAG and the activity from wgsdk. On Android 6
 * and later it then checks the three runtime permissions and either preloads at once or requests
 * the missing ones, and nothing loads until the activity's answer reaches
 * onRequestPermissionsResult. An ad is ready only once both its load and cache callbacks have
 * arrived and it has not been shown. Every close starts a fresh preload.
 */
package com.obvovan.wgsdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Lazily created singleton that receives the GDT callbacks itself. load() asks for the permissions
 * the GDT SDK needs first; the ad loads once they are all granted.
 */
class WgAdGDT implements RewardVideoADListener {

    protected final String PLATFORM_NAME = "gdt";
    /**
     * Only a result carrying this code is taken as the answer to this class's own request; results
     * for any other request are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1024;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private Cocos2dxActivity mainActive = null;
    private String TAG;
    private String appId;
    private String placement;
    private RewardVideoAD rewardVideoAD;
    /**
     * Set by onADLoad and onVideoCached respectively and both cleared by every preload, so a
     * replacement ad is never taken as ready on its predecessor's flags.
     */
    private boolean isLoaded;
    private boolean isCached;

    private static WgAdGDT mInstace = null;

    protected static WgAdGDT getInstance() {
        if (null == mInstace) {
            mInstace = new WgAdGDT();
        }

        return mInstace;
    }

    protected void load(String appId, String placement) {
        TAG = wgsdk.getInstance().TAG;
        mainActive = wgsdk.getInstance().mainActive;
        this.appId = appId;
        this.placement = placement;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android 6, permissions are granted at install time, so the ad loads straight
            // away.
            checkAndRequestPermission();
        } else {
            preload();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (mainActive.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(permission);
            }
        }

        if (lackedPermission.isEmpty()) {
            preload();
        } else {
            // Only the missing permissions are requested. For example, with READ_PHONE_STATE
            // already granted, the request holds just the other two.
            mainActive.requestPermissions(lackedPermission.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // A single denied permission ends here without loading. AdsTest sends one denial out of
        // three and expects no ready ad, then sends all three granted and expects one.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "GDT permissions not granted, rewarded video not loaded");
                return;
            }
        }
        preload();
    }

    private void preload() {
        isLoaded = false;
        isCached = false;
        // A new RewardVideoAD replaces the old one on every load, with this object as its
        // listener. isAdReady rejects any ad whose hasShown is true.
        rewardVideoAD = new RewardVideoAD(mainActive, appId, placement, this);
        rewardVideoAD.loadAD();
    }

    protected boolean isAdReady() {
        return rewardVideoAD != null && isLoaded && isCached && !rewardVideoAD.hasShown();
    }

    protected void showRewardedVideoAd() {
        if (isAdReady()) {
            rewardVideoAD.showAD();
        }
    }

    @Override
    public void onADLoad() {
        Log.d(TAG, "GDT rewarded video ad is loaded");
        isLoaded = true;
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "GDT rewarded video ad is cached and ready to be displayed!");
        isCached = true;
    }

    @Override
    public void onADShow() {
        Log.d(TAG, "GDT rewarded video ad show!");
    }

    @Override
    public void onADExpose() {
        Log.d(TAG, "GDT rewarded video ad expose!");
    }

    @Override
    public void onReward() {
        Log.d(TAG, "GDT rewarded video ad reward!");
        wgsdk.getInstance().onVideoCompleted(PLATFORM_NAME);
    }

    @Override
    public void onADClick() {
        Log.d(TAG, "GDT rewarded video ad click!");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG, "GDT rewarded video ad complete!");
        wgsdk.getInstance().onVideoCompleted(PLATFORM_NAME);
    }

    @Override
    public void onADClose() {
        Log.d(TAG, "GDT rewarded video ad close!");
        wgsdk.getInstance().onVideoClose(PLATFORM_NAME);
        // The loaded and cached flags start false again here and stay false until the
        // replacement's callbacks arrive.
        preload();
    }

    @Override
    public void onError(AdError error) {
        Log.d(TAG, "GDT rewarded video ad error: " + error.getErrorCode() + " " + error.getErrorMsg());
    }
}
