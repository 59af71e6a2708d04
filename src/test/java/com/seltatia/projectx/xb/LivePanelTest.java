/*
 * Builds UnityTestActivity under Robolectric, takes the live panel it creates, and drives that
 * panel as Unity's scripts and a user would. Tests open it with showVideoView, click views found
 * by resource name, and read what Unity was told from log lines under UnityPlayer.TAG. Chat acks,
 * received messages and player answers arrive on the main looper, so checks after an action idle
 * it first. Statics on both classes outlive a test and are reset in start.
 */
package com.seltatia.projectx.xb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gotye.live.chat.GLChatSession;
import com.gotye.live.chat.Message;
import com.gotye.live.chat.TextMessage;
import com.gotye.live.player.GLRoomPlayer;
import com.gotye.live.player.VideoQuality;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The live panel as UnityTestActivity builds it and Unity's scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class LivePanelTest {
	UnityTestActivity activity;
	BasePlayActivity panel;
	/**
	 * Expected half-screen width: two fifths of the screen, rounded down, e.g. 1080 gives 432.
	 */
	int half;

	@Before
	public void start() {
		// Cleared so one test's panel, chat type, VIP level or gifts cannot leak into the next.
		BasePlayActivity._instance = null;
		BasePlayActivity.chatType = 0;
		UnityTestActivity.mVIPLevel = 0;
		UnityTestActivity.mGiftInfo.clear();
		// setup() drives the activity through onCreate to resumed, so the panel exists before
		// getInstance is read.
		activity = Robolectric.buildActivity(UnityTestActivity.class).setup().get();
		panel = BasePlayActivity.getInstance();
		half = UnityTestActivity.width * 2 / 5;
	}

	@After
	public void close() {
		panel.Remove();
	}

	/**
	 * Every message told to Unity, oldest first, in the form "Object.Method(args)".
	 */
	static List<String> unity() {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			out.add(item.msg);
		}
		return out;
	}

	/**
	 * Throws IndexOutOfBoundsException when Unity was told nothing yet.
	 */
	static String lastUnity() {
		List<String> all = unity();
		return all.get(all.size() - 1);
	}

	/**
	 * Runs only main-looper tasks already due; delayed tasks need idleFor.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches only the panel's own tree; popup views need their own root, as text() takes.
	 */
	View view(String name) {
		return panel.mView.findViewById(panel.GetIDByString(name));
	}

	/**
	 * Idles so answers the click caused are delivered before the test checks.
	 */
	void click(String name) {
		view(name).performClick();
		idle();
	}

	void open() {
		panel.showVideoView();
		idle();
	}

	/**
	 * Text of the newest chat row; fails on an empty list.
	 */
	String lastListed() {
		return panel.mAdapter.getItem(panel.mAdapter.getCount() - 1).getText();
	}

	@Test
	public void startPutsHiddenPanelInUnityView() {
		// After onCreate alone, the panel already sits in Unity's view, hidden and at half width.
		assertSame(activity.mUnityPlayer, panel.mView.getParent());
		assertEquals(View.GONE, panel.mView.getVisibility());
		assertEquals(half, panel.mView.getLayoutParams().width);
	}

	@Test
	public void openShowsPanelPlaysAndCountsViewers() throws Exception {
		open();
		assertEquals(View.VISIBLE, panel.mView.getVisibility());
		assertTrue(UnityTestActivity.player.isPlaying());
		assertTrue(BasePlayActivity.isPlay);
		assertEquals(VideoQuality.High, UnityTestActivity.player.getVideoQuality());
		assertTrue(unity().contains("Main Camera.OnMessage(/showvideo " + half + ")"));
		// Opening lists two chat notices as the first rows.
		assertEquals("连接聊天服务器成功", panel.mAdapter.getItem(0).getText());
		assertEquals("进入了频道", panel.mAdapter.getItem(1).getText());

		TextView count = (TextView) view("textPlayUserCount");
		// The count shows up some time after the open: up to 50 rounds of 100 ms (5 s) of sleeping
		// and idling, stopping once text appears.
		for (int i = 0; i < 50 && count.getText().length() == 0; i++) {
			Thread.sleep(100);
			idle();
		}
		// One viewer: this panel's player, the only one playing in the room.
		assertEquals("在线1人", count.getText().toString());

		// Quality is picked from mVIPLevel on each open: 0 gave High, 1 gives Original.
		panel.Remove();
		UnityTestActivity.mVIPLevel = 1;
		open();
		assertEquals(VideoQuality.Original, UnityTestActivity.player.getVideoQuality());
	}

	@Test
	public void closeStopsPlayerAndLogsOutOnlyForChatTypeZero() {
		open();
		click("back_switch");
		assertEquals(View.GONE, panel.mView.getVisibility());
		assertFalse(UnityTestActivity.player.isPlaying());
		assertEquals("Main Camera.OnMessage(/closevideo)", lastUnity());
		// Status the tests expect: 0 while waiting, 1 after a 200 ack, 2 after a failed one. With
		// chat type 0 the close logged out, so the room answers this send with 401.
		panel.giftsendTextMessage("after close");
		idle();
		assertEquals(2, panel.mAdapter.getItem(panel.mAdapter.getCount() - 1).getStatus());

		// With view type 1 the chat stays logged in across the close, so the same send ends with
		// status 1.
		panel.setViewType(1);
		open();
		click("back_switch");
		panel.giftsendTextMessage("kept");
		idle();
		assertEquals(1, panel.mAdapter.getItem(panel.mAdapter.getCount() - 1).getStatus());
	}

	@Test
	public void sendButtonListsAndSendsTextAndIgnoresEmpty() {
		open();
		int before = panel.mAdapter.getCount();
		TextView input = (TextView) view("mbutclick");
		input.setText("你好");
		// No idle yet: the row is listed at once with status 0, before the ack arrives.
		view("butSend").performClick();
		Message sent = panel.mAdapter.getItem(before);
		assertEquals("你好", sent.getText());
		// The nickname is the one UnityTestActivity gave its chat session.
		assertEquals("玩家", sent.getSenderNickname());
		assertEquals("normal", sent.getExtra());
		assertEquals(0, sent.getStatus());
		assertEquals("", input.getText().toString());
		idle();
		assertEquals(1, sent.getStatus());

		// The input is empty now, so this send must add no row.
		click("butSend");
		assertEquals(before + 1, panel.mAdapter.getCount());
	}

	@Test
	public void keyboardSendActionSendsAndDeleteKeyClears() {
		open();
		TextView input = (TextView) view("mbutclick");
		input.setText("走起");
		// The keyboard's send action takes the same path as the send button.
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals("走起", lastListed());
		assertEquals("", input.getText().toString());

		input.setText("abc");
		// DelEditText hands the key to the panel as action 67; the panel empties the whole field,
		// not one character, and shows a toast.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", input.getText().toString());
		assertEquals("删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roomMessagesAreListedAndFloatInFullScreenWithBarrageOn() {
		open();
		// Login adds this session to the room at once, so its sends reach the panel right away,
		// while acks wait for idle.
		GLChatSession other = new GLChatSession(UnityTestActivity.roomSession, "other", "路人");
		other.login(ack -> { });
		TextMessage hello = new TextMessage();
		hello.setText("hello");
		hello.setSenderNickname("路人");
		other.sendMessage(hello, ack -> { });
		idle();
		// In half screen the message is listed, but the barrage line stays empty.
		assertEquals("hello", lastListed());
		TextView barrage = (TextView) view("txtbarrage");
		assertEquals("", barrage.getText().toString());

		click("max_switch");
		other.sendMessage(hello, ack -> { });
		idle();
		// In full screen with the barrage on, the line reads nickname, spaced full-width colon,
		// text.
		assertEquals("路人 ： hello", barrage.getText().toString());

		click("butbarrage");
		other.sendMessage(hello, ack -> { });
		idle();
		assertEquals("", barrage.getText().toString());
	}

	@Test
	public void giftTextIsSentWithGiftExtra() {
		open();
		panel.giftsendTextMessage("送出火箭");
		Message gift = panel.mAdapter.getItem(panel.mAdapter.getCount() - 1);
		assertEquals("送出火箭", gift.getText());
		assertEquals("gift", gift.getExtra());
		idle();
		assertEquals(1, gift.getStatus());
	}

	static GiftInfo gift(String name, int price, int type) {
		GiftInfo g = new GiftInfo();
		g.name = name;
		g.nPrices = price;
		g.nPricesType = type;
		return g;
	}

	@Test
	public void giftPopupShowsAffordableCountsAndSendsTappedGift() {
		// Prices show as price(count), count being what the matching balance buys. Money gives
		// 250/30 = 8, gold 40/20 = 2 and gifts 9/3 = 3, while a price of 0 shows 0 rather than
		// dividing by zero.
		UnityTestActivity.mMoneyCnt = 250;
		UnityTestActivity.mGoldCnt = 40;
		UnityTestActivity.mGiftCnt = 9;
		UnityTestActivity.mGiftInfo.add(gift("鲜花", 30, 0));
		UnityTestActivity.mGiftInfo.add(gift("金币", 20, 1));
		UnityTestActivity.mGiftInfo.add(gift("礼包", 3, 2));
		UnityTestActivity.mGiftInfo.add(gift("免费", 0, 0));
		open();
		click("butGift");
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		String[] prices = {"30(8)", "20(2)", "3(3)", "0(0)"};
		for (int i = 0; i < prices.length; i++) {
			assertEquals(UnityTestActivity.mGiftInfo.get(i).name, text(content, "text_gift" + i));
			assertEquals(prices[i], text(content, "text_price" + i));
		}
		// Tapping gift1, the second entry, must tell Unity "/gift 2" and close the popup.
		content.findViewById(panel.GetIDByString("gift1")).performClick();
		assertEquals("Main Camera.OnMessage(/gift 2)", lastUnity());
		assertFalse(popup.isShowing());

		click("butGiftFullNew");
		popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(panel.GetIDByString("shut")).performClick();
		assertFalse(popup.isShowing());
	}

	String text(View root, String name) {
		return ((TextView) root.findViewById(panel.GetIDByString(name))).getText().toString();
	}

	@Test
	public void modesResizePanelTellUnityAndToggleBarsAndBarrage() {
		open();
		int w = UnityTestActivity.width, h = UnityTestActivity.height;
		View three = view("relative_threeSwitch"), full = view("relative_fullSwitch");
		click("relative_top");
		assertEquals(View.VISIBLE, three.getVisibility());
		// The bar hides after a delay; idleFor moves the looper clock 5 s so that hide runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, three.getVisibility());

		click("max_switch");
		// Full screen: panel at full width and video at full height, bottom bar gone, Unity told
		// showvideomax.
		assertEquals(w, panel.mView.getLayoutParams().width);
		assertEquals(h, panel.glSurfaceView.getLayoutParams().height);
		assertEquals(View.GONE, view("bottom_layout").getVisibility());
		assertEquals("Main Camera.OnMessage(/showvideomax)", lastUnity());
		click("relative_top");
		assertEquals(View.VISIBLE, full.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, full.getVisibility());

		View button = view("butbarrage"), barrage = view("txtbarrage");
		click("butbarrage");
		// Each click flips the button's drawable and the barrage view's visibility together.
		assertEquals(panel.GetDrawableByString("gotye_video_barrage_off"), shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, barrage.getVisibility());
		click("butbarrage");
		assertEquals(panel.GetDrawableByString("gotye_video_barrage_on"), shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, barrage.getVisibility());

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		click("edtfull");
		assertTrue(shadowOf(imm).isSoftInputVisible());

		// Back to half screen: width 2/5 again, chat list shown, Unity told showvideo with that
		// width.
		click("buthalf");
		assertEquals(half, panel.mView.getLayoutParams().width);
		assertEquals(View.VISIBLE, panel.pullListView.getVisibility());
		assertEquals("Main Camera.OnMessage(/showvideo " + half + ")", lastUnity());

		// Floating mode: a third of the screen high, with its own close button, and Unity told
		// hidevideo; tapping the top no longer shows the three-switch bar.
		click("floor_switch");
		assertEquals(h / 3, panel.mView.getLayoutParams().height);
		assertEquals(View.VISIBLE, view("back_switch2").getVisibility());
		assertEquals("Main Camera.OnMessage(/hidevideo)", lastUnity());
		click("relative_top");
		assertEquals(View.GONE, three.getVisibility());

		// The panel moves by the pointer's delta from down to move, kept on screen. From (0, 0),
		// (50,100) to (80,120) gives (30, 20), and huge moves stop at (w - half, h - h/3) and at
		// (0, 0).
		drag(50, 100, 80, 120);
		assertEquals(30, panel.mView.getLeft());
		assertEquals(20, panel.mView.getTop());
		drag(50, 100, 5000, 5000);
		assertEquals(w - half, panel.mView.getLeft());
		assertEquals(h - h / 3, panel.mView.getTop());
		drag(50, 100, -5000, -5000);
		assertEquals(0, panel.mView.getLeft());
		assertEquals(0, panel.mView.getTop());

		// Leaving floating mode restores full height, drops the drag listener and returns to half
		// screen.
		click("back_switch2");
		assertEquals(h, panel.mView.getLayoutParams().height);
		assertNull(shadowOf(panel.mView).getOnTouchListener());
		assertEquals("Main Camera.OnMessage(/showvideo " + half + ")", lastUnity());
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		// Coordinates are in the panel's own frame; down, move and up make one drag.
		panel.mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		panel.mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		panel.mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void playerReportsShowToastsAndSetState() {
		GLRoomPlayer player = UnityTestActivity.player;
		panel.onPlayerConnected(player);
		assertTrue(BasePlayActivity.isPlay);
		panel.onPlayerDisconnected(player);
		assertFalse(BasePlayActivity.isPlay);
		assertEquals("网络异常", panel.playState);

		// Code -104 shows a toast, its text ending in a space; an unknown code like 12345 shows
		// none.
		panel.onPlayerError(player, -104);
		assertEquals("直播未开始 ", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		panel.onPlayerError(player, 12345);
		assertEquals(toasts, ShadowToast.shownToastCount());

		// STOPPED clears isPlay and sets an end text; PLAYING sets isPlay and empties the text.
		panel.onLiveStateChanged(player, GLRoomPlayer.LiveState.STOPPED);
		assertFalse(BasePlayActivity.isPlay);
		assertEquals("直播结束", panel.playState);
		panel.onLiveStateChanged(player, GLRoomPlayer.LiveState.PLAYING);
		assertTrue(BasePlayActivity.isPlay);
		assertEquals("", panel.playState);
	}
}
