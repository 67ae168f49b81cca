/*
 * Plain holder for a profile's id, names, birth date and email, plus its list of friend items.
 */
package com.wellerix.trojan.cardon.fb;

import java.util.ArrayList;

public class FacebookItemBean {
	public String id;
	public String fname;
	public String lname;
	public String dob;
	public String email;

	public ArrayList<AddFBFriendsItem> addFBFriendsItems;
}
