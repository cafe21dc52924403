// Stand-in for the Chartboost SDK's logging levels (not the real SDK).
package com.chartboost.sdk.Libraries;

public final class CBLogging {

	public enum Level {
		NONE, INTEGRATION, ALL
	}

	private CBLogging() {
	}
}
