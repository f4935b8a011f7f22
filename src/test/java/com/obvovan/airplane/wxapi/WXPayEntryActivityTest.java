/*
 * Opens WXPayEntryActivity with intents shaped like WeChat's pay response and checks, through the
 * Cocos2dxJS log, which script call each result produces. A response with a valid checksum reaches
 * the onPayResult callback set by init and finishes the activity. One with a forged checksum
 * reaches nothing and leaves the activity open for the next intent.
 */
package com.obvovan.airplane.wxapi;

import static com.obvovan.wgsdk.TestHost.idle;
import static com.obvovan.wgsdk.TestHost.logs;
import static com.obvovan.wgsdk.TestHost.wechatPayIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obvovan.wgsdk.TestHost;
import com.obvovan.wgsdk.WgSDKWrapper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payResultReachesScriptAndActivityFinishes() throws Exception {
        TestHost.start();
        WgSDKWrapper.init("{\"onPayResult\":\"game.onPay\"}");
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayIntent(0, true)).setup().get();
        // The script call is queued rather than run at once, so the main looper is drained before
        // the log is checked.
        idle();
        assertEquals(Collections.singletonList("game.onPay(0);"), logs("Cocos2dxJS"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentNotFromWechatReachesNoScript() throws Exception {
        TestHost.start();
        WgSDKWrapper.init("{\"onPayResult\":\"game.onPay\"}");
        ActivityController<WXPayEntryActivity> controller =
                Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayIntent(0, false)).setup();
        idle();
        assertEquals(Collections.emptyList(), logs("Cocos2dxJS"));
        assertFalse(controller.get().isFinishing());

        // The running entry activity still takes WeChat's next response, here a cancelled payment.
        controller.newIntent(wechatPayIntent(-2, true));
        idle();
        assertEquals(Collections.singletonList("game.onPay(-2);"), logs("Cocos2dxJS"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void entryStartsWithoutManifestMetaData() throws Exception {
        TestHost.start();
        WgSDKWrapper.init("{\"onPayResult\":\"game.onPay\"}");
        Application app = RuntimeEnvironment.getApplication();
        // With the application's meta-data cleared, the entry activity starts with no configured
        // values. It must still call through to super.onCreate and must send nothing to the
        // script.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, wechatPayIntent(0, true)).create().get();
        // Android's own check after onCreate, which throws when it did not call through to super.
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "mCalled"));
        idle();
        // No pay result reaches the script in this case, even though the intent carries a valid
        // checksum.
        assertEquals(Collections.emptyList(), logs("Cocos2dxJS"));
    }
}
