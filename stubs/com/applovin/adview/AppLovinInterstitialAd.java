// Stand-in for AppLovin's interstitial (not the real SDK): ready once the SDK is initialized; each one shown is
// logged under the tag "AppLovin".
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

	private AppLovinInterstitialAd() {
	}

	public static boolean isAdReadyToDisplay(Activity activity) {
		return AppLovinSdk.isInitialized();
	}

	public static void show(Activity activity) {
		if (isAdReadyToDisplay(activity))
			Log.i("AppLovin", "interstitial shown");
	}
}
