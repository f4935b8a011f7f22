/* Part of the MoPub stand-in (see com.mopub.common.MoPub). */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { DEBUG, INFO, NONE }
}
