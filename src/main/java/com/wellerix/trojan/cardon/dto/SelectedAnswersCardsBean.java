/*
 * Plain public-field holder linking a card id and its text to a user id.
 */
package com.wellerix.trojan.cardon.dto;

public class SelectedAnswersCardsBean {
	public String id;
	public String desc;
	public String userid;
}
