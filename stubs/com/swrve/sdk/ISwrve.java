// Stand-in for the Swrve SDK's interface (not available here).
package com.swrve.sdk;

import java.util.Map;

public interface ISwrve {
	void event(String name);

	void event(String name, Map<String, String> payload);

	void currencyGiven(String currency, double amount);

	void purchase(String item, String currency, int cost, int quantity);

	void userUpdate(Map<String, String> attributes);
}
