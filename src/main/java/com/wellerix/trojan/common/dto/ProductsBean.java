/*
 * Carries one product's data as a serializable bundle of String fields, set and read through plain
 * getters and setters that store and return values unchanged. Besides the basic details it holds a
 * hotspot group (a count, an image, X and Y values and nine numbered description slots) plus store
 * identifiers. No method validates, parses or cross-checks any value, so keeping the fields
 * consistent with each other rests with callers.
 */
package com.wellerix.trojan.common.dto;

import java.io.Serializable;

public class ProductsBean implements Serializable {

	/**
	 * Declared explicitly, so the serialization runtime uses this value instead of computing one
	 * from the class structure.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields are package-private with no initializers, so each starts as null and classes in this
	 * package can bypass the accessors.
	 */
	String categoryId;

	String productId;
	String productType;
	String productTitle;
	String productName;
	String productImage;
	String productDescription;
	/**
	 * The count is a String and nothing here converts it or bounds it to the nine description
	 * slots below, so a caller reading "3" must parse it and decide on its own to use slots 1 to
	 * 3.
	 */
	String productHotspotCount;
	/**
	 * Nine fixed slots rather than a collection: each has its own accessor pair, and lowering the
	 * count leaves the higher slots holding whatever was stored before.
	 */
	String productHotspotDescription1;
	String productHotspotDescription2;
	String productHotspotDescription3;
	String productHotspotDescription4;
	String productHotspotDescription5;
	String productHotspotDescription6;
	String productHotspotDescription7;
	String productHotspotDescription8;
	String productHotspotDescription9;
	String productHotspotImage;
	/**
	 * The coordinates are Strings as well, so a value such as "120" must be parsed before use, and
	 * non-numeric text passes through unchecked.
	 */
	String productHotspotX;
	String productHotspotY;
	/**
	 * The store and store-map identifiers are independent fields; setting one leaves the other
	 * unchanged.
	 */
	String productStoreId;
	String productStoreMapId;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductImage() {
		return productImage;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getProductHotspotCount() {
		return productHotspotCount;
	}

	public void setProductHotspotCount(String productHotspotCount) {
		this.productHotspotCount = productHotspotCount;
	}

	public String getProductHotspotImage() {
		return productHotspotImage;
	}

	public void setProductHotspotImage(String productHotspotImage) {
		this.productHotspotImage = productHotspotImage;
	}

	public String getProductHotspotX() {
		return productHotspotX;
	}

	public void setProductHotspotX(String productHotspotX) {
		this.productHotspotX = productHotspotX;
	}

	public String getProductHotspotY() {
		return productHotspotY;
	}

	public void setProductHotspotY(String productHotspotY) {
		this.productHotspotY = productHotspotY;
	}

	public String getProductHotspotDescription1() {
		return productHotspotDescription1;
	}

	/**
	 * Like every setter here, it stores the argument as given, so null or empty text is kept and
	 * later returned by the matching getter.
	 */
	public void setProductHotspotDescription1(String productHotspotDescription1) {
		this.productHotspotDescription1 = productHotspotDescription1;
	}

	public String getProductHotspotDescription2() {
		return productHotspotDescription2;
	}

	public void setProductHotspotDescription2(String productHotspotDescription2) {
		this.productHotspotDescription2 = productHotspotDescription2;
	}

	public String getProductHotspotDescription3() {
		return productHotspotDescription3;
	}

	public void setProductHotspotDescription3(String productHotspotDescription3) {
		this.productHotspotDescription3 = productHotspotDescription3;
	}

	public String getProductHotspotDescription4() {
		return productHotspotDescription4;
	}

	public void setProductHotspotDescription4(String productHotspotDescription4) {
		this.productHotspotDescription4 = productHotspotDescription4;
	}

	public String getProductHotspotDescription5() {
		return productHotspotDescription5;
	}

	public void setProductHotspotDescription5(String productHotspotDescription5) {
		this.productHotspotDescription5 = productHotspotDescription5;
	}

	public String getProductHotspotDescription6() {
		return productHotspotDescription6;
	}

	public void setProductHotspotDescription6(String productHotspotDescription6) {
		this.productHotspotDescription6 = productHotspotDescription6;
	}

	public String getProductHotspotDescription7() {
		return productHotspotDescription7;
	}

	public void setProductHotspotDescription7(String productHotspotDescription7) {
		this.productHotspotDescription7 = productHotspotDescription7;
	}

	public String getProductHotspotDescription8() {
		return productHotspotDescription8;
	}

	public void setProductHotspotDescription8(String productHotspotDescription8) {
		this.productHotspotDescription8 = productHotspotDescription8;
	}

	public String getProductHotspotDescription9() {
		return productHotspotDescription9;
	}

	public void setProductHotspotDescription9(String productHotspotDescription9) {
		this.productHotspotDescription9 = productHotspotDescription9;
	}

	public String getProductStoreId() {
		return productStoreId;
	}

	public void setProductStoreId(String productStoreId) {
		this.productStoreId = productStoreId;
	}

	public String getProductStoreMapId() {
		return productStoreMapId;
	}

	public void setProductStoreMapId(String productStoreMapId) {
		this.productStoreMapId = productStoreMapId;
	}

}
