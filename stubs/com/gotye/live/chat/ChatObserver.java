/*
 * Stand-in for the live-video cloud's chat observer: what a chat session reports.
 */
package com.gotye.live.chat;

public interface ChatObserver {
	void onReceiveMessage(GLChatSession session, Message message);

	void onForceLogout(GLChatSession session);

	void onDisconnected(GLChatSession session);

	void onRelogining(GLChatSession session);

	void onReloginSuccess(GLChatSession session);

	void onReloginFailed(GLChatSession session);
}
