/*
 * Shared strings, flags and request codes. They include the encoding and cipher algorithm names,
 * the separator and bracket pieces of the key built by getSecretKey, and the debug flag that gates
 * debugThrowable logging.
 */
package com.wellerix.trojan.common.httpconnect.utils;

public class Constants {

	public static final String EMPTY_VAL = "";
	public static final String UTF8 = "UTF-8";
	public static final String PBE_WITH_MD5_AND_DES = "PBEWithMD5AndDES";

	public static boolean DEBUGGABLE = false;
	public static String LEFTSQUAREBRACKET = "[";
	public static String RIGHTSQUAREBRACKET = "]";
	/**
	 * Not final, so it can be switched at run time; debugThrowable reads this flag, not
	 * DEBUGGABLE.
	 */
	public static boolean DEBUGGGABLE_MODE = false;

	public static final String HIPHEN = " - ";

	public static final String NON_FAQ = "non_faq";
	public static final String FAQ = "faq";

	public static final int IMAGE_SIZE = 240;
	public static final int THUMB_IMAGE_SIZE = 90;

	public static String LEFTBRACE = "(";
	public static String RIGHTBRACE = ")";
	public static String FORWARD_SLASH = "/";
	public static String SPACE = " ";
	public static String PLUS = "+";
	public static String COLON = ":";
	public static final int SELECT_PHOTO_GALLARY_ID = 10;
	public static final int SELECT_PHOTO_CAMERA_ID = 11;
	public static String CUSTOM_CARD_VALIDATION = "custom_card_validation.json";
	public static String CUSTOM_CARD_JSON_STRING = "customcardvalidation";
	public static String UNDERSCORE = "_";
	public static String PNG = ".png";
	public static String STAR = "*";

}
