package com.wellerix.trojan.common.utils;

/**
 * Holds no members.
 */
public class ProductsFragmentActionListener {
	
}
