package com.wellerix.trojan.cardon.dto;

import com.wellerix.trojan.cardon.utils.CardonDebugUtil;

public class FriendsBean {

	public String imageId = null;
	public String title;
	public String status;
	public String userId;
	public String gameeId;
	public String updatedTime;
	public String tempStatus;
	
	public int noofRounds;
	public int noofPoints;
	public String playerCount;

	public String hostedBy;

	/**
	 * Two beans count as equal when either their status or their userId strings match; the
	 * argument is cast to FriendsBean without a type check.
	 */
	@Override
	public boolean equals(Object o) {
		// Compares each field with itself, so the logged value is always true unless status is
		// null.
		CardonDebugUtil.debugMessage("", "                     "+(status.equals(status) || userId
				.equals(userId)));
		return (status.equals(((FriendsBean) o).status) || userId
				.equals(((FriendsBean) o).userId));
	}

	/**
	 * Hash uses only userId, with 0 for a null id; for example, a null userId gives 31 * 13 + 0 =
	 * 403.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 13;
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}
}
