package com.wellerix.trojan.cardon.host;

/**
 * Add friends class object
 * 
 */
public class GameOnlineUsersItem {

	/**
	 * Must be a decimal integer string, since the adapter parses it as a view id.
	 */
	public String id;
	public String name;
	public String url;

}
