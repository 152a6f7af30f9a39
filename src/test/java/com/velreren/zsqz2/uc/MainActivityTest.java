/*
 * Robolectric tests of MainActivity's start-up: folders and meta-data, the GL view wiring,
 * wake-lock handling across pause and resume, and the UC sign-in that turns a checked sid into a
 * numeric passport. Before each test, storage is reset and SidServer is started, so
 * AppTest.sidInfo can reach it over the local HTTPS proxy.
 */
package com.velreren.zsqz2.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.PowerManager;

import cn.uc.gamesdk.server.SidServer;

import com.velreren.zsqz2.uc.util.AppTest;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Each test has its own storage folder, while PathConfig keeps the first one it saw. */
	static void useThisTestsStorage() {
		PathConfig.setSDPath(Environment.getExternalStorageDirectory().getPath());
		PathConfig.setGameDocDirName();
		PathConfig.setGameResDirName();
	}

	@Before
	public void startServer() throws Exception {
		useThisTestsStorage();
		// SidServer creates its server only on the first call; later calls just replace the
		// signing key.
		SidServer.start("YOUR_API_KEY");
	}

	@Test
	public void startMakesFoldersReadsMetaDataAndShowsTheGame() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(new File(PathConfig.getGameDocPath()).isDirectory());
		assertTrue(new File(PathConfig.getGameResPath()).isDirectory());
		assertTrue(PathConfig.getGameResPath().endsWith("/zsqz2_uc/Resources/"));
		assertEquals("uc", JNIHelper.CHANNEL);
		assertEquals("main", JNIHelper.SUBCHANNEL);
		assertEquals("1", JNIHelper.resVersion);
		assertTrue(PathConfig.getISBIG());
		// The layout's GL view must hold the layout's own text field as its text field.
		Cocos2dxGLSurfaceView gl = (Cocos2dxGLSurfaceView) activity.findViewById(R.id.game_gl_surfaceview);
		assertSame(activity.findViewById(R.id.textField), gl.getTextField());
	}

	@Test
	public void pauseReleasesTheWakeLockAndResumeTakesItAgain() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		assertTrue(first.isHeld());

		controller.pause();
		assertFalse(first.isHeld());

		controller.resume();
		// Resume takes a new wake lock rather than reacquiring the released one.
		PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
		assertTrue(second != first && second.isHeld());
	}

	@Test
	public void startSignsInAndTheCheckedSidGivesThePassport() throws Exception {
		// These are static fields, so they are cleared to make sure this run sets them.
		JNIHelper.passport = "";
		JNIHelper.SDK_INITED = false;
		Robolectric.buildActivity(MainActivity.class).setup();

		// UCGameSDK calls back from initSDK at once, so SDK_INITED is already true when setup
		// returns.
		assertTrue(JNIHelper.SDK_INITED);
		// The passport is written on a background thread after the HTTPS round trip. The loop
		// polls up to 100 × 100 ms = 10 s, and the first new sid gets ucid 100001.
		for (int i = 0; i < 100 && JNIHelper.passport.isEmpty(); i++)
			Thread.sleep(100);
		assertTrue(JNIHelper.passport, JNIHelper.passport.matches("\\d+"));
	}

	@Test
	public void sidInfoGivesNothingForAnEmptySidOrAWrongSign() throws Exception {
		assertFalse(AppTest.sidInfo("sid-a").isEmpty());
		// An empty sid gets state 10 from the server, which sidInfo turns into "".
		assertEquals("", AppTest.sidInfo(""));

		// A different server key makes the request's sign mismatch. The finally block restores the
		// key so later tests sign correctly again.
		SidServer.start("another key");
		try {
			assertEquals("", AppTest.sidInfo("sid-a"));
		} finally {
			SidServer.start("YOUR_API_KEY");
		}
	}
}
