/*
 * Stand-in for the live-video cloud's stream qualities.
 */
package com.gotye.live.player;

public enum VideoQuality {
	Original, High
}
