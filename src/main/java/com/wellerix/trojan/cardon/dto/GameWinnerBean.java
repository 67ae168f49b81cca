/*
 * Plain holder for one player's result: identity, image URL, points, rounds won and win flag.
 */
package com.wellerix.trojan.cardon.dto;

public class GameWinnerBean {

	public String userId;
	public String userName;
	public String imgUrl;
	public int points;
	public int roundsWon;
	public boolean isWin;

}
