// Stand-in for the Chartboost SDK (not the real SDK): a session from startWithAppId to onStop/onDestroy, in which
// cacheInterstitial caches a location and tells the delegate, and showInterstitial shows a cached one, logged under
// the tag "Chartboost", uses it up and tells the delegate.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

	private static final String TAG = "Chartboost";
	private static final Set<String> cached = new HashSet<String>();
	private static ChartboostDelegate delegate;
	private static boolean started;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		started = true;
		Log.i(TAG, "started " + appId);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	/**
	 * This stub's body is empty, unlike Chartboost, which sets how much the SDK logs.
	 */
	public static void setLoggingLevel(CBLogging.Level level) {
	}

	// The session is already open from startWithAppId.
	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
		started = false;
	}

	public static void onDestroy(Activity activity) {
		started = false;
		cached.clear();
	}

	public static void cacheInterstitial(String location) {
		if (!started) {
			if (delegate != null)
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
			return;
		}
		cached.add(location);
		if (delegate != null)
			delegate.didCacheInterstitial(location);
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(location);
	}

	public static void showInterstitial(String location) {
		if (!cached.remove(location))
			return;
		Log.i(TAG, "interstitial shown at " + location);
		if (delegate != null)
			delegate.didDisplayInterstitial(location);
	}
}
