/*
 * Stand-in for the live-video cloud's text chat message.
 */
package com.gotye.live.chat;

public class TextMessage extends Message {
	public TextMessage() {
		super(TYPE_TEXT);
	}
}
