/*
 * Robolectric tests for JNIHelper against a fully started MainActivity. The payment tests parse a
 * dash-separated order string and inspect what UCGameSDK received or what was printed. The other
 * tests cover device and build strings, connection type and proxy from shadowed network state,
 * free external storage, the asset copy run on another thread, the APK install intent and the
 * wireless-settings prompt.
 */
package com.velreren.zsqz2.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.PaymentInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Locale;

import org.apache.http.HttpHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest {
	private MainActivity activity;
	private JNIHelper helper;

	@Before
	public void launch() {
		// PathConfig is pointed at this test's storage before the activity starts and builds its
		// folders.
		MainActivityTest.useThisTestsStorage();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		helper = new JNIHelper(activity);
	}

	/**
	 * printedBy captures everything gotoPay prints, and the finally block restores System.out even
	 * if gotoPay throws.
	 */
	private String printedBy(String parameters) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			helper.gotoPay(parameters);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void payHandsTheParsedOrderToUcAndUnpaidPrintsNothing() {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // a comma for the decimal point
		try {
			// The fields split on '-': custom info 3, role name Hero, role id 77, grade 12, and a
			// last field of 125 that arrives as amount 12.5.
			assertEquals("", printedBy("3-x-Hero-77-12-125"));
		} finally {
			Locale.setDefault(locale);
		}

		// UCGameSDK keeps the last PaymentInfo handed to pay, so the order can be inspected after
		// an unpaid answer.
		PaymentInfo info = UCGameSDK.defaultSDK().getLastPayment();
		assertEquals("3", info.getCustomInfo());
		// The server id comes from UCSdkConfig, not from the order string.
		assertEquals(UCSdkConfig.serverId, info.getServerId());
		assertEquals("77", info.getRoleId());
		assertEquals("Hero", info.getRoleName());
		assertEquals("12", info.getGrade());
		assertEquals(12.5f, info.getAmount(), 0);
	}

	@Test
	public void paidOrderIsPrinted() {
		// Paid is reset in finally because UCGameSDK is one shared instance, and later tests
		// expect the unpaid answer.
		UCGameSDK.defaultSDK().setPaid(true);
		try {
			// The printed line is order id (a dashed hex UUID), amount 12.5, pay way 0 and the pay
			// way name from the OrderInfo.
			assertTrue(printedBy("3-x-Hero-77-12-125").matches("[-0-9a-f]+,12\\.5,0,stand-in"));
		} finally {
			UCGameSDK.defaultSDK().setPaid(false);
		}
	}

	@Test
	public void priceUnderTenIsRefusedWithAToast() {
		PaymentInfo before = UCGameSDK.defaultSDK().getLastPayment();
		helper.gotoPay("3-x-Hero-77-12-5");

		assertEquals("至少购买10金币", ShadowToast.getTextOfLatestToast());
		// Identity is compared, so a price of 5 must be refused before pay is ever called.
		assertTrue(before == UCGameSDK.defaultSDK().getLastPayment());
	}

	@Test
	public void deviceAndBuildInfo() {
		ShadowBuild.setModel("Galaxy S3");
		ShadowBuild.setBrand("sam sung");

		// Spaces are removed from both values: "Galaxy S3" becomes "GalaxyS3".
		assertEquals("GalaxyS3", helper.getMODEL());
		assertEquals("samsung", helper.getBRAND());
		assertEquals("1.0", helper.getVerName());
		assertEquals("uc", helper.getChanel());
		assertEquals("main", helper.getSubChanel());
		assertEquals("uc", helper.getSDK());
		assertEquals("1", helper.getResVersion());
	}

	/**
	 * CONNECTED maps to the CONNECTED detailed state and every other state to DISCONNECTED, with
	 * subtype 0.
	 */
	private static NetworkInfo network(int type, NetworkInfo.State state, boolean available) {
		NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		return ShadowNetworkInfo.newInstance(detail, type, 0, available, state);
	}

	@Test
	public void connectionTypeAvailabilityAndMobileProxy() {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED, true);
		NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED, true);

		// No active network and a disconnected mobile network both give type 0 and report no
		// network.
		cm.setActiveNetworkInfo(null);
		assertEquals(0, helper.getConnectionType(activity));
		assertFalse(APNUtil.isNetworkAvailable(activity));

		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED, false));
		assertEquals(0, helper.getConnectionType(activity));
		assertFalse(APNUtil.isNetworkAvailable(activity));

		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED, true));
		cm.setActiveNetworkInfo(wifi);
		// A connected wifi network gives type 2 and has no HTTP proxy.
		assertEquals(2, helper.getConnectionType(activity));
		assertTrue(APNUtil.isNetworkAvailable(activity));
		assertNull(APNUtil.getHttpProxy(activity));

		// mobile wins when both are connected
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		cm.setActiveNetworkInfo(mobile);
		// A connected mobile network gives type 1, and its proxy is built from the JVM's
		// http.proxyHost and http.proxyPort properties.
		assertEquals(1, helper.getConnectionType(activity));
		assertEquals(new HttpHost(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort")),
				APNUtil.getHttpProxy(activity));
	}

	@Test
	public void availableSizeIsZeroUnmountedAndTheFreeBytesMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0f, helper.getAvailaleSize(), 0);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// There are 100 blocks, 20 free and 10 available; the expected size uses the 10 available
		// blocks times the shadow's block size, not the 20 free ones.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);
		assertEquals(10f * ShadowStatFs.BLOCK_SIZE, helper.getAvailaleSize(), 0);
	}

	@Test
	public void resourceZipIsCopiedToTheDocPathAndTheAssetTreeWalked() throws Exception {
		// The flag is cleared first so a true value left by an earlier run cannot pass the wait at
		// once. The loop then polls up to 100 × 50 ms = 5 s.
		JNIHelper.copyedFinished = false;
		helper.copyAssetToSdcard();
		for (int i = 0; i < 100 && !JNIHelper.copyedFinished; i++)
			Thread.sleep(50);

		assertTrue(JNIHelper.copyedFinished);
		assertEquals(100, helper.getCopyAssetToSdcardProcess());
		File zip = new File(PathConfig.getGameDocPath() + "Resources_1.zip");
		// The recorded zip size must be positive and equal to the length of the file actually
		// written.
		assertTrue(JNIHelper.zipFileSize > 0 && zip.length() == JNIHelper.zipFileSize);

		helper.sumFile(activity.getAssets(), "");
		// Robolectric lists the asset tree flat, so only files are met here
		assertTrue(JNIHelper.copyFileList.contains("Resources_1.zip"));
		assertTrue(JNIHelper.copyFileList.contains("images/clock_font.png"));
	}

	@Test
	public void installNewVersionViewsTheApkInTheDocPath() {
		helper.installNewVersion("zsqz2.apk");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The APK name is resolved inside the game's doc path and opened as a file Uri with the
		// package-archive MIME type.
		assertEquals(Uri.fromFile(new File(PathConfig.getGameDocPath() + "zsqz2.apk")), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void networkPromptOpensTheWirelessSettings() {
		helper.setNetworkMethod(activity);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button handling is posted to the main looper, so the looper is idled before
		// the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
