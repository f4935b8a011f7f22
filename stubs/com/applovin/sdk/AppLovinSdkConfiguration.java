/* Part of the AppLovin stand-in (see AppLovinSdk). */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
