/*
 * Plain public-field holder pairing a user name with an int image value.
 */
package com.wellerix.trojan.cardon.dto;

public class GameFinalSelectedAnswersBean {

	public int userImage;
	public String userName;
}
