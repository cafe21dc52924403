// Stand-in for the HeyZap SDK's interstitial (not the real SDK): fetch makes one available, display shows it,
// logged under the tag "HeyZap", and uses it up; the status listener hears of each.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public final class InterstitialAd {

	public interface OnStatusListener {
		void onShow(String tag);

		void onHide(String tag);

		void onFailedToShow(String tag);

		void onAvailable(String tag);

		void onFailedToHide(String tag);

		void onFetchFailed(String tag);
	}

	private static OnStatusListener listener;
	private static String available;

	private InterstitialAd() {
	}

	public static void setOnStatusListener(OnStatusListener statusListener) {
		listener = statusListener;
	}

	/**
	 * Available at once, with no network fetch.
	 */
	public static void fetch(String network, String tag, Activity activity) {
		available = tag;
		if (listener != null)
			listener.onAvailable(tag);
	}

	/**
	 * onHide never follows, unlike the SDK on dismissal.
	 */
	public static void display(Activity activity) {
		String tag = available;
		if (tag == null) {
			if (listener != null)
				listener.onFailedToShow("default");
			return;
		}
		available = null;
		Log.i("HeyZap", "interstitial shown: " + tag);
		if (listener != null)
			listener.onShow(tag);
	}
}
