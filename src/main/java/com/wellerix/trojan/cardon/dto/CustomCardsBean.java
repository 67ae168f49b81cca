/*
 * Plain public-field holder pairing a custom card id with its name.
 */
package com.wellerix.trojan.cardon.dto;

public class CustomCardsBean {

	public String id;
	public String cardName;

}
