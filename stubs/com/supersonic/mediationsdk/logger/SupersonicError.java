// Stand-in for the Supersonic mediation SDK's error (not the real SDK).
package com.supersonic.mediationsdk.logger;

/**
 * No getters, unlike the SDK.
 */
public class SupersonicError {

	private final int code;
	private final String message;

	public SupersonicError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		return code + ": " + message;
	}
}
