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
	 * Two beans count as equal when their userId strings match (two null ids also match); the
	 * argument is cast to FriendsBean without a type check.
	 */
	@Override
	public boolean equals(Object o) {
		// Logs the result of the userId comparison.
		boolean same = (userId == null) ? ((FriendsBean) o).userId == null : userId
				.equals(((FriendsBean) o).userId);
		CardonDebugUtil.debugMessage("", "                     "+same);
		return same;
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
