/*
 * Stand-in for the live-video cloud's room session: an in-process room that counts its playing
 * players and holds its logged-in chat sessions. Every answer is posted to the main looper,
 * because the callbacks touch views.
 */
package com.gotye.live.core;

import android.os.Handler;
import android.os.Looper;

import com.gotye.live.chat.GLChatSession;
import com.gotye.live.core.model.LiveContext;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class GLRoomSession {
	public interface Callback<T> {
		void onFinish(int code, T result);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Set<Object> players = new CopyOnWriteArraySet<Object>();
	private final CopyOnWriteArrayList<GLChatSession> chatSessions = new CopyOnWriteArrayList<GLChatSession>();

	public void getLiveContext(final Callback<LiveContext> callback) {
		final LiveContext liveContext = new LiveContext(players.size());
		post(() -> callback.onFinish(200, liveContext));
	}

	/** Ends the session: the room forgets its players and chat sessions. */
	public void destroy() {
		players.clear();
		chatSessions.clear();
	}

	/** For the stand-in player: counts or uncounts it among the playing. */
	public void setPlaying(Object player, boolean playing) {
		if (playing) {
			players.add(player);
		} else {
			players.remove(player);
		}
	}

	/** For the stand-in chat: the room's logged-in sessions, in joining order. */
	public CopyOnWriteArrayList<GLChatSession> getChatSessions() {
		return chatSessions;
	}

	public void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
