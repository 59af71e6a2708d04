/*
 * Stand-in for the live-video cloud's room player: it decodes nothing. play() counts it among the
 * room's playing players and tells the listener it connected; stop() uncounts it. Answers are
 * posted to the main looper, because the callbacks touch views.
 */
package com.gotye.live.player;

import com.gotye.live.core.GLRoomSession;

import java.util.List;

public class GLRoomPlayer extends GLPlayer {
	public enum LiveState {
		STOPPED, PLAYING
	}

	public interface Listener {
		void onLiveStateChanged(GLRoomPlayer player, LiveState state);

		void onPlayerStatusUpdate(GLPlayer player);

		void onPlayerError(GLPlayer player, int errorCode);

		void onPlayerReconnecting(GLPlayer player);

		void onPlayerConnected(GLPlayer player);

		void onPlayerDisconnected(GLPlayer player);
	}

	public interface VideoQualityCallback {
		void onGetVideoQualities(List<VideoQuality> videoQualities);
	}

	private final GLRoomSession session;
	private volatile Listener listener;
	private volatile VideoQuality videoQuality;
	private volatile boolean playing;
	private GLSurfaceView surfaceView;

	public GLRoomPlayer(GLRoomSession session) {
		this.session = session;
	}

	public void setSurfaceView(GLSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public GLSurfaceView getSurfaceView() {
		return surfaceView;
	}

	/** The stand-in stream has one quality and reports no list. */
	public void setVideoQualityCallback(VideoQualityCallback callback) {
	}

	public void setVideoQuality(VideoQuality quality) {
		this.videoQuality = quality;
	}

	public VideoQuality getVideoQuality() {
		return videoQuality;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void onResume() {
	}

	public void play() {
		playing = true;
		session.setPlaying(this, true);
		session.post(() -> {
			if (listener != null) {
				listener.onPlayerConnected(this);
			}
		});
	}

	public void stop() {
		playing = false;
		session.setPlaying(this, false);
	}

	public boolean isPlaying() {
		return playing;
	}
}
