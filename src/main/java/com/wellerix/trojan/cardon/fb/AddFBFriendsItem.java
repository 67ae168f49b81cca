/*
 * Plain holder for one friend row: id, display name and image URL.
 */
package com.wellerix.trojan.cardon.fb;

public class AddFBFriendsItem {

	public String id;
	public String name;
	public String url;

}
