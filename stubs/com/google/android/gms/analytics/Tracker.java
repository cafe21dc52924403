// Stand-in for Google Analytics' tracker (not the real SDK): each hit it sends is logged under the tag "Analytics"
// with the tracking ID and the hit's fields; a screen view carries the screen name set last.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		Log.i("Analytics", trackingId + " advertising id collection " + enabled);
	}

	/**
	 * Only logs the hit; the SDK queues it for dispatch to Google Analytics.
	 */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new LinkedHashMap<String, String>(hit);
		if (screenName != null)
			sent.put("&cd", screenName);
		Log.i("Analytics", "send " + trackingId + " " + sent);
	}
}
