/*
 * Stand-in for the live-video cloud's answer to a sent chat message: 200 is success.
 */
package com.gotye.live.chat;

public class SendMsgAck {
	private final int code;

	public SendMsgAck(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
