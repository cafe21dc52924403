// Stand-in for the AdMob SDK's banner view (not the real SDK): a plain View that logs, under the tag "AdMob",
// each banner it loads, resumes, pauses and destroys.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * This stub extends View, whereas AdMob's AdView is a ViewGroup; its loadAd only logs and fetches
 * no ad.
 */
public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner " + adUnitId + " " + adSize + " loaded");
	}

	public void resume() {
		Log.i("AdMob", "banner " + adUnitId + " resumed");
	}

	public void pause() {
		Log.i("AdMob", "banner " + adUnitId + " paused");
	}

	public void destroy() {
		Log.i("AdMob", "banner " + adUnitId + " destroyed");
	}
}
