/*
 * Carries one category's data as serializable String fields with pass-through getters and setters,
 * including an image, a product count and a product ID.
 */
package com.wellerix.trojan.common.dto;

import java.io.Serializable;

public class CategoryBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private fields named with a capital letter; each starts null, and each setter
	 * assigns its argument unchanged.
	 */
	String CategoryId;
	String CategoryImage;
	/**
	 * Held as text, so a count must be parsed before any arithmetic.
	 */
	String CategoryProductCount;
	String CategoryName;
	String ProductId;
	String CategoryType;

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public String getCategoryImage() {
		return CategoryImage;
	}

	public void setCategoryImage(String categoryImage) {
		CategoryImage = categoryImage;
	}

	public String getCategoryProductCount() {
		return CategoryProductCount;
	}

	public void setCategoryProductCount(String categoryProductCount) {
		CategoryProductCount = categoryProductCount;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getCategoryType() {
		return CategoryType;
	}

	public void setCategoryType(String categoryType) {
		CategoryType = categoryType;
	}

}
