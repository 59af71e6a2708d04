/*
 * Runs the host once the way Unity does: builds the activity, sets VIP level, money and a gift,
 * opens the live panel, sends a gift line and removes the panel. It then starts the floating panel
 * and unpacks the game data. It asserts nothing; its output is the printed log.
 */
package com.seltatia.projectx.xb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches UnityTestActivity, then this does what Unity's scripts do and no
 * more, printing every log line, among them each message Unity is told (tag "Unity").
 * Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		// Prints every log line as it is written, Unity's messages included.
		ShadowLog.stream = System.out;
		UnityTestActivity activity = Robolectric.buildActivity(UnityTestActivity.class).setup().get();

		UnityTestActivity.mVIPLevel = 1;
		UnityTestActivity.mMoneyCnt = 100;
		GiftInfo rose = new GiftInfo();
		rose.name = "rose";
		rose.nPrices = 10;
		// Price type stays 0, so the rose is paid in money: 100 buys ten.
		UnityTestActivity.mGiftInfo.add(rose);

		BasePlayActivity.getInstance().showVideoView();
		shadowOf(Looper.getMainLooper()).idle();
		BasePlayActivity.getInstance().giftsendTextMessage("rose x1");
		shadowOf(Looper.getMainLooper()).idle();
		BasePlayActivity.getInstance().Remove();

		DesktopLayout desk = new DesktopLayout(activity);
		activity.mUnityPlayer.addView(desk);
		desk.Reset();
		shadowOf(Looper.getMainLooper()).idle();

		// Robolectric's device has no card in; mounting it is the device's part.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ZipThread unzip = new ZipThread(activity, new ThreadInfo());
		unzip.start();
		// join waits for the unpack thread, so its messages print before the run ends.
		unzip.join();
	}
}
