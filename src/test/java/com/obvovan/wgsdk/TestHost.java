/*
 * Test harness for the whole program. start() resets the singletons, starts the local ping server
 * and builds AppActivity through its full lifecycle. The other helpers drain the main looper, read
 * Robolectric's captured log by tag, poll for an expected line and build WeChat pay intents. Tests
 * call start() before anything else.
 */
package com.obvovan.wgsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.obvovan.airplane.AppActivity;
import com.obvovan.airplane.wxapi.WXPayEntryActivity;
import com.obvovan.pingserver.PingServer;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the program as Android would, in a fresh process state, and reads what it logged. */
public class TestHost {
    public static AppActivity start() throws Exception {
        for (Class<?> c : new Class<?>[]{wgsdk.class, WgAdFacebook.class, WgAdGoogle.class, WgAdUnity.class,
                WgAdBytedance.class, WgAdGDT.class, WgAdApplovin.class, WgAdMopub.class}) {
            // getDeclaredField throws if a listed class has no static field of this name. Setting
            // the field to null makes the next getInstance build a new instance.
            Field instance = c.getDeclaredField("mInstace");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        PingServer.start();
        // Bugly replaces the default uncaught-exception handler; the test runner's is kept.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // setup() runs create, start and resume, so the activity's lifecycle hooks and the wrapper
        // calls they make all run before start() returns.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the messages for exactly this tag, in logging order.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Lets the main looper and other threads run until tag has logged a line containing text. */
    public static String await(String tag, String text) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, so a missing line fails after about five seconds
        // plus the looper work. The first matching line is returned.
        for (int i = 0; i < 100; i++) {
            idle();
            for (String message : logs(tag)) {
                if (message.contains(text)) {
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + tag + " log containing " + text + " in " + logs(tag));
    }

    /** An intent shaped like WeChat's pay response; a wrong checksum makes it one not from WeChat. */
    public static Intent wechatPayIntent(int errCode, boolean validChecksum) {
        Bundle extras = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx-app-id";
        String sender = "com.tencent.mm";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(
                        validChecksum ? content : "forged", Build.SDK_INT, sender));
    }
}
