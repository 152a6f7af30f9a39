/*
 * Gives callers instance methods for device and build info, channel values, UC SDK payment,
 * network dialogs and state, free storage, and extracting the resource zip from assets. Most
 * shared state lives in public static fields that MainActivity fills from meta-data, notably
 * CHANNEL, SUBCHANNEL and resVersion. copyAssetToSdcard works on a background thread and reports
 * only through zipFileSize and copyedFinished, which getCopyAssetToSdcardProcess polls. The copy
 * writes into PathConfig's doc path, so that directory must already exist; MainActivity.onCreate
 * creates it.
 */
package com.velreren.zsqz2.uc;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JNIHelper {
	public Context mContext;

	public static String sdk = "uc";
	public static String passport = "";
	public static float unZipFlag = 0;
	/**
	 * Set to true by the copy thread only after the last write and flush. It stays false if any
	 * step of the copy throws.
	 */
	public static boolean copyedFinished = false;
	/**
	 * Byte length of the asset zip, recorded before copying starts. While it is 0,
	 * getCopyAssetToSdcardProcess reports 100.
	 */
	public static long zipFileSize = 0;
	public static int copyedFile = 0;
	/**
	 * Filled by sumFile and not cleared by it, so scanning twice appends the same paths again.
	 */
	public static final List<String> copyFileList = new ArrayList<String>();
	/**
	 * Starts as "0" until readMetaData stores res_v. It also names the asset zip, so "3" selects
	 * Resources_3.zip.
	 */
	public static String resVersion = "0";
	public static boolean SDK_INITED = false;
	public static String CHANNEL = "";
	public static String SUBCHANNEL = "";
	public static String gameServerUrl = "";
	public static String gameServerId = "";

	public JNIHelper(Context context) {
		mContext = context;
		Log.i("", Config.class.getPackage().getName());
	}

	public boolean isNeedToUnZip() {
		return true;
	}

	public float getUnzipPercent() {
		return unZipFlag;
	}

	public void gotoHome() {
	}

	public String getMODEL() {
		// Spaces are removed, so a model of "Nexus 5" is returned as "Nexus5".
		return Build.MODEL.replace(" ", "");
	}

	public String getBRAND() {
		return Build.BRAND.replace(" ", "");
	}

	public String getVerName() {
		return Config.getVerName(mContext);
	}

	public String getChanel() {
		return CHANNEL;
	}

	public String getSubChanel() {
		return SUBCHANNEL;
	}

	public String getSDK() {
		return sdk;
	}

	/**
	 * parameters is dash-separated: field 0 is the game server id, 2 the role name, 3 the role id,
	 * 4 the level and 5 the price, and field 1 is not read. A value containing '-' shifts every
	 * later field, and fewer than six fields throw ArrayIndexOutOfBoundsException.
	 */
	public void gotoPay(String parameters) {
		String[] fields = parameters.split("-");
		String gameServerId = fields[0]; // gameServerId
		String name = fields[2]; // name
		String id = fields[3];
		String level = fields[4];
		String price = fields[5];

		// The price is in tenths, so "125" becomes 12.5 and anything below "10" is refused by the
		// minimum check. The format keeps at most two decimals, with a point in any locale.
		DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
		// Formatting and then reparsing rounds the amount to two decimals. A non-numeric price
		// throws NumberFormatException before any payment is made.
		Float money = Float.valueOf(df
				.format(Integer.parseInt(price) / 10.0f));

		if (money < 1.0f) {
			Toast.makeText(this.mContext, "至少购买10金币", Toast.LENGTH_LONG).show();
		} else {
			PaymentInfo pInfo = new PaymentInfo();
			// The game's own server id travels as custom info, while the SDK server id is always
			// UCSdkConfig.serverId.
			pInfo.setCustomInfo(gameServerId);
			pInfo.setServerId(UCSdkConfig.serverId);
			pInfo.setRoleId(id);
			pInfo.setRoleName(name);
			pInfo.setGrade(level);
			pInfo.setAmount(money);

			try {
				UCGameSDK.defaultSDK().pay(this.mContext, pInfo,
						this.payResultListener);
			} catch (UCCallbackListenerNullException e) {
			}
		}
	}

	/**
	 * Status 0 counts as success and is the only case that prints the order details, and then only
	 * when orderInfo is non-null. Other status codes are ignored.
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		public void callback(int statusCode, OrderInfo orderInfo) {

			if (statusCode == 0) {
				if (null != orderInfo) {
					String orderId = orderInfo.getOrderId();
					float orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();
					System.out.print("" + orderId + "," + orderAmount + ","
							+ payWay + "," + payWayName);
				}
			}
		}
	};

	/**
	 * Either button ends the process. The settings button first launches the wireless settings
	 * screen, so the game has to be started again after the network is set up.
	 */
	public void setNetworkMethod(final Context context) {

		new AlertDialog.Builder(context)

		.setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?")

		.setPositiveButton("设置", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;
				// 判断手机系统的版本 即API大于10 就是3.0或以上版本
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					intent = new Intent(
							android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction(Intent.ACTION_VIEW);
				}
				context.startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}).show();
	}

	public void switchAccount() {
	}

	public void installNewVersion(String appName) {
		// The package is looked for directly inside the doc path. For example, appName "game.apk"
		// gives the doc path followed by game.apk.
		String fName = PathConfig.getGameDocPath() + appName;
		Uri uri = Uri.fromFile(new File(fName));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

	/**
	 * Returns 0 for no active network or an unavailable one, 2 for Wi-Fi and 1 for mobile. Mobile
	 * is checked after Wi-Fi, so when both report CONNECTED or CONNECTING the result is 1.
	 */
	public int getConnectionType(Context context) {
		int connType = 0;
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conManager != null) {
			if (conManager.getActiveNetworkInfo() != null) {
				boolean bisConnFlag = conManager.getActiveNetworkInfo()
						.isAvailable();

				if (!bisConnFlag) {
					connType = 0;
				} else {
					if (conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
						NetworkInfo.State wifi = conManager.getNetworkInfo(
								ConnectivityManager.TYPE_WIFI).getState();
						// 判断是否通过WIFI连接
						if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
							connType = 2;
						}
					}

					if (conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
						NetworkInfo.State mobile = conManager.getNetworkInfo(
								ConnectivityManager.TYPE_MOBILE).getState();
						// 判断是否通过手机连接
						if (mobile == NetworkInfo.State.CONNECTED
								|| mobile == NetworkInfo.State.CONNECTING) {
							connType = 1;
						}
					}
				}
			}
		}

		return connType;
	}

	/**
	 * Returns 0 when storage is not mounted. Otherwise it returns the free bytes available to
	 * apps, computed as a long and returned as a float. For example, 1000 blocks of 4096 bytes
	 * give 4096000.0.
	 */
	public float getAvailaleSize() {
		String path = PathConfig.getSDPath();
		if (path.equals("")) {
			return 0.0f;
		} else {
			File file = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(file.getPath());
			// 获取单个数据块的大小(Byte)
			long blockSize = sf.getBlockSize();
			// 空闲的数据块的数量
			long freeBlocks = sf.getAvailableBlocks();
			// 返回SD卡空闲大小，单位Byte
			return (freeBlocks * blockSize);
		}
	}

	/**
	 * Returns at once while the copy runs on its own thread. The zip's size is recorded before
	 * copying begins. If any step throws, the error is logged, copyedFinished stays false and any
	 * partly written file is left in place.
	 */
	public void copyAssetToSdcard() {

		final AssetManager assetManager = mContext.getAssets();

		new Thread(new Runnable() {
			public void run() {
				String filename = "Resources_" + JNIHelper.resVersion + ".zip";

				BufferedInputStream in = null;
				OutputStream fos = null;
				try {
					byte[] b = new byte[10240];
					AssetFileDescriptor f = assetManager.openFd(filename);
					JNIHelper.zipFileSize = f.getLength();
					f.close();
					InputStream ins = assetManager.open(filename);
					in = new BufferedInputStream(ins);

					File zipfile = new File(PathConfig.getGameDocPath()
							+ filename);
					fos = new BufferedOutputStream(new FileOutputStream(
							zipfile));
					int len = -1;
					while ((len = in.read(b)) >= 0)
						fos.write(b, 0, len);
					fos.flush();
					JNIHelper.copyedFinished = true;
					Log.i("", "copyedFinished");

				} catch (Exception e) {
					e.printStackTrace();

					Log.e("", "erro", e);
				} finally {
					// Each stream is closed in its own try, so a failure closing the input still
					// lets the output close.
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Never reports a partial value, only 100 or 0: 100 when no size is recorded or the copy has
	 * finished, otherwise 0.
	 */
	public int getCopyAssetToSdcardProcess() {
		if (JNIHelper.zipFileSize == 0) {
			return 100;
		} else {
			if (copyedFinished) {
				return 100;
			}
		}
		return 0;
	}

	public String getResVersion() {
		return JNIHelper.resVersion;
	}

	/**
	 * Walks the asset tree recursively, starting from "" for the root and joining child names with
	 * '/'. Each child becomes either a queued file or a created and scanned directory.
	 */
	void sumFile(AssetManager mgr, String path) {
		try {
			// 获取目录中所有文件
			String[] fileNames = mgr.list(path);
			if ((fileNames != null) && (fileNames.length > 0)) {// 如果是目录
				for (int i = 0; i < fileNames.length; i++) {
					String childName;
					if (path.equals("")) {
						childName = fileNames[i];
					} else {
						childName = path + "/" + fileNames[i];
					}
					// A dot after the first character marks a file. For example, "ui/bg.png" is
					// queued, while "ui" creates that folder under the game res path and is
					// scanned in turn. Names without such a dot, including ones that start with a
					// dot, are handled as directories.
					if (childName.indexOf(".") > 0) {
						JNIHelper.copyFileList.add(childName);
					} else {
						File childPath = new File(PathConfig.getGameResPath()
								+ childName);
						childPath.mkdirs();
						sumFile(mgr, childName);
					}
				}
			}
		} catch (IOException e) {
			// A listing failure is logged and only that branch is skipped; paths already queued
			// stay in the list.
			Log.e("Assets:", "can't list" + path, e);
		}
	}
}
