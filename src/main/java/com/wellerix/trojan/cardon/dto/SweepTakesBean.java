/*
 * Plain holder for a sweepstakes entry: numeric id, title and description, points required as a
 * string, a tag, status and a from/to date range.
 */
package com.wellerix.trojan.cardon.dto;

import java.util.Date;

public class SweepTakesBean {

	public int sweepstakesId;
	public String title;
	public String description;
	public String pointsRequired;
	public String swrveTag;
	public String status;
	public Date fromDate;
	public Date toDate;
	
}
