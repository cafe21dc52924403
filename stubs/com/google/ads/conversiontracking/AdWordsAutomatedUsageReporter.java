// Stand-in for the AdWords remarketing reporter (not the real SDK): logs, under the tag "AdWords", that
// automated usage reporting is on for a conversion ID.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public final class AdWordsAutomatedUsageReporter {

	private AdWordsAutomatedUsageReporter() {
	}

	/**
	 * This stub only logs, unlike Google's reporter, which turns on automated usage reporting for
	 * the app.
	 */
	public static void enableAutomatedUsageReporting(Context context, String conversionId) {
		Log.i("AdWords", "automated usage reporting on for " + conversionId);
	}
}
