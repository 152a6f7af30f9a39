/*
 * Starts SidServer, builds MainActivity through create, start and resume, waits for sign-in, and
 * then prints paths, channel, versions, SDK state and the activity's view tree. It asserts
 * nothing, so an empty passport is printed rather than failing.
 */
package com.velreren.zsqz2.uc;

import android.view.View;
import android.view.ViewGroup;

import cn.uc.gamesdk.server.SidServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android would, under Robolectric with the stand-ins, and prints what the native
 * game would see. Not a test: run it with mvn test -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		SidServer.start("YOUR_API_KEY");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls up to 100 × 100 ms = 10 s, because the passport is written on a background thread.
		for (int i = 0; i < 100 && JNIHelper.passport.isEmpty(); i++)
			Thread.sleep(100);

		JNIHelper helper = new JNIHelper(activity);
		System.out.println("doc path:    " + PathConfig.getGameDocPath());
		System.out.println("res path:    " + PathConfig.getGameResPath());
		System.out.println("channel:     " + helper.getChanel() + " / " + helper.getSubChanel());
		System.out.println("res version: " + helper.getResVersion() + ", version " + helper.getVerName());
		System.out.println("SDK inited:  " + JNIHelper.SDK_INITED + ", passport " + JNIHelper.passport);
		print((View) activity.findViewById(android.R.id.content), "");
	}

	/**
	 * Prints depth-first, each view's class name followed by its children indented two more
	 * spaces.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
