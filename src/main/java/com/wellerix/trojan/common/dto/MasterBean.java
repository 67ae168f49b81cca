package com.wellerix.trojan.common.dto;

/**
 * Used only as a type (ApplicationInitializer.subListSections).
 */
public class MasterBean {
}
