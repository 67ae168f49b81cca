package com.wellerix.trojan.common.dto;

/**
 * One menuitems entry of contextual_menu.xml. The image is a drawable name.
 */
public class MenuItemsBean {

	String menuId;
	String productId;
	String title;
	String image;
	String description;

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
