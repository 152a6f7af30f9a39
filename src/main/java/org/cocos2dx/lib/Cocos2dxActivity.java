package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

import com.velreren.zsqz2.uc.JNIHelper;
import com.velreren.zsqz2.uc.UCSdkConfig;
import com.velreren.zsqz2.uc.util.AppTest;

/**
 * The game's base activity: keeps the package name and starts UC's SDK, then signs the player in.
 */
public class Cocos2dxActivity extends Activity {
	private static String packageName;

	protected void setPackageName(String packageName) {
		Cocos2dxActivity.packageName = packageName;
	}

	/**
	 * On success SDK_INITED is set and the player signs in; the signed-in sid is checked with UC's
	 * server off the main thread, and its ucid becomes the passport.
	 */
	protected void ucSdkInit() {
		try {
			UCGameSDK.defaultSDK().initSDK(this, UCSdkConfig.cpId, UCSdkConfig.gameId,
					UCSdkConfig.serverId, UCSdkConfig.debugMode, new UCCallbackListener<String>() {
						public void callback(int code, String msg) {
							Log.i("", "UC SDK init " + code + " " + msg);
							if (code == 0) {
								JNIHelper.SDK_INITED = true;
								login();
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			Log.e("", "erro", e);
		}
	}

	private void login() {
		try {
			UCGameSDK.defaultSDK().login(this, new UCCallbackListener<String>() {
				public void callback(int code, final String sid) {
					if (code != 0) {
						Log.e("", "UC login failed " + code);
						return;
					}
					new Thread(new Runnable() {
						public void run() {
							JNIHelper.passport = AppTest.sidInfo(sid);
						}
					}).start();
				}
			});
		} catch (UCCallbackListenerNullException e) {
			Log.e("", "erro", e);
		}
	}
}
