/* Part of the TalkingData replacement (see TalkingDataGA). */
package com.tendcloud.tenddata;

/**
 * Each call just passes text to TalkingDataGA.record.
 */
public class TDGAMission {
    public static void onBegin(String missionId) {
        TalkingDataGA.record("mission begin " + missionId);
    }

    public static void onCompleted(String missionId) {
        TalkingDataGA.record("mission completed " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        TalkingDataGA.record("mission failed " + missionId + " " + cause);
    }
}
