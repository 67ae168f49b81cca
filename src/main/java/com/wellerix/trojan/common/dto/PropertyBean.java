package com.wellerix.trojan.common.dto;

/**
 * A named property of database.xml; the value is one SQL statement.
 */
public class PropertyBean {

	String name;
	String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
