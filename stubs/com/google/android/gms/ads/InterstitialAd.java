// Stand-in for the AdMob SDK's interstitial (not the real SDK): loadAd makes it loaded, show logs it under the
// tag "AdMob" and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public AdListener getAdListener() {
		return listener;
	}

	/**
	 * Marks the ad loaded at once and calls onAdLoaded before returning, while the SDK loads
	 * asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("AdMob", "interstitial " + adUnitId + " shown");
		if (listener != null)
			listener.onAdOpened();
	}
}
