/*
 * Plain public-field holder for a game card's id, text, type code and time-increment flag.
 */
package com.wellerix.trojan.cardon.dto;

public class GameCardsBean {
	public String id;
	public boolean isTimeIncrement;
	public String desc;
	public int cardType;
}
