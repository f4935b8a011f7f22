/* Part of the TalkingData replacement (see TalkingDataGA). */
package com.tendcloud.tenddata;

/**
 * Each call just passes text to TalkingDataGA.record.
 */
public class TDGAAccount {
    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        TalkingDataGA.record("setLevel " + accountId + " " + level);
    }
}
