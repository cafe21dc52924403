// Stand-in for the HeyZap SDK (not the real SDK): start is logged under the tag "HeyZap".
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public final class HeyzapAds {

	public static final class Network {
		public static final String ADMOB = "admob";
	}

	private HeyzapAds() {
	}

	/**
	 * Only logs; the SDK initializes here.
	 */
	public static void start(String publisherId, Activity activity) {
		Log.i("HeyZap", "started " + publisherId);
	}
}
