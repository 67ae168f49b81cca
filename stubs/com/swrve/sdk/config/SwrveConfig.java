// Stand-in for the Swrve SDK's config (not available here).
package com.swrve.sdk.config;

public class SwrveConfig {
	public static SwrveConfig withPush(String senderId) {
		return new SwrveConfig();
	}
}
