/*
 * Reads the active network from the system connectivity service. getHttpProxy returns the default
 * proxy only when that network is available and of mobile type, and null otherwise.
 * isNetworkAvailable is true only for the CONNECTED state. If the service cannot be obtained, both
 * methods print a message and give the negative answer.
 */
package com.velreren.zsqz2.uc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;

public class APNUtil {
	/**
	 * 获取移动网络下的http代理
	 */
	public static HttpHost getHttpProxy(Context context) {
		String proxyHost;
		int proxyPort;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable()
					&& ni.getType() == ConnectivityManager.TYPE_MOBILE) {
				proxyHost = Proxy.getDefaultHost();
				proxyPort = Proxy.getDefaultPort();
				// Proxy.getDefaultHost is null when no proxy is configured, so a mobile network
				// without a proxy also returns null.
				if (proxyHost != null) {
					return new HttpHost(proxyHost, proxyPort);
				} else {
					return null;
				}
			}
		} else {
			System.out
					.println("Error: isNetworkAvailable - can't get ConnectivityManager");
		}

		return null;
	}

	/**
	 * 检测网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				if (ni.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			System.out
					.println("Error: isNetworkAvailable - can't get ConnectivityManager");
		}

		return false;
	}
}
