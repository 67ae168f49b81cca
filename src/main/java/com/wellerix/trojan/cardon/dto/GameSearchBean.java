/*
 * Plain holder for a search row: user name, player count as text and image id.
 */
package com.wellerix.trojan.cardon.dto;

public class GameSearchBean {

	public String userName;
	public String noofplayers;
	public String imageId;
}
