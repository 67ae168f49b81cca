package com.wellerix.trojan.common.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A section of database.xml: a top-level section's id is the DB version, its sub-sections hold
 * the SQL properties. The map keeps insertion order so statements run in file order.
 */
public class SectionBean {

	String id;
	List<SectionBean> sectionBeans = new ArrayList<SectionBean>();
	Map<String, PropertyBean> propertiesMap = new LinkedHashMap<String, PropertyBean>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<SectionBean> getSectionBeans() {
		return sectionBeans;
	}

	public Map<String, PropertyBean> getPropertiesMap() {
		return propertiesMap;
	}
}
