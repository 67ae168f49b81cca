package com.wellerix.trojan.common.dto;

/**
 * One row of campaign_dates_details.
 */
public class CampaignDatesDetailBean {

	String startDate;
	String endDate;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
