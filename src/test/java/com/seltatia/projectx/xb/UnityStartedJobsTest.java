/*
 * Checks two jobs Unity starts beside the live panel. The floating DesktopLayout is checked by its
 * sizes, the player it drives and what Unity is told. ZipThread is checked by the files it writes
 * under ProX on external storage, the progress it reports and the ThreadInfo it leaves. Each test
 * builds a fresh activity.
 */
package com.seltatia.projectx.xb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.gotye.live.player.VideoQuality;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The floating video panel and the data unpacker, started as Unity starts them. */
@RunWith(RobolectricTestRunner.class)
public class UnityStartedJobsTest {
	UnityTestActivity activity;

	@Before
	public void start() {
		// The static panel and VIP level survive between tests, so each test starts from none and
		// level 0.
		BasePlayActivity._instance = null;
		UnityTestActivity.mVIPLevel = 0;
		activity = Robolectric.buildActivity(UnityTestActivity.class).setup().get();
	}

	@Test
	public void floatingPanelPlaysVideoAtTwoFifthsWidth() {
		int w = UnityTestActivity.width, h = UnityTestActivity.height;
		DesktopLayout desk = new DesktopLayout(activity);
		activity.mUnityPlayer.addView(desk);
		desk.Reset();
		// Reset sizes the panel to 2/5 of the width by full height and its video to 2/5 by a
		// third; e.g. 1080 wide gives 432.
		assertEquals(w * 2 / 5, desk.getLayoutParams().width);
		assertEquals(h, desk.getLayoutParams().height);
		ViewGroup.LayoutParams video = desk.glSurfaceView.getLayoutParams();
		assertEquals(w * 2 / 5, video.width);
		assertEquals(h / 3, video.height);
		// The floating panel's own video view becomes the shared player's surface.
		assertSame(desk.glSurfaceView, UnityTestActivity.player.getSurfaceView());
		assertEquals(VideoQuality.High, UnityTestActivity.player.getVideoQuality());
		assertEquals("Main Camera.OnMessage(/showvideo " + w * 2 / 5 + ")", LivePanelTest.lastUnity());
		// Playing and both toasts come from answers posted to the main looper, so they show only
		// after idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(UnityTestActivity.player.isPlaying());
		assertTrue(ShadowToast.showedToast("开始播放"));
		assertTrue(ShadowToast.showedToast("连接聊天服务器成功"));

		// Reset picks quality again from mVIPLevel: 1 gives Original.
		UnityTestActivity.mVIPLevel = 1;
		desk.Reset();
		assertEquals(VideoQuality.Original, UnityTestActivity.player.getVideoQuality());
		// Lets the second Reset's posted answers run inside this test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unzipReplacesOldFilesAndReportsProgress() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = new File(Environment.getExternalStorageDirectory(), "ProX");
		root.getParentFile().mkdirs();
		// A file where the folder should be: nothing can be written, so the unpack must not finish.
		Files.write(root.toPath(), new byte[0]);
		ThreadInfo failed = new ThreadInfo();
		// Set true by hand: it starts false, and staying true proves the failed run never
		// finished.
		failed.mIsUpdata = true;
		ZipThread thread = new ZipThread(activity, failed);
		thread.start();
		// Bounded wait, so a hung thread cannot hang the test.
		thread.join(10000);
		assertFalse(LivePanelTest.unity().contains("Main Camera.UnzipFinish()"));
		assertTrue(failed.mIsUpdata);

		root.delete();
		root.mkdirs();
		// Drops the failed run's lines so the index checks below see only this run.
		ShadowLog.clear();
		File readme = new File(root, "readme.txt");
		// Longer than the new readme, so leftover bytes would show if the file were not truncated.
		Files.write(readme.toPath(), "an older and much longer readme\n".getBytes(StandardCharsets.UTF_8));

		ThreadInfo info = new ThreadInfo();
		info.mIsUpdata = true;
		thread = new ZipThread(activity, info);
		thread.start();
		thread.join(10000);

		assertEquals("ProX game data\n", new String(Files.readAllBytes(readme.toPath()), StandardCharsets.UTF_8));
		assertEquals("level=1\n", new String(Files.readAllBytes(new File(root, "data/config.txt").toPath()), StandardCharsets.UTF_8));
		// data/levels/ has no entry of its own in the archive; its file still lands.
		assertEquals("stage=1\n", new String(Files.readAllBytes(new File(root, "data/levels/1.txt").toPath()), StandardCharsets.UTF_8));
		List<String> told = LivePanelTest.unity();
		int first = told.indexOf("Main Camera.UnzipProcess(0.25)");
		assertTrue(first >= 0);
		// Progress rises in steps of 0.25 to 1.0, with exactly one other Unity message between
		// steps.
		assertEquals(first + 2, told.indexOf("Main Camera.UnzipProcess(0.5)"));
		assertEquals(first + 4, told.indexOf("Main Camera.UnzipProcess(0.75)"));
		assertEquals(first + 6, told.indexOf("Main Camera.UnzipProcess(1.0)"));
		// The run ends with UnzipFinish, mProcess at 101 and mIsUpdata false, as ThreadInfo
		// describes.
		assertEquals("Main Camera.UnzipFinish()", LivePanelTest.lastUnity());
		assertEquals(101, info.mProcess);
		assertFalse(info.mIsUpdata);
	}
}
