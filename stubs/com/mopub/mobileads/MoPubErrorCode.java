/* Part of the MoPub stand-in (see com.mopub.common.MoPub). */
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL, VIDEO_NOT_AVAILABLE }
