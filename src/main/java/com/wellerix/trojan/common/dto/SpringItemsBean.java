package com.wellerix.trojan.common.dto;

/**
 * One item of springbreak.xml. Image_no is a drawable name; dates are yyyy-MM-dd'T'HH:mm:ss.
 */
public class SpringItemsBean {

	String sno;
	String type;
	String startDate;
	String endDate;
	String image_no;
	String analytics;

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public String getImage_no() {
		return image_no;
	}

	public void setImage_no(String image_no) {
		this.image_no = image_no;
	}

	public String getAnalytics() {
		return analytics;
	}

	public void setAnalytics(String analytics) {
		this.analytics = analytics;
	}
}
