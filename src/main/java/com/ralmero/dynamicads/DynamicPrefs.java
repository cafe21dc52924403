/*
 * Wraps one private SharedPreferences file behind static methods. InitializePrefs stores the
 * handle in mPrefs, and every other method except Is_inAppPurchased reads through mPrefs, so
 * calling them first throws NullPointerException. Writes use apply(), which updates the in-memory
 * values at once and writes to disk later.
 */
package com.ralmero.dynamicads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's stored settings, kept across starts in SharedPreferences: the ad IDs by name, whether the user
 * rated the app and whether the ads were removed. InitializePrefs must run before any other call.
 */
class DynamicPrefs {

	private static final String PREFS_NAME = "DynamicAdsPrefs";
	private static final String ADS_REMOVED = "AllAdsRemoved";
	private static final String RATED = "AppRated";

	private static SharedPreferences mPrefs;

	static void InitializePrefs(Context cxt) {
		mPrefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Returns null when nothing is stored under the name. */
	static String getAdID(String name) {
		return mPrefs.getString(name, null);
	}

	static void setAdID(String name, String value) {
		mPrefs.edit().putString(name, value).apply();
	}

	static void removeAllAds() {
		mPrefs.edit().putBoolean(ADS_REMOVED, true).apply();
	}

	static boolean areAllAdsRemoved() {
		return mPrefs.getBoolean(ADS_REMOVED, false);
	}

	static void setRating() {
		mPrefs.edit().putBoolean(RATED, true).apply();
	}

	static boolean isRated() {
		return mPrefs.getBoolean(RATED, false);
	}

	/** The one in-app purchase this library records is the one that removes the ads. */
	static boolean Is_inAppPurchased(Context cxt) {
		// Opens the file again from the given context instead of using mPrefs, so it works before
		// InitializePrefs. It reads the same key as areAllAdsRemoved.
		return cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(ADS_REMOVED, false);
	}
}
