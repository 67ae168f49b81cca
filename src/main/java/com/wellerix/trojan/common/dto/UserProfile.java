/*
 * Holds one user's details in public String fields that callers read and write directly.
 */
package com.wellerix.trojan.common.dto;

public class UserProfile {
	public String Id;
	public String fname;
	public String lname;
	public String pwd;
	public String dname;
	public String mailinfo;
	public String terms;
	public String status;
}
