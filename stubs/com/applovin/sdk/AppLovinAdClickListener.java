/* Part of the AppLovin stand-in (see AppLovinSdk). */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
