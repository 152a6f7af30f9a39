/*
 * Builds the game's storage paths under external storage from a base path and the last segment of
 * the app package name, and keeps them in static fields. Both paths are computed at class load.
 * They are computed again when setGameDocDirName and setGameResDirName are called, so setSDPath
 * must be followed by those calls for a new base to take effect.
 */
package com.velreren.zsqz2.uc;

import android.os.Environment;

public class PathConfig {
	/**
	 * Starts as true until MainActivity.readMetaData overwrites it from is_big.
	 */
	public static Boolean ISBIG = true;
	public static String sdPath = Environment.getExternalStorageDirectory().getPath();
	public static String packageName = MainActivity.class.getPackage().getName();
	/**
	 * Field initialisers run from top to bottom, so sdPath and packageName must stay above these
	 * two lines, since both getters read them.
	 */
	public static String gameDocPath = getRealGameDocPath();
	public static String gameResPath = getRealGameResPath();
	
	public static String getRealGameDocPath(){
	   String gameDocDirName="/zsqz2";
	   String[] packageParts=packageName.split("\\.");
	   // Uses the last package segment. Example: sdPath "/sdcard" and package com.velreren.zsqz2.uc
	   // give "/sdcard/zsqz2_uc/"; the res path appends "Resources/".
	   return PathConfig.sdPath+gameDocDirName+"_"+packageParts[packageParts.length-1]+"/";
	}
	
	public static String getRealGameResPath(){
		   String gameResDirName="/zsqz2";
		   String[] packageParts=packageName.split("\\.");
		   return PathConfig.sdPath+gameResDirName+"_"+packageParts[packageParts.length-1]+"/"+"Resources/";
		}
	
	/**
	 * Returns the empty string, not null, when storage is not mounted, and callers test for "".
	 */
	public static String getSDPath(){
		//android机查看当前谁被挂载状态
		String path="";
        boolean sdCardExist = Environment.getExternalStorageState().   
            equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
        if   (sdCardExist)   
        {     
          path = Environment.getExternalStorageDirectory().getAbsolutePath();    //获取到sd卡路径
        }
        
        return path;
	}
	
	/**
	 * Changes only the base; the doc and res paths keep their old values until they are rebuilt.
	 */
	public static void setSDPath(String inSdPath){
		PathConfig.sdPath= inSdPath;
	}
	
	public static String getGameDocPath(){
		return gameDocPath;
	}
	public static void setGameDocDirName()
	{
		PathConfig.gameDocPath = getRealGameDocPath();
	}
	public static String getGameResPath(){
		return gameResPath;
	}
	public static void setGameResDirName()
	{
		PathConfig.gameResPath = getRealGameResPath();
	}
	
	public static Boolean getISBIG(){
		return PathConfig.ISBIG;
	}
	
}
