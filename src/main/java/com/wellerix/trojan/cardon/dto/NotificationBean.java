/*
 * Plain holder for a notification: type, int status, guest and host user ids, message, image, user
 * name and an _id.
 */
package com.wellerix.trojan.cardon.dto;

public class NotificationBean {

	public String notificationType;
	public int status;
	public String guestUserId;
	public String hostUserId;

	public String notificationMsg;

	public String imageId;

	public String userName;

	public String _id;

}
