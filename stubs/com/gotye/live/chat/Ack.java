/*
 * Stand-in for the live-video cloud's chat answer callback.
 */
package com.gotye.live.chat;

public interface Ack<T> {
	void ack(T data);
}
