/*
 * Starts AppActivity through TestHost and checks WgSDKWrapper's behaviour through the log lines
 * that the analytics and crash libraries write. Covered are start-up, script callbacks, events,
 * payments, levels, errors and the device identifier. Start-up is checked twice: the first start
 * must log a wg_init event for each ping host, and the second a wg_net_stat event. This shows that
 * a per-host flag outlives the fresh singletons TestHost makes.
 */
package com.obvovan.airplane;

import static com.obvovan.wgsdk.TestHost.await;
import static com.obvovan.wgsdk.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.obvovan.wgsdk.TestHost;
import com.obvovan.wgsdk.WgSDKWrapper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startInitsAnalyticsAndPingsEachHostOnceAsInit() throws Exception {
        AppActivity activity = TestHost.start();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        await("TalkingData", "init appId=TD-APP-ID channel=example");
        assertEquals("bugly-app-id", CrashReport.getAppID());
        for (String url : new String[]{"http://localhost:8765/ping", "http://127.0.0.1:8765/ping"}) {
            // The event's JSON escapes each slash, so the url is matched with every / written as
            // \/. The rtt and country entries come after it, so they are checked separately.
            String event = await("TalkingData", "onEvent wg_init {param={\"ip\":\"127.0.0.1\",\"path\":\"\\/ping\",\"url\":\"" + url.replace("/", "\\/"));
            assertTrue(event, event.contains("\"rtt\":") && event.contains("\"country\":\"US\""));
        }

        Thread.sleep(200); // the ping threads store each host's flag right after logging
        TestHost.start();
        await("TalkingData", "onEvent wg_net_stat {param={\"ip\":\"127.0.0.1\",\"path\":\"\\/ping\",\"url\":\"http:\\/\\/localhost");
        await("TalkingData", "onEvent wg_net_stat {param={\"ip\":\"127.0.0.1\",\"path\":\"\\/ping\",\"url\":\"http:\\/\\/127.0.0.1");
    }

    @Test
    public void scriptCallbacksAndEvents() throws Exception {
        TestHost.start();
        WgSDKWrapper.init("{\"onVideoCompleted\":\"game.onAd\"}");
        assertEquals("game.onAd", WgSDKWrapper.getJSCallback("onVideoCompleted"));
        // A callback absent from the init JSON comes back as the empty string.
        assertEquals("", WgSDKWrapper.getJSCallback("onPayResult"));

        WgSDKWrapper.logEvent("level_up", "{\"lv\":3,\"collect_info\":1}");
        WgSDKWrapper.logEvent("shop", "{\"item\":\"sword\"}");
        WgSDKWrapper.logEvent("plain", "not json");
        WgSDKWrapper.wgLog("hello from script");

        // The country is expected to be added to the event carrying collect_info, the shop event
        // to pass through unchanged, and a parameter string that is not JSON to yield an empty
        // map.
        assertTrue(logs("TalkingData").contains("onEvent level_up {param={\"lv\":3,\"collect_info\":1,\"country\":\"US\"}}"));
        assertTrue(logs("TalkingData").contains("onEvent shop {param={\"item\":\"sword\"}}"));
        assertTrue(logs("TalkingData").contains("onEvent plain {}"));
        assertTrue(logs("WGSDK").contains("hello from script"));
    }

    @Test
    public void paymentsLevelsAndUser() throws Exception {
        TestHost.start();
        WgSDKWrapper.logPayment("{\"productName\":\"gems\",\"price\":6.0,\"currency\":\"CNY\",\"transactionId\":\"T1\",\"channelName\":\"wechat\"}");
        WgSDKWrapper.startLevel("1-1");
        WgSDKWrapper.finishLevel("1-1");
        WgSDKWrapper.failLevel("1-2");
        WgSDKWrapper.setUserLevel(3);
        WgSDKWrapper.setUserID("u1");
        WgSDKWrapper.setUserLevel(7);

        List<String> td = logs("TalkingData");
        // The request entry must come before chargeSuccess for T1, so request and success are
        // recorded in that order.
        int request = td.indexOf("chargeRequest T1 gems 6.0 CNY 1.0 wechat");
        assertTrue(td.toString(), request >= 0 && td.indexOf("chargeSuccess T1") > request);
        assertTrue(td.stream().anyMatch(line -> line.startsWith("onEvent wg_purchase {param={\"productName\":\"gems\"")));
        assertTrue(td.containsAll(Arrays.asList("mission begin 1-1", "mission completed 1-1", "mission failed 1-2 ", "setAccount u1", "setLevel u1 7")));
        // setUserLevel(3) ran before any user ID was set and is expected to be dropped; the later
        // level 7 is logged against u1.
        assertFalse(td.contains("setLevel u1 3"));
    }

    @Test
    public void errorsDebugAndIdentifier() throws Exception {
        TestHost.start();
        WgSDKWrapper.reportError("crash", "boss fight broke");
        await("CrashReport", "boss fight broke");
        assertTrue(WgSDKWrapper.isDebug());
        // Without READ_PHONE_STATE, the identifier is TalkingData's device ID. Once the permission
        // is granted and the telephony service has an ID, a fresh start returns that ID instead.
        assertEquals(TalkingDataGA.getDeviceId(), WgSDKWrapper.getIdentifier());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-42");
        TestHost.start();
        assertEquals("imei-42", WgSDKWrapper.getIdentifier());
    }
}
