package com.wellerix.trojan.common.dto;

/**
 * Used only as a type (TrojanDashBoardActivity.newManisamsBean).
 */
public class ManisamsBean {
}
