/*
 * Stand-in for the live-video cloud's room state, as the stand-in room session reports it.
 */
package com.gotye.live.core.model;

public class LiveContext {
	private final int playUserCount;

	public LiveContext(int playUserCount) {
		this.playUserCount = playUserCount;
	}

	/** The room's players that are playing now. */
	public int getPlayUserCount() {
		return playUserCount;
	}
}
