/*
 * Stand-in for the live-video cloud's chat session: an in-process chat room on the room session.
 * login joins the room and acks 200; sendMessage hands the message to the other logged-in
 * sessions' observers and acks 200 (401 when logged out); sendNotify hands its text as a type-3
 * message from this session to every logged-in session's observers, this one's too. Every answer
 * is posted to the main looper, because the callbacks touch views.
 */
package com.gotye.live.chat;

import com.gotye.live.core.GLRoomSession;

import java.util.concurrent.CopyOnWriteArrayList;

public class GLChatSession {
	private final GLRoomSession room;
	private final String account;
	private final String nickname;
	private final CopyOnWriteArrayList<ChatObserver> observers = new CopyOnWriteArrayList<ChatObserver>();

	public GLChatSession(GLRoomSession room, String account, String nickname) {
		this.room = room;
		this.account = account;
		this.nickname = nickname;
	}

	public String getAccount() {
		return account;
	}

	public String getNickname() {
		return nickname;
	}

	/** An observer is added once, however often it asks. */
	public void addObserver(ChatObserver observer) {
		observers.addIfAbsent(observer);
	}

	public void login(final Ack<LoginAck> ack) {
		room.getChatSessions().addIfAbsent(this);
		room.post(() -> ack.ack(new LoginAck(200)));
	}

	public void logout() {
		room.getChatSessions().remove(this);
	}

	public void sendMessage(Message message, final Ack<SendMsgAck> ack) {
		boolean loggedIn = room.getChatSessions().contains(this);
		if (loggedIn) {
			for (GLChatSession session : room.getChatSessions()) {
				if (session != this) {
					session.deliver(message);
				}
			}
		}
		final int code = loggedIn ? 200 : 401;
		room.post(() -> ack.ack(new SendMsgAck(code)));
	}

	public void sendNotify(String text, String extra) {
		Message notify = new Message(Message.TYPE_NOTIFY);
		notify.setText(text);
		notify.setExtra(extra);
		notify.setSenderId(account);
		notify.setSenderNickname(nickname);
		for (GLChatSession session : room.getChatSessions()) {
			session.deliver(notify);
		}
	}

	private void deliver(final Message message) {
		for (final ChatObserver observer : observers) {
			room.post(() -> observer.onReceiveMessage(this, message));
		}
	}
}
