/*
 * Makes Unity's player view the whole screen and records the screen size. It then builds one room
 * session with a player and a chat session on it, and finally builds the live panel inside Unity's
 * view. All of this lives in public statics, so the panel, the chat list and the tests reach it
 * without a reference to the activity, and a later onCreate replaces all of it.
 */
package com.seltatia.projectx.xb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.gotye.live.chat.GLChatSession;
import com.gotye.live.core.GLRoomSession;
import com.gotye.live.player.GLRoomPlayer;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds Unity's view and the live room, player and chat sessions that the panels share. Unity's
 * scripts set the VIP level, counts and gift list, then call the panels.
 */
public class UnityTestActivity extends Activity {
	public static UnityTestActivity MainActivity;
	public static Context mContext;
	public static GLRoomSession roomSession;
	public static GLRoomPlayer player;
	public static GLChatSession im;

	public static int mVIPLevel;
	public static int mMoneyCnt;
	public static int mGoldCnt;
	public static int mGiftCnt;
	public static List<GiftInfo> mGiftInfo = new ArrayList<GiftInfo>();

	public static int width;
	public static int height;

	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainActivity = this;
		mContext = this;

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// Measured once here; width and height stay as the display was at creation.
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();

		roomSession = new GLRoomSession();
		player = new GLRoomPlayer(roomSession);
		// The account "player" is the one ChatAdapter.clearGotyeRoomMsg keeps, so lines sent under
		// it survive a room clear.
		im = new GLChatSession(roomSession, "player", "玩家");

		// Runs last, after the content view and sessions exist, since the panel is placed inside
		// mUnityPlayer.
		new BasePlayActivity().initWithParentView(mUnityPlayer, this);
		BasePlayActivity.getInstance().createControls();
	}
}
