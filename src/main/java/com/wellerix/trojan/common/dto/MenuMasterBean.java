package com.wellerix.trojan.common.dto;

import java.util.ArrayList;

/**
 * One menu of contextual_menu.xml: its title and its items.
 */
public class MenuMasterBean {

	String title;
	ArrayList<MenuItemsBean> menuList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<MenuItemsBean> getMenuList() {
		return menuList;
	}

	public void setMenuList(ArrayList<MenuItemsBean> menuList) {
		this.menuList = menuList;
	}
}
