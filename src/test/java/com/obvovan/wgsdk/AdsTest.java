/*
 * Exercises the ad layer through WgSDKWrapper. init registers script callbacks, setAdPriority
 * orders the networks, initAds loads the networks named in its JSON, and playVideoAd returns the
 * name of the network it played or the empty string. Completions and closes reach the script as
 * callback(platform, rewarded) calls in the Cocos2dxJS log and as wg_ad_reward events in the
 * TalkingData log. Every test calls TestHost.start first, so each begins with fresh singletons.
 */
package com.obvovan.wgsdk;

import static com.obvovan.wgsdk.TestHost.idle;
import static com.obvovan.wgsdk.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obvovan.airplane.AppActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Counts matching lines rather than distinct ones, so each repeated load failure counts
     * separately.
     */
    private static long count(String tag, String text) {
        return logs(tag).stream().filter(line -> line.contains(text)).count();
    }

    @Test
    public void playsFirstReadyNetworkInPriorityAndReportsToScript() throws Exception {
        TestHost.start();
        WgSDKWrapper.init("{\"onVideoCompleted\":\"game.onAd\"}");
        WgSDKWrapper.setAdPriority("[\"mopub\",\"appLovin\"]");
        WgSDKWrapper.initAds("{\"appLovin\":\"zone-1\",\"mopub\":\"unit-2\"}");
        // Loading finishes on the main looper, so before idle() nothing is ready and playVideoAd
        // returns the empty string.
        assertFalse(WgSDKWrapper.isAdReady());
        assertEquals("", WgSDKWrapper.playVideoAd());
        idle();
        assertTrue(WgSDKWrapper.isAdReady());

        // Both networks are ready and mopub is first in the priority list, so mopub plays.
        assertEquals("mopub", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.singletonList("game.onAd(\"mopub\",true);"), logs("Cocos2dxJS"));
        assertTrue(logs("TalkingData").contains("onEvent wg_ad_reward {platform=mopub}"));

        WgSDKWrapper.setAdPriority("[\"facebook\",\"appLovin\"]");
        // facebook is listed first but was never initialized, so the next listed network that is
        // ready, appLovin, plays.
        assertEquals("appLovin", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals("game.onAd(\"appLovin\",true);", logs("Cocos2dxJS").get(1));

        // Both load again after their close.
        assertTrue(WgAdApplovin.getInstance().isAdReady() && WgAdMopub.getInstance().isAdReady());

        // A close with no ad playing reports nothing; one before the completion reports false.
        wgsdk.getInstance().onVideoClose("appLovin");
        idle();
        assertEquals(2, logs("Cocos2dxJS").size());
        assertEquals("appLovin", WgSDKWrapper.playVideoAd());
        WgAdApplovin.getInstance().adHidden(null);
        idle();
        assertEquals("game.onAd(\"appLovin\",false);", logs("Cocos2dxJS").get(2));
    }

    @Test
    public void wrongConfigTypeStopsInitAdsThere() throws Exception {
        TestHost.start();
        // unity expects an object but gets a string. The test expects the failure to be logged and
        // to stop initAds before mopub initializes.
        WgSDKWrapper.initAds("{\"unity\":\"not an object\",\"mopub\":\"unit-3\"}");
        idle();
        assertTrue(logs("WGSDK").stream().anyMatch(line -> line.startsWith("广告平台初始化失败")));
        assertFalse(logs("WGSDK").contains("MoPub initialized!"));
        assertFalse(WgSDKWrapper.isAdReady());
    }

    @Test
    public void facebookAndGoogleStopRetryingAfterTenAndStartAfreshAfterClose() throws Exception {
        TestHost.start();
        WgSDKWrapper.initAds("{\"facebook\":\"\",\"admob\":\"\"}");
        idle();
        // Empty IDs make every load fail. Each network retries until it has tried ten times, and
        // Facebook's close gives it ten more tries.
        assertEquals(10, count("WGSDK", "Facebook rewarded video ad failed to load"));
        assertEquals(10, count("WGSDK", "Google rewarded video ad failed to load: 3"));
        WgAdFacebook.getInstance().onRewardedVideoClosed();
        idle();
        assertEquals(20, count("WGSDK", "Facebook rewarded video ad failed to load"));

        // The Google budget counts every load: a close restores it, the 11th load finds none left.
        TestHost.start();
        // After the close restores the budget, its own reload is the first of ten. Nine more loads
        // therefore still leave a ready ad, and the next one, the eleventh, finds the budget
        // spent.
        loadAdmob(10);
        assertEquals("admob", WgSDKWrapper.playVideoAd());
        idle();
        assertTrue(WgAdGoogle.getInstance().isAdReady());
        loadAdmob(9);
        assertTrue(WgAdGoogle.getInstance().isAdReady());
        loadAdmob(1);
        assertFalse(WgAdGoogle.getInstance().isAdReady());
    }

    private static void loadAdmob(int times) {
        for (int i = 0; i < times; i++) {
            WgSDKWrapper.initAds("{\"admob\":\"unit-1\"}");
            idle();
        }
    }

    @Test
    public void bytedanceIsReadyOnlyOnceItsVideoIsCached() throws Exception {
        TestHost.start();
        WgSDKWrapper.init("{\"onVideoCompleted\":\"game.onAd\"}");
        WgSDKWrapper.initAds("{\"bytedance\":{\"gameId\":\"g\",\"gameName\":\"airplane\",\"placement\":\"p\",\"permission\":true}}");
        // The two tasks are run one at a time. After the first, the ad has loaded but is not yet
        // ready; after the second, its video is cached and it is ready.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(logs("WGSDK").contains("Bytedance rewarded video ad is loaded"));
        assertFalse(WgSDKWrapper.isAdReady());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(WgSDKWrapper.isAdReady());
        assertEquals("bytedance", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.singletonList("game.onAd(\"bytedance\",true);"), logs("Cocos2dxJS"));

        // The spent ad is replaced after its close, so a second rewarded ad plays too.
        assertEquals("bytedance", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.nCopies(2, "game.onAd(\"bytedance\",true);"), logs("Cocos2dxJS"));
    }

    @Test
    public void unityAndGdtPlayAndReportToScript() throws Exception {
        TestHost.start();
        // All three GDT permissions are granted up front, so its load does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        WgSDKWrapper.init("{\"onVideoCompleted\":\"cb\"}");
        WgSDKWrapper.setAdPriority("[\"unity\",\"gdt\"]");
        WgSDKWrapper.initAds("{\"unity\":{\"gameId\":\"1234\",\"placement\":\"video\"},\"gdt\":{\"gameId\":\"app\",\"placement\":\"pos\"}}");
        idle();
        assertEquals("unity", WgSDKWrapper.playVideoAd());
        idle();
        // Narrowing the list to gdt alone selects gdt whatever unity's state is.
        WgSDKWrapper.setAdPriority("[\"gdt\"]");
        assertEquals("gdt", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Arrays.asList("cb(\"unity\",true);", "cb(\"gdt\",true);"), logs("Cocos2dxJS"));
    }

    @Test
    public void gdtLoadsOnlyAfterItsPermissionsAreGranted() throws Exception {
        AppActivity activity = TestHost.start();
        WgSDKWrapper.initAds("{\"gdt\":{\"gameId\":\"app\",\"placement\":\"pos\"}}");
        idle();
        assertFalse(WgSDKWrapper.isAdReady());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With nothing granted beforehand, all three GDT permissions are asked for in one request.
        assertEquals(3, request.requestedPermissions.length);

        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
        assertFalse(WgSDKWrapper.isAdReady());

        // A zero-filled int array means every permission is PERMISSION_GRANTED, whose value is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[3]);
        idle();
        assertTrue(WgSDKWrapper.isAdReady());
    }
}
