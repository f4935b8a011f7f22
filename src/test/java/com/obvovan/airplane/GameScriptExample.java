/*
 * Runs the whole program from a script for inspection by eye, without assertions. Start-up first
 * waits for both ping events. Then each line is executed, queued main-looper work is drained, and
 * the chosen log tags are printed and cleared, so each block of output belongs to the line printed
 * above it.
 */
package com.obvovan.airplane;

import com.obvovan.airplane.wxapi.WXPayEntryActivity;
import com.obvovan.wgsdk.TestHost;
import com.obvovan.wgsdk.WgSDKWrapper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's script: starts AppActivity, then calls the WgSDKWrapper method each line of
 * the script file (-Dscript=FILE) names, as jsb.reflection.callStaticMethod does, and prints what
 * came of it. "wechatPayResult CODE" plays WeChat opening the pay entry with its response.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {
    private static final List<String> TAGS = Arrays.asList("WGSDK", "TalkingData", "CrashReport", "Cocos2dxJS");

    @Test
    public void run() throws Exception {
        System.out.println("> start AppActivity");
        TestHost.start();
        // Both wg_init events come from background ping threads, so the start-up output is printed
        // only after both have logged.
        TestHost.await("TalkingData", "wg_init {param={\"ip\":\"127.0.0.1\",\"path\":\"\\/ping\",\"url\":\"http:\\/\\/localhost");
        TestHost.await("TalkingData", "wg_init {param={\"ip\":\"127.0.0.1\",\"path\":\"\\/ping\",\"url\":\"http:\\/\\/127");
        print();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] call = line.trim().split(" ", 2);
            String result = "";
            if (call[0].equals("wechatPayResult")) {
                Robolectric.buildActivity(WXPayEntryActivity.class,
                        TestHost.wechatPayIntent(Integer.parseInt(call[1]), true)).setup();
            } else {
                Method method = Arrays.stream(WgSDKWrapper.class.getMethods())
                        .filter(m -> m.getName().equals(call[0])).findFirst().orElseThrow();
                Class<?>[] types = method.getParameterTypes();
                // The argument text is split into exactly as many pieces as the method has
                // parameters, so the last piece keeps its spaces. For example, "logEvent shop
                // {"item": "sword"}" gives "shop" and "{"item": "sword"}".
                String[] raw = types.length == 0 ? new String[0] : call[1].split(" ", types.length);
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // int parameters are parsed; every other parameter receives the raw text.
                    args[i] = types[i] == int.class ? Integer.valueOf(raw[i]) : raw[i];
                }
                Object returned = method.invoke(null, args);
                result = method.getReturnType() == void.class ? "" : " => " + returned;
            }
            // The pause lets background threads log before the looper is drained and the output
            // printed.
            Thread.sleep(200);
            TestHost.idle();
            System.out.println("> " + line + result);
            print();
        }
    }

    private static void print() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Of Bugly's own chatter, only its start and the errors it records.
            boolean bugly = item.tag.equals("CrashReport");
            if (TAGS.contains(item.tag) && (!bugly || item.msg.matches("\\[init\\] Bugly.*|Java Catch.*|.*WgSDKException.*"))) {
                // Bugly messages can span several lines; only the first is printed.
                System.out.println("    " + item.tag + ": " + (bugly ? item.msg.split("\n")[0] : item.msg));
            }
        }
        ShadowLog.clear();
    }
}
