/* Part of the MoPub stand-in (see MoPub). */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
