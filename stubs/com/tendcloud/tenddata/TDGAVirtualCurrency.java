/* Part of the TalkingData replacement (see TalkingDataGA). */
package com.tendcloud.tenddata;

/**
 * Ids and amounts just join text for TalkingDataGA.record.
 */
public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double amount, String currencyType,
                                       double virtualCurrencyAmount, String paymentType) {
        TalkingDataGA.record("chargeRequest " + orderId + " " + iapId + " " + amount + " " + currencyType
                + " " + virtualCurrencyAmount + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.record("chargeSuccess " + orderId);
    }
}
