/*
 * Pairs a redirect URL with an integer link type in public fields.
 */
package com.wellerix.trojan.common.dto;

public class LinkItem {
	public String redirectUrl;

	public int linkType;

}
