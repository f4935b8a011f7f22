/*
 * Small working replacement for the TalkingData analytics SDK, which is not served. Every call
 * records what it is given as one log line under the tag "TalkingData"; the device id is made
 * once at init and kept in the app's SharedPreferences.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    private static String deviceId;

    static void record(String line) {
        Log.d("TalkingData", line);
    }

    public static void init(Context context, String appId, String channel) {
        SharedPreferences prefs = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).commit();
        }
        record("init appId=" + appId + " channel=" + channel + " deviceId=" + deviceId);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        // The real SDK sends the event to TalkingData's servers; nothing leaves the device here.
        record("onEvent " + eventId + " " + params);
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
