// Stand-in for the AppLovin SDK (not the real SDK): initializeSdk starts it, logged under the tag "AppLovin".
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {

	private static boolean initialized;

	private AppLovinSdk() {
	}

	public static void initializeSdk(Context context) {
		initialized = true;
		Log.i("AppLovin", "sdk initialized");
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
