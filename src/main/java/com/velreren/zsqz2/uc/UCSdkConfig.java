/*
 * Holds static settings for the UC game SDK, of which JNIHelper.gotoPay copies serverId into every
 * payment request; the class itself contains no logic.
 */
package com.velreren.zsqz2.uc;

public class UCSdkConfig {
	
	/**
	 * 开发者接入cp_id
	 */
	public static int cpId = 0;
	
	/**
	 * 开发者接入game_id
	 */
	public static int gameId = 0;

	
	/**
	 * 开发者接入appKEY
	 */
	public final static String appKEY = "YOUR_APP_KEY";
	
	
	/**
	 * 请根据实际需要配置服务器
	 */
	public final static String serverUrl = "http://sdk.g.uc.cn/ss/";
	
	
	/**
	 * 游戏分服所对应的ServerId
	 */
	public static int serverId = 2276;
	
	
	/**
	 * 自定义渠道号，默认"2"
	 */
	public static String channelId ="2";
	
	/**
	 * SDK Debug模式，true  打开debug模式
	 */
	public static boolean debugMode = false;
}
