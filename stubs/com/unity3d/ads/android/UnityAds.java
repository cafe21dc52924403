// Stand-in for the Unity Ads SDK (not the real SDK): ready to show once init has a game ID; init, each video shown
// and each change of activity are logged under the tag "UnityAds".
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {

	private static final String TAG = "UnityAds";
	private static String gameId;

	private UnityAds() {
	}

	/**
	 * The listener is never called, unlike the SDK.
	 */
	public static void init(Activity activity, String unityGameId, Object listener) {
		gameId = unityGameId;
		Log.i(TAG, "init " + unityGameId);
	}

	/**
	 * Empty, as is setTestMode; the SDK applies both.
	 */
	public static void setDebugMode(boolean debugMode) {
	}

	public static void setTestMode(boolean testMode) {
	}

	public static boolean canShowAds() {
		return gameId != null && !gameId.isEmpty();
	}

	public static boolean show() {
		if (!canShowAds())
			return false;
		Log.i(TAG, "video shown for " + gameId);
		return true;
	}

	public static void changeActivity(Activity activity) {
		Log.i(TAG, "activity " + activity.getClass().getSimpleName());
	}
}
