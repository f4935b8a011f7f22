/* Part of the Google Mobile Ads stand-in (see RewardedAd). */
package com.google.android.gms.ads.rewarded;

/**
 * Has no getType or getAmount here, unlike Google Mobile Ads, whose reward item carries both.
 */
public interface RewardItem {
}
