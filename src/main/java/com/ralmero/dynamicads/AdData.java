/*
 * Turns one top-level entry of the parsed ad file into a list of AdPlacement objects, one per
 * nested placement, in the order the JSONObject's keys iterate. The IDs are written to
 * DynamicPrefs while the list is being built, so DynamicPrefs.InitializePrefs must have run before
 * an AdData is made.
 */
package com.ralmero.dynamicads;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One ad place of the ad file: its value maps placement names to objects that name a network per ad type. The
 * values of the "IDs" placement of the "IDs" place are stored with DynamicPrefs.setAdID under their own names.
 */
class AdData {

	String AdPlace;
	ArrayList<AdPlacement> mAdPlaces = new ArrayList<AdPlacement>();

	AdData(String key, JSONObject value) throws JSONException {
		AdPlace = key;
		Iterator<String> names = value.keys();
		while (names.hasNext()) {
			String name = names.next();
			// getJSONObject throws JSONException when a placement's value is not an object;
			// nothing here catches it, so one bad placement stops the whole place from being
			// built.
			JSONObject ads = value.getJSONObject(name);
			mAdPlaces.add(new AdPlacement(name, ads));
			if (key.equals("IDs") && name.equals("IDs")) {
				Iterator<String> ids = ads.keys();
				while (ids.hasNext()) {
					String id = ids.next();
					DynamicPrefs.setAdID(id, ads.getString(id));
				}
			}
		}
	}

	static class AdPlacement {

		private final String placementName;
		private final JSONObject adNames;

		AdPlacement(String placementName, JSONObject adNames) {
			this.placementName = placementName;
			this.adNames = adNames;
		}

		String getPlacementName() {
			return placementName;
		}

		/** The network named for the ad type ("Interestitial", "Banner" or "ExitAd"), or "" when absent. */
		String getAdName(String adType) {
			return adNames.optString(adType, "");
		}
	}
}
