/*
 * Starts the game activity. It loads the native libraries, reads channel, resource version and
 * is_big from the application meta-data, settles the storage paths and creates the doc and
 * resources directories. It then inflates the layout, links the GL view to its text field and
 * calls the base class's ucSdkInit. While in the foreground it holds a screen-bright wake lock,
 * releasing it in onPause and taking a new one in onResume, and it forwards pause and resume to
 * the analytics agent and the GL view.
 */
package com.velreren.zsqz2.uc;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
    private Cocos2dxGLSurfaceView mGLView;
    private PowerManager.WakeLock mWakeLock;

    static {
        // Loaded in this order when the class initialises, before onCreate runs.
        System.loadLibrary("cocosdenshion");
        System.loadLibrary("lua");
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the channel and resource version it stores are later read
        // through JNIHelper.
        readMetaData();
         // is_big comes from the meta-data read above. When false, both paths are rebuilt from the
         // mounted storage path, if there is one.
         if (!PathConfig.getISBIG().booleanValue() && !PathConfig.getSDPath().equals("")) 
         {
		            PathConfig.setSDPath (PathConfig.getSDPath());
                    PathConfig.setGameDocDirName();
                    PathConfig.setGameResDirName();
                    
         }


         	// Both directories are created before anything, such as the asset copy, writes into
         	// them. A failed mkdirs is only logged and startup continues.
         	File f = new File(PathConfig.getGameDocPath());
        	if(!f.exists()){
        		if(f.mkdirs()){
        		}else{

        			Log.e("db.zsqz", "create folder failed  "+ PathConfig.getGameDocPath());
        		}
        	}
        	File resDir = new File(PathConfig.getGameResPath());
        	if(!resDir.exists()){
        		if(resDir.mkdirs()){
        		}
        		else{
        			Log.e("db.zsqz", "create folder failed  "+ PathConfig.getGameResPath());
        		}
        	}


		String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);

		 PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
	     // Released in onPause and recreated in onResume, so at most one lock is held at a time.
	     mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ZSQZ");
	     mWakeLock.acquire();

		setContentView(R.layout.game_demo);

		mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
		mGLView.setTextField((Cocos2dxEditText) findViewById(R.id.textField));

		super.ucSdkInit();
	}

	private void readMetaData(){
		try {
			ApplicationInfo appInfo = this.getPackageManager()
			        .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			    // Bundle.get returns null for a missing key, so CHANNEL, SUBCHANNEL, res_v and
			    // is_big must each be declared in the manifest. Otherwise toString throws a
			    // NullPointerException, which the catch below does not handle.
			    JNIHelper.CHANNEL = appInfo.metaData.get("CHANNEL").toString();
			    JNIHelper.SUBCHANNEL = appInfo.metaData.get("SUBCHANNEL").toString();
			    JNIHelper.resVersion = appInfo.metaData.get("res_v").toString();
			    // Boolean.valueOf gives true only for "true" in any letter case; any other text
			    // gives false.
			    PathConfig.ISBIG = Boolean.valueOf(appInfo.metaData.get("is_big").toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mGLView.onPause();
		if(mWakeLock != null){
			mWakeLock.release();
			// Clearing the field tells onResume to acquire a fresh lock.
			mWakeLock = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		mGLView.onResume();
		 if(mWakeLock == null){
			 PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
			 mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ZSQZ");
			 mWakeLock.acquire();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
