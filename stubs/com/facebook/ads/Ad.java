/* Part of the Audience Network stand-in (see AudienceNetworkAds). */
package com.facebook.ads;

public interface Ad {
}
