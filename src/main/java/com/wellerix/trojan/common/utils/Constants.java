package com.wellerix.trojan.common.utils;

import android.net.Uri;

/**
 * App-wide constants: the content provider base Uri and the products_info flag columns used by
 * the condom search filters.
 */
public class Constants {

	public static final String AUTHORITY = "com.wellerix.trojan.provider";

	/** Base Uri of ContentProviderImpl; DAOs append the table name as the last path segment. */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	/** Every products_info flag column that the search screen shows a count for. */
	public static final String[] initialFilteredList = { "p_all", "pt_latex_condoms", "pt_non_latex_condoms", "l_all",
			"l_lubricated", "l_spermicidal", "l_non_lubricated", "l_climax_control", "l_addedsensations", "f_all", "f_regular",
			"f_large", "f_extralarge" };

	// The next three are indexed by the radio button position of each filter group; index 0 is "all".
	public static final String[] productTypes = { "p_all", "pt_latex_condoms", "pt_non_latex_condoms" };

	public static final String[] lubeTypes = { "l_all", "l_lubricated", "l_spermicidal", "l_non_lubricated",
			"l_climax_control", "l_addedsensations" };

	public static final String[] fitTypes = { "f_all", "f_regular", "f_large", "f_extralarge" };

	public static class SPRINGBREAK {
		/** The second spring break campaign city (item type "2" in springbreak.xml). */
		public static String cityNameDefault = "South Padre Island";
	}
}
