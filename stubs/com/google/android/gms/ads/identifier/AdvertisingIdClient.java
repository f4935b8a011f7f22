/*
 * Stand-in for Google Play services' advertising-id client. This device has no Play services, so
 * getAdvertisingIdInfo always reports them as not available.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.e;
import com.google.android.gms.common.f;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException, f, e {
        throw new e(1);
    }

    /** Never handed out here: this device has no advertising id. */
    public abstract static class Info {
        public abstract String getId();

        public abstract boolean isLimitAdTrackingEnabled();
    }
}
