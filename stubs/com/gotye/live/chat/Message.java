/*
 * Stand-in for the live-video cloud's chat message. A notify (GLChatSession.sendNotify) arrives
 * as message type 3.
 */
package com.gotye.live.chat;

public class Message {
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_NOTIFY = 3;

	private final int messageType;
	private volatile int status;
	private String text;
	private String senderNickname;
	private String senderId;
	private String extra;

	Message(int messageType) {
		this.messageType = messageType;
	}

	public int getMessageType() {
		return messageType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSenderNickname() {
		return senderNickname;
	}

	public void setSenderNickname(String senderNickname) {
		this.senderNickname = senderNickname;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
