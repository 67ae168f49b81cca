// Stand-in for the Swrve SDK (not available here): an ISwrve that sends nothing anywhere.
package com.swrve.sdk;

import java.util.Map;

import android.content.Context;

import com.swrve.sdk.config.SwrveConfig;

public class SwrveInstance implements ISwrve {
	private static final SwrveInstance INSTANCE = new SwrveInstance();

	public static SwrveInstance getInstance() {
		return INSTANCE;
	}

	public ISwrve onCreate(Context context, int appId, String apiKey, SwrveConfig config) {
		return this;
	}

	public void event(String name) {
	}

	public void event(String name, Map<String, String> payload) {
	}

	public void currencyGiven(String currency, double amount) {
	}

	public void purchase(String item, String currency, int cost, int quantity) {
	}

	public void userUpdate(Map<String, String> attributes) {
	}
}
