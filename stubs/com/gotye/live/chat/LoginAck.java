/*
 * Stand-in for the live-video cloud's answer to a chat login: 200 is success.
 */
package com.gotye.live.chat;

public class LoginAck {
	private final int code;

	public LoginAck(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
