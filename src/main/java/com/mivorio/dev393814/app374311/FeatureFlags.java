package com.mivorio.dev393814.app374311;

/**
 * Static feature flags; the feature check always reports disabled.
 */
public final class FeatureFlags {
	/**
	 * Neither flag affects isEnabled(), which always returns false.
	 */
	public static int primaryFlag = 0;
	public static int secondaryFlag = 0;

    public static boolean isEnabled() {
        return false;
    }
}
