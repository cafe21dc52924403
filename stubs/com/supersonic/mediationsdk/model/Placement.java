// Stand-in for the Supersonic mediation SDK's placement (not the real SDK): the placement a reward is for.
package com.supersonic.mediationsdk.model;

/**
 * Lacks the SDK's reward getters.
 */
public class Placement {

	private final String placementName;

	public Placement(String placementName) {
		this.placementName = placementName;
	}

	@Override
	public String toString() {
		return placementName;
	}
}
