/*
 * Stand-in for the Unity engine's player view (not Unity itself): a plain FrameLayout where the
 * game would render, and UnitySendMessage, which logs each message under the tag "Unity" so that
 * runs and tests read what the game's scripts were told.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
	}

	/**
	 * Only logs, unlike Unity, which calls the named method on that GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String text) {
		Log.i(TAG, gameObject + "." + method + "(" + text + ")");
	}
}
