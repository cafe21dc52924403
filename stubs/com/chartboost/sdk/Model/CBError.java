// Stand-in for the Chartboost SDK's errors (not the real SDK).
package com.chartboost.sdk.Model;

public final class CBError {

	public enum CBImpressionError {
		INTERNAL, NO_AD_FOUND, SESSION_NOT_STARTED
	}

	private CBError() {
	}
}
